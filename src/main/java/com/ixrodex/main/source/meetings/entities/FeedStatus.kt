package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Feed settings of a meeting.
 */
data class FeedStatus(
    var isLinkedin: Boolean = false
) : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedStatus> {
            override fun createFromParcel(parcel: Parcel): FeedStatus =
                Gson().fromJson(parcel.readString(), FeedStatus::class.java)

            override fun newArray(size: Int): Array<FeedStatus?> = arrayOfNulls(size)
        }
    }
}
