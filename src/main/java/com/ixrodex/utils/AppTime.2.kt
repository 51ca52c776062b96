package com.ixrodex.utils

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Date and time formatting. A text without an offset is read as a local time in the zone passed
 * in; one with an offset or "Z" is an instant shown in that zone.
 */
object AppTime {

    const val dateFormat = "MMM d, yyyy"

    private val localPatterns = listOf(
        "yyyy-MM-dd HH:mm:ss.SSS",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm",
    )

    private val timePatterns = listOf("HH:mm:ss.SSS", "HH:mm:ss", "HH:mm", "hh:mm a", "hh:mm:ss a")

    /**
     * Reads the text as an instant, a local date-time, a date (start of day) or a time of today,
     * in that order; null when nothing fits.
     */
    private fun parse(text: String?, zone: ZoneId): ZonedDateTime? {
        val value = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        runCatching { return OffsetDateTime.parse(value).atZoneSameInstant(zone) }
        runCatching { return Instant.parse(value).atZone(zone) }
        runCatching { return OffsetDateTime.parse(value.replace(' ', 'T')).atZoneSameInstant(zone) }
        for (pattern in localPatterns) {
            runCatching { return LocalDateTime.parse(value, DateTimeFormatter.ofPattern(pattern)).atZone(zone) }
        }
        runCatching { return LocalDate.parse(value).atStartOfDay(zone) }
        for (pattern in timePatterns) {
            runCatching {
                val time = LocalTime.parse(value, DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))
                return ZonedDateTime.of(LocalDate.now(zone), time, zone)
            }
        }
        return null
    }

    private fun formatter(pattern: String) = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())

    /**
     * Formats a date/time text; a text that can't be read is returned unchanged.
     */
    fun format(dateStr: String?, format: String = dateFormat, TimeZone: ZoneId = ZoneId.systemDefault()): String {
        val dateTime = parse(dateStr, TimeZone) ?: return dateStr.orEmpty()
        return dateTime.withZoneSameInstant(TimeZone).format(formatter(format))
    }

    fun format(millis: Long, pattern: String, zone: ZoneId = ZoneId.systemDefault()): String =
        Instant.ofEpochMilli(millis).atZone(zone).format(formatter(pattern))

    /**
     * An ISO-8601 instant such as "2024-05-01T08:30:00Z" in the given zone; "" when unreadable.
     */
    fun format_ISO8601(iso: String?, pattern: String, zone: ZoneId = ZoneId.systemDefault()): String {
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
        val elapsed = Duration.ofMillis((System.currentTimeMillis() - millis).coerceAtLeast(0))
        return when {
            elapsed.toMinutes() < 1 -> "now"
            elapsed.toHours() < 1 -> "${elapsed.toMinutes()}m"
            elapsed.toDays() < 1 -> "${elapsed.toHours()}h"
            elapsed.toDays() < 7 -> "${elapsed.toDays()}d"
            else -> "${elapsed.toDays() / 7}w"
        }
    }

    fun isSameDate(first: Long, second: Long): Boolean {
        val zone = ZoneId.systemDefault()
        return Instant.ofEpochMilli(first).atZone(zone).toLocalDate() == Instant.ofEpochMilli(second).atZone(zone).toLocalDate()
    }

    /**
     * Runs of consecutive days, e.g. [1, 2, 3, 5] gives (1, 3) and (5, 5).
     */
    fun getRanges(dates: List<LocalDate>): List<Pair<LocalDate, LocalDate>> {
        val sorted = dates.distinct().sorted()
        val ranges = ArrayList<Pair<LocalDate, LocalDate>>()
        for (date in sorted) {
            val last = ranges.lastOrNull()
            if (last != null && ChronoUnit.DAYS.between(last.second, date) == 1L) {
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
        val total = seconds.coerceAtLeast(0)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ENGLISH, "%d:%02d", m, s)
    }

    /**
     * The English ordinal suffix of a day: 1 "st", 2 "nd", 3 "rd", 11-13 "th".
     */
    fun ordinalAbbrev(day: Int): String = when {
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

object fromNow
