/*
 * Holds a start and end date-time as separate strings and turns them into display text in a chosen
 * zone. formattedDay builds the two day labels, and duration compares them to pick either a time
 * range for one day or a date range.
 */
package com.ixrodex.utils

import com.ixrodex.spaces2.sources.Spaces2Helper
import java.time.ZoneId

open class DateEntity(
    var startDate: String? = null,
    var startTime: String? = null,
    var endDate: String?= null,
    var endTime: String? = null,
    var timezone: String? = "UTC",
) {
    fun formattedDay(full: Boolean, timezone: String): Pair<String, String> {
        // When full is set, the year is left out of the pattern.
        val format = if (full) "MMM d" else "MMM d, yyyy"
        val start = AppTime.format("$startDate $startTime", format = format, TimeZone = ZoneId.of(timezone))
        val end = AppTime.format("$endDate $endTime", format = format, TimeZone = ZoneId.of(timezone))
        return start to end
    }

    fun duration(
        timezone: String = ZoneId.systemDefault().id ?: "UTC",
        full: Boolean = false,
        onlyTime: Boolean = false,
    ): Pair<String, String> {
        var the_date = formattedDay(full, timezone)
        var date = the_date.first
        var displayDate = the_date.second

        val startTimeText = AppTime.format("$startDate $startTime", format = Spaces2Helper.timeShowFormat(), TimeZone = ZoneId.of(timezone))
        val endTimeText = AppTime.format("$endDate $endTime", format = Spaces2Helper.timeShowFormat(), TimeZone = ZoneId.of(timezone))
        // If both ends fall on the same day label, date keeps that day and the second value
        // becomes the time range. Otherwise, the day range moves into the second value and date is
        // set to empty.
        if(date == displayDate){
            displayDate = "$startTimeText - $endTimeText"
        }else{
            displayDate = "$date - $displayDate"
            date = ""
            // onlyTime replaces the day range with the times alone, while full adds the times on a
            // new line.
            if(onlyTime){
                displayDate = "$startTimeText - $endTimeText"
            }else if(full){
                //如果是包含时间，尾部添加start到end，反之不添加
                displayDate += ("\n$startTimeText - $endTimeText")
            }
        }
        return date to displayDate
    }
}
