/*
 * Parcelable with no fields, used as the data for a layout-only row. It writes one marker int, and
 * the creator reads that int back before returning a new LineEntity, so both sides stay paired.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

class LineEntity() : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator: Parcelable.Creator<LineEntity> {
        override fun createFromParcel(parcel: Parcel): LineEntity {
            parcel.readInt()
            return LineEntity()
        }

        override fun newArray(size: Int): Array<LineEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineEntity> = Creator()
    }
}
