package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The support contact of the config.
 */
data class Support(
    var email: String? = null,
    var phone: String? = null
) : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Support> {
            override fun createFromParcel(parcel: Parcel): Support =
                Gson().fromJson(parcel.readString(), Support::class.java)

            override fun newArray(size: Int): Array<Support?> = arrayOfNulls(size)
        }
    }
}
