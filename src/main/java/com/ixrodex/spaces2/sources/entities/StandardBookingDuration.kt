/*
 * Holds a named booking duration with an optional enable flag and start and end time strings, and
 * implements Parcelable so it can travel in an Android Parcel. Fields are written and read back in
 * one fixed order: name, enable, startTime, endTime.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class StandardBookingDuration(
    var name: String? = "",
    var enable: Boolean? = null,
    var startTime: String? = null,
    var endTime: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StandardBookingDuration> {
        override fun createFromParcel(parcel: Parcel): StandardBookingDuration {
            // Reads in the order writeToParcel wrote: a presence int of 0 gives a null enable;
            // otherwise a second int gives the value, where any nonzero means true.
            return StandardBookingDuration(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<StandardBookingDuration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A presence flag precedes the value so that null survives the round trip
        val enable = this.enable
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enable) 1 else 0)
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }
}
