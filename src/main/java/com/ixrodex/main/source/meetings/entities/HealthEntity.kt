package com.ixrodex.main.source.meetings.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The health-form settings of a meeting.
 */
class HealthEntity : Parcelable {

    // Parcelled as its JSON form, so every field round-trips.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HealthEntity> {
            override fun createFromParcel(parcel: Parcel): HealthEntity =
                Gson().fromJson(parcel.readString(), HealthEntity::class.java)

            override fun newArray(size: Int): Array<HealthEntity?> = arrayOfNulls(size)
        }
    }
}
