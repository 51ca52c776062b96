package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A banner of a meeting.
 */
class Banners : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Banners> {
            override fun createFromParcel(parcel: Parcel): Banners =
                Gson().fromJson(parcel.readString(), Banners::class.java)

            override fun newArray(size: Int): Array<Banners?> = arrayOfNulls(size)
        }
    }
}
