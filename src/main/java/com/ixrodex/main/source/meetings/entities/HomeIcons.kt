package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.Gson

/**
 * An entry of a meeting's home icons or navigation menu.
 */
data class HomeIcons(
    var action: String? = null,
    var label: String? = null,
    var icon_id: String? = null,
    var count: Int = 0
) : BaseObservable(), Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeIcons> {
            override fun createFromParcel(parcel: Parcel): HomeIcons =
                Gson().fromJson(parcel.readString(), HomeIcons::class.java)

            override fun newArray(size: Int): Array<HomeIcons?> = arrayOfNulls(size)
        }
    }
}
