package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * An online-meeting provider offered for rooms.
 */
class OnlineMeeting : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnlineMeeting> {
            override fun createFromParcel(parcel: Parcel): OnlineMeeting =
                Gson().fromJson(parcel.readString(), OnlineMeeting::class.java)

            override fun newArray(size: Int): Array<OnlineMeeting?> = arrayOfNulls(size)
        }
    }
}
