/*
 * Carries one attendee's photo, id, email, name, status and self flag, all nullable, and moves
 * them between Android components through a Parcel. writeToParcel writes the five strings and then
 * the flag. The nested Creator reads them back in that same order, so the two methods must change
 * together.
 */
package com.ixrodex.spaces2.reservation.entities

import android.os.Parcel
import android.os.Parcelable

data class AttendeeEntity(
    val photo: String? = null,
    val attendeeId: String? = null,
    val email: String? = null,
    val name: String? = null,
    val status: String? = null,
    val isSelf: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photo)
        parcel.writeString(attendeeId)
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(status)
        // Nullable Boolean: presence flag, then the value only when present
        if (isSelf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelf) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AttendeeEntity> {
        override fun createFromParcel(parcel: Parcel): AttendeeEntity {
            // Reads are positional, and the last argument reads a presence int first. It reads a
            // second int only when the first is nonzero, so a null isSelf uses one int and true or
            // false uses two.
            return AttendeeEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AttendeeEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendeeEntity> = Creator()
    }
}
