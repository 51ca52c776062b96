/*
 * Carries three optional settings values through an Android Parcel. Each field is written as a
 * presence flag, 0 for null and 1 for set, followed by its value only when set. The private
 * constructor reads the fields back in the same order.
 */
package com.ixrodex.spaces2.settings.entities

import android.os.Parcel
import android.os.Parcelable

data class ColleagueBookings(
    val sharedFrom:Int? = null,
    val enable:Boolean? = null,
    val sharingWith:Int? = null
):Parcelable {
    /**
     * Arguments are evaluated left to right, so each flag is read before its value. For example,
     * enable = false is written as 1, 0 and comes back as false, not null.
     */
    private constructor(parcel: Parcel) : this(
        sharedFrom = if (parcel.readInt() == 0) null else parcel.readInt() ,
        enable = if (parcel.readInt() == 0) null else parcel.readInt() != 0 ,
        sharingWith = if (parcel.readInt() == 0) null else parcel.readInt()
    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (sharedFrom == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sharedFrom)
            }
            if (enable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean travels as 1 or 0 because the reader treats any non-zero int as
                // true.
                writeInt(if (enable) 1 else 0)
            }
            if (sharingWith == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sharingWith)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColleagueBookings> {
        override fun createFromParcel(parcel: Parcel): ColleagueBookings {
            return ColleagueBookings(parcel)
        }

        override fun newArray(size: Int): Array<ColleagueBookings?> {
            return arrayOfNulls(size)
        }
    }



}
