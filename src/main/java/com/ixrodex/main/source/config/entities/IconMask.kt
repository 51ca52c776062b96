package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The config's icon mask.
 */
class IconMask : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IconMask> {
            override fun createFromParcel(parcel: Parcel): IconMask =
                Gson().fromJson(parcel.readString(), IconMask::class.java)

            override fun newArray(size: Int): Array<IconMask?> = arrayOfNulls(size)
        }
    }
}
