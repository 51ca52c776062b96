package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The slide-out menu set up by the config.
 */
class SlideOutMenu : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideOutMenu> {
            override fun createFromParcel(parcel: Parcel): SlideOutMenu =
                Gson().fromJson(parcel.readString(), SlideOutMenu::class.java)

            override fun newArray(size: Int): Array<SlideOutMenu?> = arrayOfNulls(size)
        }
    }
}
