/*
 * Expands ranges into one date-time per day through the end inclusive; the list form merges ranges
 * through a set, so overlapping days appear once, then sorts.
 */
@file:JvmName("DateTimeRangeKt")

package com.melvetix.widget.picker.date

import androidx.annotation.Keep
import java.time.ZonedDateTime

/**
 * 根据[DateTimeRange]来生成特定的日期集合
 * 返回一个List的结果。
 */
@Keep
fun DateTimeRange.toSelectedDates(): MutableList<ZonedDateTime> {
    val dates = mutableListOf<ZonedDateTime>()
    var startDate = this.startDate
    // An end before the start yields an empty list.
    while (!startDate.isAfter(this.endDate)) {
        dates.add(startDate)
        // Later days start at midnight: start 10:30 on the 1st, end 00:00 on the 3rd gives three
        // entries.
        startDate = startDate.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
    }
    return dates
}

/**
 * 根据[DateTimeRange]来生成特定的日期集合
 * 返回一个去重并排序后的List结果。
 */
@Keep
fun List<DateTimeRange>.toSelectedDates(): List<ZonedDateTime> {
    val dates =  mutableSetOf<ZonedDateTime>()

    this.forEach {
        var startDate = it.startDate
        while (!startDate.isAfter(it.endDate)) {
            dates.add(startDate)
            startDate = startDate.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
        }
    }

    return dates.toList().sorted()
}
