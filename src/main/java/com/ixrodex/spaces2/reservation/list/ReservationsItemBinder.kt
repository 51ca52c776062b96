package com.ixrodex.spaces2.reservation.list

import com.ixrodex.spaces2.sources.Spaces2Helper
import com.melvetix.common.ext.format
import com.melvetix.common.ext.isSameDay

import java.time.ZonedDateTime

/**
 * Produces, for example, "Tue, Mar 5" followed by the suffix from delegateOrdinalAbbrev, with the
 * today label in place of the weekday when the date is today in its own zone.
 */
private fun ZonedDateTime.formattedDate(today: String): String {
    val dayOfWeek = if (this.isSameDay(ZonedDateTime.now(this.zone))) today else {
        this.format("EEE")
    }
    val month = this.format("MMM")
    val dayOfMonth = this.dayOfMonth
    val ordinalAbbrev = Spaces2Helper.delegateOrdinalAbbrev(dayOfMonth)
    return "$dayOfWeek, $month $dayOfMonth$ordinalAbbrev"
}
