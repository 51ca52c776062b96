/*
 * Carries one invitee's profile strings plus mutable busy and status values, and moves them across
 * a Parcel. writeToParcel and the private Parcel constructor must visit the fields in the same
 * order. busy writes a 0/1 presence marker before its value so that a null flag survives. The uId
 * and avatar getters choose between overlapping fields each time they are read instead of storing
 * a merged value.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class InviteAttendeeEntity(val name: String? = null,
                                val photo: String? = null,
                                val image: String? = null,
                                val attendeeId: String? = null,
                                val id: String? = null,
                                val email: String? = null,
                                val department: String? = null,
                                var busy: Boolean? = null,
                                var status: String? = null) : Parcelable {

    private constructor(`in`: Parcel) : this(
            name = `in`.readString(),
            photo = `in`.readString(),
            image = `in`.readString(),
            attendeeId = `in`.readString(),
            id = `in`.readString(),
            email = `in`.readString(),
            department = `in`.readString(),
            busy = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
            status = `in`.readString()
    )

    /**
     * Falls back to id when attendeeId is null or empty; for example, attendeeId "" with id "42"
     * gives "42".
     */
    val uId: String?
        get() = if (attendeeId.isNullOrEmpty()) id else attendeeId
    /**
     * Only null triggers the fallback to photo; an empty image string is still returned.
     */
    val avatar: String?
        get() = if (image != null) image else photo

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(photo)
        dest.writeString(image)
        dest.writeString(attendeeId)
        dest.writeString(id)
        dest.writeString(email)
        dest.writeString(department)
        // Writes 0 for null, otherwise 1 and then 1 or 0 for the value, matching how the
        // constructor reads busy.
        if (busy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (busy!!) 1 else 0)
        }
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteAttendeeEntity> = object : Parcelable.Creator<InviteAttendeeEntity> {
            override fun createFromParcel(`in`: Parcel): InviteAttendeeEntity {
                return InviteAttendeeEntity(`in`)
            }

            override fun newArray(size: Int): Array<InviteAttendeeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
