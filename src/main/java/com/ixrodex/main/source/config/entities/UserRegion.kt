package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A region the user may sign in to.
 */
data class UserRegion(
    var id: String? = null,
    var name: String? = null,
    var apiHost: String? = null
) : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserRegion> {
            override fun createFromParcel(parcel: Parcel): UserRegion =
                Gson().fromJson(parcel.readString(), UserRegion::class.java)

            override fun newArray(size: Int): Array<UserRegion?> = arrayOfNulls(size)
        }
    }
}
