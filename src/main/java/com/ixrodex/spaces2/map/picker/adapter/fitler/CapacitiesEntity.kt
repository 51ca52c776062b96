/*
 * Group entry for the capacity choices. Its parcel form is a single int that the creator reads and
 * discards, so items, filter and isChecked are not carried and a restored instance has its
 * defaults.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.map.picker.adapter.entities.GroupBinderEntity

class CapacitiesEntity : GroupBinderEntity<CapacityEntity>() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CapacitiesEntity> = object : Parcelable.Creator<CapacitiesEntity> {
            override fun createFromParcel(source: Parcel): CapacitiesEntity {
                source.readInt()
                return CapacitiesEntity()
            }

            override fun newArray(size: Int): Array<CapacitiesEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
