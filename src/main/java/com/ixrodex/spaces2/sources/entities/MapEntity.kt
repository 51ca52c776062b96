/*
 * Carries an optional map description and an optional list of resources between Android components
 * as a Parcelable. Each nullable part is written behind an int presence flag so that null survives
 * the trip. The nested Creator must read the parts in exactly the order writeToParcel wrote them,
 * and CREATOR exposes it to the platform.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class MapEntity(
    val mapInfo: MapInfoEntity? = null,
    val resources: List<ResourceEntity>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks null and nothing else follows; 1 means the MapInfoEntity's own fields
        // follow inline, with no class name, matching the direct createFromParcel call on the read
        // side.
        if (mapInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mapInfo.writeToParcel(parcel, flags)
        }
        if (resources == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = resources.size
            // The count goes before the items so the reader knows how many readParcelable calls to
            // make; an empty list writes 1, then 0.
            parcel.writeInt(size)
            for (data in resources) {
                // writeParcelable also records each element's class name, which readParcelable
                // later resolves through the given class loader.
                parcel.writeParcelable(data, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<MapEntity> {
        override fun createFromParcel(parcel: Parcel): MapEntity {
            var mapInfo: MapInfoEntity? = null
            var resources: ArrayList<ResourceEntity?>? = null
            val isParcelMapInfoPresent = parcel.readInt() != 0
            if (isParcelMapInfoPresent) {
                mapInfo = MapInfoEntity.CREATOR.createFromParcel(parcel)
            }
            val isParcelResourcesPresent = parcel.readInt() != 0
            if (isParcelResourcesPresent) {
                val size = parcel.readInt()
                resources = ArrayList(size)
                for (index in 0 until size) {
                    val resource: ResourceEntity? = parcel.readParcelable(MapEntity::class.java.classLoader)
                    resources.add(resource)
                }
            }
            // The list was built as ArrayList<ResourceEntity?>; this cast only changes its static
            // type, and nothing checks the elements.
            @Suppress("UNCHECKED_CAST")
            return MapEntity(mapInfo, resources as List<ResourceEntity>?)
        }

        override fun newArray(size: Int): Array<MapEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapEntity> = Creator()
    }

}
