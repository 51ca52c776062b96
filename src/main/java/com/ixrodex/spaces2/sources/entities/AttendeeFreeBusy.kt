/*
 * Carries an attendee's busy flag, id, busy time strings and email across an Android Parcel. The
 * reader takes the values in exactly the order the writer produced them.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class AttendeeFreeBusy(
    val busy: Boolean? = null,
    val id: String? = null,
    val busyTime: List<String>? = null,
    val email: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null flag is written first, followed by the value when present
        parcel.writeInt(busy.let { if (it == null) 0 else { parcel.writeInt(1); if (it) 1 else 0 } })
        parcel.writeString(id)
        parcel.writeStringList(busyTime)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendeeFreeBusy> {
        override fun createFromParcel(parcel: Parcel): AttendeeFreeBusy {
            return AttendeeFreeBusy(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AttendeeFreeBusy?> {
            return arrayOfNulls(size)
        }
    }
}
