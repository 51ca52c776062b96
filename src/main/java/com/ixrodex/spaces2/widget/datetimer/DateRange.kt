/*
 * Holds one selected range as nullable, mutable start and end dates plus start and end times.
 */
package com.ixrodex.spaces2.widget.datetimer

import java.time.ZonedDateTime

data class DateRange(
    var selStartDate: ZonedDateTime? = null,
    var selEndDate: ZonedDateTime? = null,
    var selStartTime: Long? = null,
    var selEndTime: Long? = null
)
