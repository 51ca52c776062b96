package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The iOS MSAL block of the config; unused on Android.
 */
class MsalConfigIOS : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MsalConfigIOS> {
            override fun createFromParcel(parcel: Parcel): MsalConfigIOS =
                Gson().fromJson(parcel.readString(), MsalConfigIOS::class.java)

            override fun newArray(size: Int): Array<MsalConfigIOS?> = arrayOfNulls(size)
        }
    }
}
