package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Titles the config gives to pages.
 */
class PageTitle : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PageTitle> {
            override fun createFromParcel(parcel: Parcel): PageTitle =
                Gson().fromJson(parcel.readString(), PageTitle::class.java)

            override fun newArray(size: Int): Array<PageTitle?> = arrayOfNulls(size)
        }
    }
}
