package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The Envoy visitor settings of a meeting.
 */
class Envoy : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Envoy> {
            override fun createFromParcel(parcel: Parcel): Envoy =
                Gson().fromJson(parcel.readString(), Envoy::class.java)

            override fun newArray(size: Int): Array<Envoy?> = arrayOfNulls(size)
        }
    }
}
