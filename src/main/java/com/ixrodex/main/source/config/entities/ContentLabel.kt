package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Labels the config gives to content.
 */
class ContentLabel : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentLabel> {
            override fun createFromParcel(parcel: Parcel): ContentLabel =
                Gson().fromJson(parcel.readString(), ContentLabel::class.java)

            override fun newArray(size: Int): Array<ContentLabel?> = arrayOfNulls(size)
        }
    }
}
