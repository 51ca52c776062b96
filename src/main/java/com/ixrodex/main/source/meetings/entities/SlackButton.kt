package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The Slack button of a meeting.
 */
class SlackButton : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlackButton> {
            override fun createFromParcel(parcel: Parcel): SlackButton =
                Gson().fromJson(parcel.readString(), SlackButton::class.java)

            override fun newArray(size: Int): Array<SlackButton?> = arrayOfNulls(size)
        }
    }
}
