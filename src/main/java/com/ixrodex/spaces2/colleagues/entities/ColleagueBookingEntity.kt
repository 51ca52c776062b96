package com.ixrodex.spaces2.colleagues.entities

import android.os.Parcelable
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import kotlinx.android.parcel.Parcelize

/**
 * start and end are "yyyy-MM-dd HH:mm:ss" in UTC; the date and time pairs are UTC as well.
 */
@Parcelize
data class ColleagueBookingEntity(
        val type: String? = null,
        val start: String? = null,
        val end: String? = null,
        val startDate: String? = null,
        val startTime: String? = null,
        val endDate: String? = null,
        val endTime: String? = null,
        val seriesStartDate: String? = null,
        val seriesStartTime: String? = null,
        val seriesEndDate: String? = null,
        val seriesEndTime: String? = null,
        val colleague: ColleagueEntity? = null,
        val resource: ResourceEntity? = null
) : Parcelable
