/*
 * One capacity choice that wraps an ItemsEntity. Like its group, it parcels only a single int,
 * which createFromParcel consumes before it returns a new instance with item, filter and isChecked
 * at their defaults.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity

class CapacityEntity : ItemBinderEntity() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CapacityEntity> = object : Parcelable.Creator<CapacityEntity> {
            override fun createFromParcel(source: Parcel): CapacityEntity {
                source.readInt()
                return CapacityEntity()
            }

            override fun newArray(size: Int): Array<CapacityEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
