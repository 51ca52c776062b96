/*
 * Describes one filter: its display strings, a nullable required flag and a nullable list of
 * ItemsEntity choices, all flattened to a Parcel and back. writeToParcel and the private Parcel
 * constructor must walk the fields in the same order. Both non-string fields start with a 0/1
 * presence marker so that null survives the round trip.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class FilterEntity(
        val icon: String? = null,
        val name: String? = null,
        val type: String? = null,
        val key: String? = null,
        val required: Boolean? = null,
        var items: ArrayList<ItemsEntity>? = null) : CXParcelable() {

    private constructor(`in`: Parcel) : this(icon = `in`.readString(),
            name = `in`.readString(),
            type = `in`.readString(),
            key = `in`.readString(),
            required = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
            items = if (`in`.readInt() == 0) null else {
                // Count followed by each item, as written in writeToParcel
                val size = `in`.readInt()
                // The list is sized to the count that was written, and each element is rebuilt by
                // readParcelable using the class loader of FilterEntity.
                val list = ArrayList<ItemsEntity>(size)
                for (i in 0 until size) {
                    list.add(`in`.readParcelable(FilterEntity::class.java.classLoader))
                }
                list
            })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(key)
        // Writes 0 for null, or 1 followed by the value, so false becomes 1,0 and true becomes
        // 1,1; the constructor reads the marker before the value.
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required!!) 1 else 0)
        }

        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many readParcelable calls
            // to make; an empty list writes 1,0 and reads back as empty, not null.
            dest.writeInt(items!!.size)

            for (item in items!!) {
                dest.writeParcelable(item, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterEntity> = object : Parcelable.Creator<FilterEntity> {
            override fun createFromParcel(`in`: Parcel): FilterEntity {
                return FilterEntity(`in`)
            }

            override fun newArray(size: Int): Array<FilterEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
