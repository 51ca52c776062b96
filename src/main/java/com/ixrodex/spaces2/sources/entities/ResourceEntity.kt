/*
 * Holds one bookable resource's descriptive fields as nullable values and carries them between
 * Android components through Parcel. The secondary constructor and writeToParcel must handle the
 * fields in the same sequence, because Parcel data has no field names, and CREATOR rebuilds
 * instances through that constructor. The type checks compare the type field.
 * fixBuildingExternalId fills in a missing building external id by matching floorId against a
 * building list fetched from Spaces2Api, then stores the result on the object.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable
import com.ixrodex.spaces2.sources.Spaces2Api
import retrofit2.adapter.rxjava2.toApiEntity

open class ResourceEntity(): Parcelable {

    var id: String? = null
    var image: String? = null
    var resourceId: String? = null
    var neighborhoods: List<String>? = null
    var campusName: String? = null
    var typeName: String? = null
    var externalId: String? = null
    var active: String? = null
    var type: String? = null
    var sensorId: String? = null
    var capacity: String? = null
    var buildingId: String? = null
    var buildingExternalId: String? = null
    var name: String? = null
    var points: List<String>? = null
    var floorId: String? = null
    var floorExternalId: String? = null
    var extra: List<ExtraEntity>? = null
    var featureInstances: List<String>? = null
    var buildingName: String? = null
    var floorName: String? = null
    var avInstructionLink: String? = null
    var bookingType: String? = null
    /**
     * Only true survives a parcel round trip as true, because null and false are both written as 0
     * and come back as false.
     */
    var limited: Boolean? = false

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field in
     * one method but not the other shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        image = parcel.readString()
        resourceId = parcel.readString()
        neighborhoods = parcel.createStringArrayList()
        campusName = parcel.readString()
        typeName = parcel.readString()
        externalId = parcel.readString()
        active = parcel.readString()
        type = parcel.readString()
        sensorId = parcel.readString()
        capacity = parcel.readString()
        buildingId = parcel.readString()
        buildingExternalId = parcel.readString()
        name = parcel.readString()
        points = parcel.createStringArrayList()
        floorId = parcel.readString()
        floorExternalId = parcel.readString()
        // The ExtraEntity companion serves as the creator for each list element.
        extra = parcel.createTypedArrayList(ExtraEntity)
        featureInstances = parcel.createStringArrayList()
        buildingName = parcel.readString()
        floorName = parcel.readString()
        avInstructionLink = parcel.readString()
        bookingType = parcel.readString()
        limited = parcel.readByte() != 0.toByte()
    }

    fun isDesk(): Boolean {
        // Case-insensitive match. A null type gives false, because type?.equals yields null, and
        // null == true is false.
        return type?.equals(Spaces2TypesMapping.DESK.type, ignoreCase = true) == true
    }

    fun isRoomOrVirtual(): Boolean {
        return Spaces2TypesMapping.isRoomOrVirtual(type)
    }

    fun isVirtual(): Boolean = Spaces2TypesMapping.isVirtual(type)

    /**
     * Returns the stored id unchanged when it is non-empty, so the network lookup only runs until
     * a non-empty value has been stored. Being suspend, it must be called from a coroutine.
     */
    suspend fun fixBuildingExternalId(): String? {
        if (buildingExternalId.isNullOrEmpty().not()) {
            return buildingExternalId
        }

        // Without a floor there is nothing to match, so the current value is returned as is,
        // whether null or empty.
        if (floorId.isNullOrEmpty()) {
            return buildingExternalId
        }

        // Look up the building that contains this resource's floor
        val buildings = Spaces2Api.getBuildings().toApiEntity().orEmpty()
        // Takes the first building whose floors include this floorId. If none matches, the field
        // is overwritten with null, and a later call repeats the lookup.
        buildingExternalId = buildings
            .firstOrNull { building -> building.floors.orEmpty().any { it?.id == floorId } }
            ?.externalId

        return buildingExternalId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(resourceId)
        parcel.writeStringList(neighborhoods)
        parcel.writeString(campusName)
        parcel.writeString(typeName)
        parcel.writeString(externalId)
        parcel.writeString(active)
        parcel.writeString(type)
        parcel.writeString(sensorId)
        parcel.writeString(capacity)
        parcel.writeString(buildingId)
        parcel.writeString(buildingExternalId)
        parcel.writeString(name)
        parcel.writeStringList(points)
        parcel.writeString(floorId)
        parcel.writeString(floorExternalId)
        parcel.writeTypedList(extra)
        parcel.writeStringList(featureInstances)
        parcel.writeString(buildingName)
        parcel.writeString(floorName)
        parcel.writeString(avInstructionLink)
        parcel.writeString(bookingType)
        // Stored as a single byte: 1 for true, and 0 for false or null.
        parcel.writeByte(if (limited == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ResourceEntity> {
        override fun createFromParcel(parcel: Parcel): ResourceEntity {
            return ResourceEntity(parcel)
        }

        override fun newArray(size: Int): Array<ResourceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
