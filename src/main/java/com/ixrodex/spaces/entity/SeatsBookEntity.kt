package com.ixrodex.spaces.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A desk booking as the server sends it; start and end are epoch seconds.
 */
@Parcelize
data class SeatsBookEntity(
        val resourceId: String? = null,
        val start: Long = 0,
        val end: Long = 0
) : Parcelable
