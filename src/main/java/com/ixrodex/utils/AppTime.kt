/*
 * Turns Int values into Durations and Periods and into points in time relative to now, reads time
 * and date-time text into ZonedDateTime, and formats texts, epoch values and dates. The ago and
 * fromNow extension properties apply a Duration to the current local date-time or a Period to
 * today's date; the function forms take an ago or fromNow marker object to choose the direction.
 * AppTime.parse tries offset instants first, then local date-time patterns, a bare date, and last
 * a time of today, and format, format_ISO8601 and timestamp all read text through it. Text without
 * an offset is read in the zone passed in, or in the system default zone.
 */
package com.ixrodex.utils

import android.util.Log
import com.melvetix.common.ext.ZoneIds
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.Instant
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale

val Int.nanoseconds: Duration get() = Duration.ofNanos(this.toLong())
/**
 * Int times 1000L is a Long multiplication, so a large Int does not overflow before the value
 * becomes nanoseconds.
 */
val Int.microseconds: Duration get() = Duration.ofNanos(this.toLong() * 1000L)
val Int.milliseconds: Duration get() = Duration.ofMillis(this.toLong())
val Int.seconds: Duration get() = Duration.ofSeconds(this.toLong())
val Int.minutes: Duration get() = Duration.ofMinutes(this.toLong())
val Int.hours: Duration get() = Duration.ofHours(this.toLong())
/**
 * Calendar units give a Period, so ago and fromNow on them return a LocalDate with no time of day;
 * for example, 3.days.ago is only a date.
 */
val Int.days: Period get() = Period.ofDays(this)
val Int.weeks: Period get() = Period.ofWeeks(this)
val Int.months: Period get() = Period.ofMonths(this)
val Int.years: Period get() = Period.ofYears(this)
/**
 * The base is LocalDateTime.now(), a clock reading in the system default zone with no zone
 * attached.
 */
val Duration.ago: LocalDateTime get() = baseTime() - this
val Duration.fromNow: LocalDateTime get() = baseTime() + this
val Period.ago: LocalDate get() = baseDate() - this
val Period.fromNow: LocalDate get() = baseDate() + this

/**
 * The parameter's type picks the overload, and the argument is the marker object itself, as in
 * 5.nanoseconds(ago).
 */
fun Int.nanoseconds(fromNow: fromNow) = baseTime().plusNanos(this.toLong())
fun Int.nanoseconds(ago: ago) = baseTime().minusNanos(this.toLong())
fun Int.microseconds(fromNow: fromNow) = baseTime().plusNanos(this.toLong() * 1000L)
fun Int.microseconds(ago: ago) = baseTime().minusNanos(this.toLong() * 1000L)
/**
 * Milliseconds are scaled to nanoseconds, so 2 becomes 2,000,000 ns.
 */
fun Int.milliseconds(fromNow: fromNow) = baseTime().plusNanos(this.toLong() * 1000000L)
fun Int.milliseconds(ago: ago) = baseTime().minusNanos(this.toLong() * 1000000L)
fun Int.seconds(fromNow: fromNow) = baseTime().plusSeconds(this.toLong())
fun Int.seconds(ago: ago) = baseTime().minusSeconds(this.toLong())
fun Int.minutes(fromNow: fromNow) = baseTime().plusMinutes(this.toLong())
fun Int.minutes(ago: ago) = baseTime().minusMinutes(this.toLong())
fun Int.hours(fromNow: fromNow) = baseTime().plusHours(this.toLong())
fun Int.hours(ago: ago) = baseTime().minusHours(this.toLong())

/**
 * These act on today's date; month and year steps follow LocalDate rules, so one month before
 * March 31 is the last day of February.
 */
fun Int.days(fromNow: fromNow) = baseDate().plusDays(this.toLong())
fun Int.days(ago: ago) = baseDate().minusDays(this.toLong())
fun Int.weeks(fromNow: fromNow) = baseDate().plusWeeks(this.toLong())
fun Int.weeks(ago: ago) = baseDate().minusWeeks(this.toLong())
fun Int.months(fromNow: fromNow) = baseDate().plusMonths(this.toLong())
fun Int.months(ago: ago) = baseDate().minusMonths(this.toLong())
fun Int.years(fromNow: fromNow) = baseDate().plusYears(this.toLong())
fun Int.years(ago: ago) = baseDate().minusYears(this.toLong())

private fun baseDate(): LocalDate = LocalDate.now()
private fun baseTime(): LocalDateTime = LocalDateTime.now()
/**
 * Convert a time string (e.g., "15:21", "15:21:00.000") to a ZonedDateTime on today's date, in UTC by default.
 */
fun String.toZoneDateTime(zoneId: ZoneId = ZoneId.of("UTC")): ZonedDateTime? {
    // Patterns are tried in order, and the first that parses the whole text wins; "hh:mm a" needs
    // an AM/PM marker in the default locale.
    val pattern = listOf(
        "HH:mm",
        "HH:mm:ss",
        "hh:mm a",
        "hh:mm:ss a",
        "HH:mm:ss.SSS"
    )
    for (format in pattern) {
        try {
            val formatter = DateTimeFormatter.ofPattern(format)
            // The date comes from LocalDate.now() in the system default zone, not in zoneId;
            // zoneId is only attached to that date and time.
            return LocalTime.parse(this, formatter)
                .let { time -> ZonedDateTime.of(LocalDate.now(), time, zoneId) }
        } catch (e: Exception) {
            // Each pattern that fails is logged, so "15:21:00.000" logs four errors before the
            // last pattern succeeds.
            Log.e("toZoneDateTime", e.message, e)
        }
    }
    return null
}

/**
 * Convert a date-time string (e.g., "2025-01-31 20:56:23") to a ZonedDateTime in [zoneId].
 */
fun String.toDateTimeZoneDateTime(zoneId: ZoneId): ZonedDateTime? {
    val pattern = listOf(
        "yyyy-MM-dd HH:mm:ss",
    )
    for (format in pattern) {
        try {
            val formatter = DateTimeFormatter.ofPattern(format)
            // The text must match the pattern exactly, and ZonedDateTime.of attaches the zone
            // without shifting the clock time.
            return LocalDateTime.parse(this, formatter)
                .let { ZonedDateTime.of(it, zoneId) }
        } catch (e: Exception) {
            Log.e("toDateTimeZoneDateTime", e.message, e)
        }
    }
    return null
}

/**
 * Formats this string as "HH:mm" in UTC; a null string is formatted as empty input.
 */
fun String?.toHHmmFormate():String{
    // Text without an offset is read as a UTC time and stays as it is, so "15:21" gives "15:21";
    // unreadable text is returned unchanged, and null becomes "".
    return AppTime.format(this.orEmpty(),"HH:mm",ZoneIds.UTC)
}
/*
 *  Convert time string in 24 hours to 12 hours
 * */
fun String.to12HourFormat(
    inputFormatStr: String = "HH:mm",
    outputFormatStr: String = "hh:mm a"
): String {
    val inputFormat = SimpleDateFormat(inputFormatStr, java.util.Locale.getDefault())
    val outputFormat = SimpleDateFormat(outputFormatStr, java.util.Locale.getDefault())
    return try {
        // With the default patterns, "15:21" becomes "03:21 PM" in an English locale; the AM/PM
        // text follows the default locale.
        val date = inputFormat.parse(this)
        outputFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        this // return original if parsing fails
    }
}

/**
 * The answer comes through the callback, which runs before this returns; for any other checkType
 * it is never called.
 */
fun isPastSelection(
    targetYear: ZonedDateTime,
    checkType: DateCheckType,
    minYear: ZonedDateTime,
    isPastCallback: (Boolean) -> Unit
) {

    // nextMonthZdt holds targetYear shifted back one month.
    val nextMonthZdt = targetYear.plusMonths(-1)
    when (checkType) {
        DateCheckType.CHECK_IS_PAST_YEAR -> {
            // This compares full instants, not only the year fields.
            isPastCallback(targetYear.isBefore(minYear))
        }
        DateCheckType.CHECK_IS_PAST_MONTH -> {

            // Gives true only when the shifted month is in minYear's year and before its month;
            // for example, target March 2024 and min March 2024 shift to February 2024, so 2 < 3
            // gives true.
            if (nextMonthZdt.year == minYear.year && nextMonthZdt.month.value < minYear.month.value) {
                isPastCallback(true)
            } else
                isPastCallback(false)

        }
        else -> Unit
    }
}

fun String?.toTimezoneOrNull(): ZoneId? {
    return try {
        // A null, malformed or unknown zone id gives null.
        ZoneId.of(this ?: return null)
    } catch (e: DateTimeException) {
        // An unknown region id throws ZoneRulesException, which is a DateTimeException, so it is
        // caught here as well.
        Log.e("toTimezoneOrNull", e.message, e)
        null
    }
}

/**
 * Date and time formatting. A text without an offset is read as a local time in the zone passed
 * in; one with an offset or "Z" is an instant shown in that zone.
 */
object AppTime {

    /**
     * Used as the default output pattern, for example "Jan 31, 2025" in an English locale.
     */
    const val dateFormat = "MMM d, yyyy"

    private val localPatterns = listOf(
        "yyyy-MM-dd HH:mm:ss.SSS",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm",
    )

    /**
     * These are parsed with Locale.ENGLISH, so "hh:mm a" accepts only AM/PM.
     */
    private val timePatterns = listOf("HH:mm:ss.SSS", "HH:mm:ss", "HH:mm", "hh:mm a", "hh:mm:ss a")

    /**
     * Reads the text as an instant, a local date-time, a date (start of day) or a time of today,
     * in that order; null when nothing fits.
     */
    private fun parse(text: String?, zone: ZoneId): ZonedDateTime? {
        // Null, empty and blank text give null before any parsing is tried.
        val value = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // A successful parse returns from parse straight out of the runCatching block; a failure
        // is dropped and the next form is tried.
        runCatching { return OffsetDateTime.parse(value).atZoneSameInstant(zone) }
        runCatching { return Instant.parse(value).atZone(zone) }
        // Swapping the space for 'T' accepts text such as "2024-05-01 08:30:00+02:00".
        runCatching { return OffsetDateTime.parse(value.replace(' ', 'T')).atZoneSameInstant(zone) }
        for (pattern in localPatterns) {
            // The zone is attached with the same clock reading, so the local time is not shifted.
            runCatching { return LocalDateTime.parse(value, DateTimeFormatter.ofPattern(pattern)).atZone(zone) }
        }
        runCatching { return LocalDate.parse(value).atStartOfDay(zone) }
        for (pattern in timePatterns) {
            runCatching {
                val time = LocalTime.parse(value, DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))
                // The date is today's date in the given zone, not in the system default zone.
                return ZonedDateTime.of(LocalDate.now(zone), time, zone)
            }
        }
        return null
    }

    /**
     * Month and day names follow the default locale.
     */
    private fun formatter(pattern: String) = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())

    /**
     * Formats a date/time text; a text that can't be read is returned unchanged.
     */
    fun format(dateStr: String?, format: String = dateFormat, TimeZone: ZoneId = ZoneId.systemDefault()): String {
        val dateTime = parse(dateStr, TimeZone) ?: return dateStr.orEmpty()
        // Parse has already placed the value in TimeZone, so this call keeps the same clock time.
        return dateTime.withZoneSameInstant(TimeZone).format(formatter(format))
    }

    fun format(millis: Long, pattern: String, zone: ZoneId = ZoneId.systemDefault()): String =
        Instant.ofEpochMilli(millis).atZone(zone).format(formatter(pattern))

    /**
     * An ISO-8601 instant such as "2024-05-01T08:30:00Z" in the given zone; "" when unreadable.
     */
    fun format_ISO8601(iso: String?, pattern: String, zone: ZoneId = ZoneId.systemDefault()): String {
        // Text without an offset is read as UTC and then shifted, so "2024-05-01 08:30:00" shown
        // in Asia/Kolkata gives 14:00.
        val dateTime = parse(iso, ZoneId.of("UTC")) ?: return ""
        return dateTime.withZoneSameInstant(zone).format(formatter(pattern))
    }

    fun formatSeconds(epochSecond: Long, pattern: String): String =
        Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).format(formatter(pattern))

    fun formatZoneDateTime(dateTime: ZonedDateTime, pattern: String): String = dateTime.format(formatter(pattern))

    fun formatLocalDate(date: LocalDate, pattern: String = dateFormat): String = date.format(formatter(pattern))

    /**
     * Epoch milliseconds of a date/time text; 0 when unreadable.
     */
    fun timestamp(dateStr: String?, zoneId: ZoneId = ZoneId.systemDefault()): Long =
        parse(dateStr, zoneId)?.toInstant()?.toEpochMilli() ?: 0L

    /**
     * How long ago: "now" under a minute, then "5m", "3h", "2d", "1w".
     */
    fun toDuration(millis: Long): String {
        // A future timestamp is clamped to zero elapsed time and gives "now".
        val elapsed = Duration.ofMillis((System.currentTimeMillis() - millis).coerceAtLeast(0))
        return when {
            elapsed.toMinutes() < 1 -> "now"
            elapsed.toHours() < 1 -> "${elapsed.toMinutes()}m"
            elapsed.toDays() < 1 -> "${elapsed.toHours()}h"
            // Whole weeks use integer division: 20 days gives "2w".
            elapsed.toDays() < 7 -> "${elapsed.toDays()}d"
            else -> "${elapsed.toDays() / 7}w"
        }
    }

    fun isSameDate(first: Long, second: Long): Boolean {
        val zone = ZoneId.systemDefault()
        // The two instants count as the same date when they fall on the same calendar day in the
        // system zone, whatever their times of day.
        return Instant.ofEpochMilli(first).atZone(zone).toLocalDate() == Instant.ofEpochMilli(second).atZone(zone).toLocalDate()
    }

    /**
     * Runs of consecutive days, e.g. [1, 2, 3, 5] gives (1, 3) and (5, 5).
     */
    fun getRanges(dates: List<LocalDate>): List<Pair<LocalDate, LocalDate>> {
        // Removing duplicates first keeps a repeated day from splitting a run, and sorting puts
        // the days in ascending order.
        val sorted = dates.distinct().sorted()
        val ranges = ArrayList<Pair<LocalDate, LocalDate>>()
        for (date in sorted) {
            val last = ranges.lastOrNull()
            // The last run is extended only when the date is exactly one day after its end.
            if (last != null && ChronoUnit.DAYS.between(last.second, date) == 1L) {
                // A Pair cannot be changed, so the last entry is replaced with a new one.
                ranges[ranges.size - 1] = last.first to date
            } else {
                ranges.add(date to date)
            }
        }
        return ranges
    }

    /**
     * A media length in seconds as "m:ss", or "h:mm:ss" from an hour up.
     */
    fun getMediaTimeformatDuration(seconds: Long): String {
        // Negative input is clamped to 0 and gives "0:00".
        val total = seconds.coerceAtLeast(0)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        // 3725 seconds gives "1:02:05", and 125 seconds gives "2:05".
        return if (h > 0) String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ENGLISH, "%d:%02d", m, s)
    }

    /**
     * The English ordinal suffix of a day: 1 "st", 2 "nd", 3 "rd", 11-13 "th".
     */
    fun ordinalAbbrev(day: Int): String = when {
        // The 11 to 13 check comes first, so 11 and 111 give "th" while 21 gives "st".
        day % 100 in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}

/**
 * Markers for the direction of Int.minutes(ago) / Int.minutes(fromNow).
 */
object ago

/**
 * This marker holds no state and is used only to pick the fromNow overloads.
 */
object fromNow
