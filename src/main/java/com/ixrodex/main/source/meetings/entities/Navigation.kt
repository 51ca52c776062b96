package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A navigation entry of a meeting.
 */
class Navigation : Parcelable {
    var displayName: String? = null
    var logo: String? = null
    var subtitle: String? = null

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Navigation> {
            override fun createFromParcel(parcel: Parcel): Navigation =
                Gson().fromJson(parcel.readString(), Navigation::class.java)

            override fun newArray(size: Int): Array<Navigation?> = arrayOfNulls(size)
        }
    }
}
