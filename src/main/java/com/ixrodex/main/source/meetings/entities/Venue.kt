package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The place a meeting is held.
 */
data class Venue(
    var id: String? = null,
    var name: String = "",
    var description: String? = null,
    var venueSubtitle1: String? = null,
    var venueSubtitle2: String? = null,
    var listImage: String? = null,
    var wayfindingId: String? = null,
    var campusRegion: CampusRegion? = null
) : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Venue> {
            override fun createFromParcel(parcel: Parcel): Venue =
                Gson().fromJson(parcel.readString(), Venue::class.java)

            override fun newArray(size: Int): Array<Venue?> = arrayOfNulls(size)
        }
    }
}
