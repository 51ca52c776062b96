package com.ixrodex.globaldirectory.attendees.patch

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of the overlay's tip list: a small icon and its text.
 */
data class OverlayTip(val icon: Int, val text: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<OverlayTip> {
        override fun createFromParcel(parcel: Parcel): OverlayTip = OverlayTip(parcel.readInt(), parcel.readString() ?: "")

        override fun newArray(size: Int): Array<OverlayTip?> = arrayOfNulls(size)
    }
}
