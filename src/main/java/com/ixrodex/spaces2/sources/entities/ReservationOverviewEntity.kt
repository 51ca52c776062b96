/*
 * Describes one reservation in a series, with its dates, times and type kept as strings, and
 * passes it through an Android Parcel.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class ReservationOverviewEntity(
    val reservationId: String,
    val seriesId: String,
    val startDate: String,
    val endDate: String,
    val startTime: String,
    val endTime: String,
    val type: String
) : Parcelable {
    /**
     * Each field is read in writeToParcel's order. Every property is non-null, so the !! throws a
     * NullPointerException if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservationId)
        parcel.writeString(seriesId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReservationOverviewEntity> {
        override fun createFromParcel(parcel: Parcel): ReservationOverviewEntity {
            return ReservationOverviewEntity(parcel)
        }

        override fun newArray(size: Int): Array<ReservationOverviewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
