package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The slider button of a meeting's home.
 */
class HomeSliderButton : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeSliderButton> {
            override fun createFromParcel(parcel: Parcel): HomeSliderButton =
                Gson().fromJson(parcel.readString(), HomeSliderButton::class.java)

            override fun newArray(size: Int): Array<HomeSliderButton?> = arrayOfNulls(size)
        }
    }
}
