/*
 * Value holding start and end zoned date-times plus two Long times.
 */
package com.melvetix.widget.picker.date

import androidx.annotation.Keep
import java.time.ZonedDateTime

@Keep
data class DateTimeRange(val startDate: ZonedDateTime, val endDate: ZonedDateTime, val startTime: Long, val endTime: Long)
