/*
 * Holds an organizer's name, photo, self flag, attendee id and email, and flattens them to an
 * Android Parcel and back, so both directions must agree field for field.
 */
package com.ixrodex.spaces2.reservation.entities

import android.os.Parcel
import android.os.Parcelable

data class OrganizerEntity(
    val name: String? = null,
    val photo: String? = null,
    val self: Boolean? = null,
    val attendeeId: String? = null,
    val email: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(photo)
        // Nullable boolean: presence flag, then the value
        if (self == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (self) 1 else 0)
        }
        parcel.writeString(attendeeId)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrganizerEntity> {
        override fun createFromParcel(parcel: Parcel): OrganizerEntity {
            // Fields are read in the exact order writeToParcel wrote them, and reordering either
            // side shifts every later field.
            return OrganizerEntity(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrganizerEntity?> {
            return arrayOfNulls(size)
        }
    }
}
