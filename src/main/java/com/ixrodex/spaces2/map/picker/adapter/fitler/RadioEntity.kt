/*
 * Parcels a RadioEntity by writing the single int 1. createFromParcel reads that int, discards it
 * and returns a freshly constructed instance, so the restored object holds only the state its
 * constructor sets.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable
import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity

internal class RadioEntity : ItemBinderEntity() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<RadioEntity> {
        override fun createFromParcel(parcel: Parcel): RadioEntity {
            parcel.readInt()
            return RadioEntity()
        }

        override fun newArray(size: Int): Array<RadioEntity?> {
            return arrayOfNulls(size)
        }
    }
}
