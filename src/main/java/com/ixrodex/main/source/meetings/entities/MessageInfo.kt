package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Unread counts of a meeting.
 */
data class MessageInfo(
    var unreadMessages: Int = 0,
    var unreadNotifications: Int = 0,
    var meetingId: String? = null
) : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageInfo> {
            override fun createFromParcel(parcel: Parcel): MessageInfo =
                Gson().fromJson(parcel.readString(), MessageInfo::class.java)

            override fun newArray(size: Int): Array<MessageInfo?> = arrayOfNulls(size)
        }
    }
}
