package com.ixrodex.main.source

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * An entity parcelled as its JSON form, so every field round-trips.
 */
interface JsonParcelable : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0
}

/** The CREATOR of a [JsonParcelable] entity. */
inline fun <reified T> jsonCreator() = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = Gson().fromJson(parcel.readString(), T::class.java)

    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
