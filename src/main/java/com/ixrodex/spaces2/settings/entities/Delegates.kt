/*
 * Moves an optional selected number and an optional enable switch through an Android Parcel, each
 * as a 0/1 presence flag followed by its value when present.
 */
package com.ixrodex.spaces2.settings.entities

import android.os.Parcel
import android.os.Parcelable

data class Delegates(
    val currentlySelected:Int? = null,
    val enable:Boolean? = null
):Parcelable {
    /**
     * This must read in the order writeToParcel writes: flag and value for currentlySelected, then
     * flag and value for enable. A zero flag leaves the field null and reads no value.
     */
    private constructor(parcel: Parcel) : this(
        currentlySelected = if (parcel.readInt() == 0) null else parcel.readInt(),
        enable = if (parcel.readInt() == 0) null else parcel.readInt() != 0

    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (currentlySelected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentlySelected)
            }
            if (enable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (enable) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Delegates> {
        override fun createFromParcel(parcel: Parcel): Delegates {
            return Delegates(parcel)
        }

        override fun newArray(size: Int): Array<Delegates?> {
            return arrayOfNulls(size)
        }
    }



}
