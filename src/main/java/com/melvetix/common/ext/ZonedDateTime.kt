/*
 * Extensions over java.time that convert epoch values and pattern strings to ZonedDateTime, snap
 * times to day, month or year boundaries, and express a time of day as an offset within one day.
 * The offset functions move the date to 1970-01-01 via toSecOfZonedDate and re-read that
 * wall-clock time in UTC, so the epoch value equals the offset into the day. Day and month names,
 * and format without a locale, use getCustomLocale(Common.application).
 */
package com.melvetix.common.ext

import android.os.Build
import androidx.annotation.RequiresApi
import com.melvetix.common.Common
import java.time.DayOfWeek
import java.time.Instant
import java.time.Month
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.toEpochMilli() = toInstant().toEpochMilli()

fun Long.toZonedDateTime(id: ZoneId): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), id)

fun Long.ofEpochSecond(id: ZoneId): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochSecond(this), id)

@RequiresApi(Build.VERSION_CODES.O)
fun String.toEpochMilli(format: String): Long {
    // Any failure, including a pattern with no zone or offset so ZonedDateTime.parse cannot build
    // a zoned value, prints the stack trace and returns 0L, indistinguishable from the epoch
    // itself.
    return try {
        val pattern = DateTimeFormatter.ofPattern(format)
        val time = ZonedDateTime.parse(this, pattern)
        time.toEpochMilli()
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}


@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.max(): ZonedDateTime {
    // Last whole second of the same day: 14:20:37.5 becomes 23:59:59 with no fraction, because
    // truncating to the day clears the nanos.
    return truncate2Day().plusDays(1).minusSeconds(1)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.min(): ZonedDateTime {
    return truncate2Day()
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.fullMax(): ZonedDateTime {
    return truncate2Day().plusDays(1)
}

// Time of day in milliseconds, reading the local time as UTC on 1970-01-01
@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.milliOfDay(): Long {
    // Example: 01:30:00 in any zone gives 5,400,000.
    return toSecOfZonedDate().withZoneSameLocal(ZoneIds.UTC).toEpochMilli()
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.fullMilliOfDay(): Long {
    // max() on the 1970-01-01 UTC value is 23:59:59, i.e. 86,399,000 ms, and adding 1000 gives
    // 86,400,000 whatever the receiver's time is.
    return toSecOfZonedDate().withZoneSameLocal(ZoneIds.UTC).max().toEpochMilli() + 1000
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.secOfDay(): Long {
    return toSecOfZonedDate().withZoneSameLocal(ZoneIds.UTC).toEpochSecond()
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.truncate2Sec(): ZonedDateTime {
    return truncatedTo(ChronoUnit.SECONDS)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.truncate2Min(): ZonedDateTime {
    return truncatedTo(ChronoUnit.MINUTES)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.truncate2Hours(): ZonedDateTime {
    return truncatedTo(ChronoUnit.HOURS)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.truncate2Day(): ZonedDateTime {
    return truncatedTo(ChronoUnit.DAYS)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.truncate2Year(): ZonedDateTime {
    // Month 7 steps back six months from the first of July, landing on midnight of January 1.
    return this.truncate2Month().minusMonths(this.month.value - 1)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.truncate2Month(): ZonedDateTime {
    // Day 17 steps back 16 days from its own midnight, landing on day 1 at 00:00.
    return truncate2Day().minusDays(dayOfMonth - 1)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.toSecOfZonedDate(): ZonedDateTime {
    return withYear(1970).withMonth(1).withDayOfMonth(1)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.plusYears(years: Int): ZonedDateTime {
    // Kotlin does not widen Int to Long, so these overloads catch Int arguments, and the toLong()
    // call resolves to the java.time member rather than recursing.
    return plusYears(years.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.plusMonths(months: Int): ZonedDateTime {
    return plusMonths(months.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.plusDays(days: Int): ZonedDateTime {
    return plusDays(days.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.plusHours(hours: Int): ZonedDateTime {
    return plusHours(hours.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.plusMinutes(minute: Int): ZonedDateTime {
    return plusMinutes(minute.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.plusMilli(milli: Long): ZonedDateTime {
    // Milliseconds become nanos by multiplying by 1,000,000; beyond about 9.2e12 ms the Long
    // product wraps.
    return plusNanos(milli * 1000 * 1000)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.minusYears(years: Int): ZonedDateTime {
    return minusYears(years.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.minusMonths(months: Int): ZonedDateTime {
    return minusMonths(months.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.minusDays(days: Int): ZonedDateTime {
    return minusDays(days.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.minusHours(hours: Int): ZonedDateTime {
    return minusHours(hours.toLong())
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.minusMinutes(minute: Int): ZonedDateTime {
    return minusMinutes(minute.toLong())
}


@RequiresApi(Build.VERSION_CODES.O)
fun DayOfWeek.shortName() = getDisplayName(TextStyle.SHORT, getCustomLocale(Common.application))
@RequiresApi(Build.VERSION_CODES.O)
fun DayOfWeek.localeName() = getDisplayName(TextStyle.FULL, getCustomLocale(Common.application))
@RequiresApi(Build.VERSION_CODES.O)
fun Month.shortName() = getDisplayName(TextStyle.SHORT, getCustomLocale(Common.application))
@RequiresApi(Build.VERSION_CODES.O)
fun Month.localeName() = getDisplayName(TextStyle.FULL, getCustomLocale(Common.application))


@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime?.isSameDay(time: ZonedDateTime?): Boolean {
    return if (this != null && time != null) {
        // isEqual compares instants after each side is truncated in its own zone, so the same
        // calendar date in zones with different offsets is not the same day; a null on either side
        // gives false.
        this.truncatedTo(ChronoUnit.DAYS).isEqual(time.truncatedTo(ChronoUnit.DAYS))
    } else {
        false
    }
}

@RequiresApi(Build.VERSION_CODES.O)
fun Long.isSameDay(other: Long): Boolean {
    // Both values are read as UTC days: 0 and 86,399,999 share a day, while 86,400,000 starts the
    // next.
    return toZonedDateTime(ZoneIds.UTC).isSameDay(other.toZonedDateTime(ZoneIds.UTC))
}



@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.intervalDays(other: ZonedDateTime): Long {
    // Counts whole days on the local time line, dropping partial days, and is negative when other
    // is earlier: 23:00 to 01:00 the next day gives 0.
    return ChronoUnit.DAYS.between(this, other)
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.format(format: String, locale: Locale? = null): String {
    // The pattern is compiled on every call; an invalid pattern throws IllegalArgumentException
    // from ofPattern.
    return format(
        DateTimeFormatter.ofPattern(
            format,
            locale ?: getCustomLocale(Common.application)
        )
    )
}

@RequiresApi(Build.VERSION_CODES.O)
fun ZonedDateTime.withMillisOfDay(millis: Long): ZonedDateTime {
    // millis must stay below 86,400,000, since a full day or more yields an hour of 24 or above
    // and withHour throws; 5,430,500 gives 01:30:30, with the 500 ms dropped by withNano(0).
    val duration = millis.toDuration(DurationUnit.MILLISECONDS)
    return this
        .withHour(duration.inWholeHours.toInt())
        .withMinute((duration.inWholeMinutes % 60).toInt())
        .withSecond((duration.inWholeSeconds % 60).toInt())
        .withNano(0)
}
