package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Settings of one sign-in provider.
 */
class SSOSettings : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SSOSettings> {
            override fun createFromParcel(parcel: Parcel): SSOSettings =
                Gson().fromJson(parcel.readString(), SSOSettings::class.java)

            override fun newArray(size: Int): Array<SSOSettings?> = arrayOfNulls(size)
        }
    }
}
