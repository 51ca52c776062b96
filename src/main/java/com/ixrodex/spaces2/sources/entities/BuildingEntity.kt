/*
 * Holds a building's name, ids and a nullable list of nullable floor maps, and flattens them into
 * an Android Parcel. writeToParcel writes the name, a list marker, the floors, then externalId and
 * id. createFromParcel reads the same sequence and hands each present floor to
 * MapInfoEntity.CREATOR.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class BuildingEntity(
    val buildingName: String? = null,
    val floors: List<MapInfoEntity?>? = null,
    val externalId: String? = null,
    val id: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buildingName)
        // The marker is 0 for a null list, otherwise 1 followed by the size, so an empty list
        // writes 1 then 0 and reads back as empty rather than null.
        if (floors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(floors.size)
            this.floors.forEach {
                // Each element gets its own 0/1 marker so that null floors survive the round trip,
                // and for example [a, null] writes 1, 2, 1, a's fields, 0.
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }

            }
        }
        parcel.writeString(externalId)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuildingEntity> {
        override fun createFromParcel(parcel: Parcel): BuildingEntity {
            val buildingName = parcel.readString()

            val floors = if (parcel.readInt() == 0) null else {
                val listSize = parcel.readInt()
                val list = ArrayList< MapInfoEntity?>(listSize)
                for (i in 0 until listSize) {
                    if (parcel.readInt() == 0) {
                        list.add(null)
                    } else {
                        // Relies on MapInfoEntity's reader taking exactly what its writeToParcel
                        // wrote, or externalId and id would be read from the wrong position.
                        list.add(MapInfoEntity.CREATOR.createFromParcel(parcel))
                    }
                }
                list
            }
            val externalId = parcel.readString()

            val id = parcel.readString()

            return BuildingEntity(buildingName, floors, externalId, id)
        }

        override fun newArray(size: Int): Array<BuildingEntity?> {
            return arrayOfNulls(size)
        }
    }


}
