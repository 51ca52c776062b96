package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A link a meeting opens by itself.
 */
class AutoDeepLinkEntity : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AutoDeepLinkEntity> {
            override fun createFromParcel(parcel: Parcel): AutoDeepLinkEntity =
                Gson().fromJson(parcel.readString(), AutoDeepLinkEntity::class.java)

            override fun newArray(size: Int): Array<AutoDeepLinkEntity?> = arrayOfNulls(size)
        }
    }
}
