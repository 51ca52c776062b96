/*
 * Holds RadioEntity entries for RadioBinder. writeToParcel stores only the int 1, and
 * createFromParcel reads it back, discards it and returns a newly constructed group, so the
 * entries of the original group are not carried across the parcel.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable
import com.ixrodex.spaces2.map.picker.adapter.entities.GroupBinderEntity

internal class RadioGroupEntity : GroupBinderEntity<RadioEntity>() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<RadioGroupEntity> {
        override fun createFromParcel(parcel: Parcel): RadioGroupEntity {
            parcel.readInt()
            return RadioGroupEntity()
        }

        override fun newArray(size: Int): Array<RadioGroupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
