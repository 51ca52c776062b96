/*
 * Turns a booking's date and time strings plus its timezone into ZonedDateTimes through
 * Spaces2Helper.toDateTime, and lists the calendar days the booking covers.
 */
@file:JvmName("ResourceBookDecoratorKt")

package com.ixrodex.spaces2.sources.entities.decorator

import com.ixrodex.spaces2.sources.Spaces2Helper

import java.time.ZonedDateTime

fun ResourceBookDecorator.getStartDateTime(): ZonedDateTime? {
    return Spaces2Helper.toDateTime(startDate, startTime, timezone)
}

fun ResourceBookDecorator.getEndDateTime(): ZonedDateTime? {
    return Spaces2Helper.toDateTime(endDate, endTime, timezone)
}

fun ResourceBookDecorator.getSelectedDates(): List<ZonedDateTime> {
    val start = this.getStartDateTime() ?: return listOf()
    val end = this.getEndDateTime() ?: return listOf()

    return generateSequence(start) { date: ZonedDateTime ->
        val next = date.plusDays(1)
        // Steps one day at a time from start and stops once the next step would pass end; for
        // example, start Mon 09:00 and end Wed 08:00 yield Mon and Tue only, because Wed 09:00 is
        // after end.
        if (next.toLocalDate() != date.toLocalDate() && !next.isAfter(end)) next else null
    }.distinctBy { it.toLocalDate() }.toList()
}
