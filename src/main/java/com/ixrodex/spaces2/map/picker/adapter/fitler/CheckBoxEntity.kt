/*
 * Parcelable form of a check box row that writes only a marker int. Reading consumes that int and
 * returns a new CheckBoxEntity, so state held in BinderEntity is not carried through the parcel.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.map.picker.adapter.entities.BinderEntity

class CheckBoxEntity : BinderEntity() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator: Parcelable.Creator<CheckBoxEntity> {
        override fun createFromParcel(parcel: Parcel): CheckBoxEntity {
            parcel.readInt()
            return CheckBoxEntity()
        }

        override fun newArray(size: Int): Array<CheckBoxEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckBoxEntity> = Creator()
    }
}
