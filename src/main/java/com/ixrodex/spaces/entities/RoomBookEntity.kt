package com.ixrodex.spaces.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A room booking as the server sends it; start and end are epoch seconds.
 */
@Parcelize
data class RoomBookEntity(
        val resourceId: String? = null,
        val summary: String? = null,
        val start: Long = 0,
        val end: Long = 0
) : Parcelable
