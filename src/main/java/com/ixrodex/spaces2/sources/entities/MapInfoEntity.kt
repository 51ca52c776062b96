/*
 * Flattens a map's descriptive record, including building details and an optional legend list,
 * into an Android Parcel and rebuilds it. Strings go through writeString, which carries null by
 * itself, while each nullable Int or Boolean is preceded by a presence flag. The Creator reads
 * every value back in the same fixed sequence, and any change to the order or the field set must
 * be made identically in writeToParcel and createFromParcel, or every later field is read from the
 * wrong position. Legends are nested inline through LegendsEntity.CREATOR rather than by class
 * name.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class MapInfoEntity(
    val resourceId: String? = null,
    val hideOnRoomSearch: Boolean? = null,
    val name: String? = null,
    val width: Int? = null,
    val externalId: String? = null,
    val id: String? = null,
    val maxZoom: Int? = null,
    val lastModified: Int? = null,
    val hideOnDeskSearch: Boolean? = null,
    val url: String? = null,
    val height: Int? = null,
    var buildingId: String? = null,
    var buildingExternalId: String? = null,
    var buildingName: String? = null,
    val legends: List<LegendsEntity?>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)

        // Nullable primitives use two ints: null writes just 0, while false writes 1 then 0 and
        // true writes 1 then 1.
        if (hideOnRoomSearch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideOnRoomSearch) 1 else 0)
        }

        parcel.writeString(name)

        // For example width 1024 writes 1 then 1024, while a null width writes a single 0 and no
        // value slot.
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }

        parcel.writeString(externalId)
        parcel.writeString(id)

        if (maxZoom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxZoom)
        }

        if (lastModified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastModified)
        }

        if (hideOnDeskSearch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideOnDeskSearch) 1 else 0)
        }

        parcel.writeString(url)

        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }

        parcel.writeString(buildingId)
        parcel.writeString(buildingExternalId)
        parcel.writeString(buildingName)

        // A null list writes only 0; otherwise 1, the size, then one entry per element, so a list
        // of three items with the middle one null writes 1, 3, 1, fields, 0, 1, fields.
        if (legends == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = legends.size
            parcel.writeInt(size)
            for (data in legends) {
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Writing the legend inline without a class name means only
                    // LegendsEntity.CREATOR can read it back.
                    data.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<MapInfoEntity> {
        override fun createFromParcel(parcel: Parcel): MapInfoEntity {
            val resourceId = parcel.readString()
            // The flag int is read first and the value int only when the flag is non-zero, which
            // consumes exactly what the writer produced in both cases.
            val hideOnRoomSearch = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val name = parcel.readString()
            val width = if (parcel.readInt() == 0) null else parcel.readInt()
            val externalId = parcel.readString()
            val id = parcel.readString()
            val maxZoom = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastModified = if (parcel.readInt() == 0) null else parcel.readInt()
            val hideOnDeskSearch = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val url = parcel.readString()
            val height = if (parcel.readInt() == 0) null else parcel.readInt()
            val buildingId = parcel.readString()
            val buildingExternalId = parcel.readString()
            val buildingName = parcel.readString()
            // Mirrors the legend layout: the outer flag decides null, then each element's own flag
            // decides whether a LegendsEntity follows or the slot stays null.
            val listCanBeNull = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val datas = ArrayList<LegendsEntity?>(size)
                for (index in 0 until size) {
                    when (parcel.readInt()) {
                        0 -> datas.add(null)
                        else -> datas.add(LegendsEntity.CREATOR.createFromParcel(parcel))
                    }
                }
                datas
            }

            // Named arguments keep the mapping explicit, since many fields share the same type and
            // positional mistakes would compile silently.
            return MapInfoEntity(
                resourceId = resourceId,
                hideOnRoomSearch = hideOnRoomSearch,
                name = name,
                width = width,
                externalId = externalId,
                id = id,
                maxZoom = maxZoom,
                lastModified = lastModified,
                hideOnDeskSearch = hideOnDeskSearch,
                url = url,
                height = height,
                buildingId = buildingId,
                buildingExternalId = buildingExternalId,
                buildingName = buildingName,
                legends = listCanBeNull
            )
        }

        /**
         * Required by Parcelable.Creator so the platform can allocate typed arrays; slots start as
         * null.
         */
        override fun newArray(size: Int): Array<MapInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapInfoEntity> = Creator()
    }
}
