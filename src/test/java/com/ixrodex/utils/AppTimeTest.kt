/*
 * Checks AppTime's date and time helpers with fixed inputs. It covers local text formatted in a
 * given zone, ISO instants and epoch milliseconds moved into New York time, timestamps parsed back
 * to milliseconds, grouping of days into runs, and small text helpers. The default locale is set
 * to US in the initializer so month names and AM/PM come out in English.
 */
package com.ixrodex.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

class AppTimeTest {
    private val utc = ZoneId.of("UTC")
    private val newYork = ZoneId.of("America/New_York")

    init {
        Locale.setDefault(Locale.US)
    }

    @Test
    fun localTextIsFormattedInItsZone() {
        assertEquals("Mar 5, 2025", AppTime.format("2025-03-05 09:30:00", format = "MMM d, yyyy", TimeZone = newYork))
        assertEquals("09:30", AppTime.format("2025-03-05 09:30", format = "HH:mm", TimeZone = newYork))
        assertEquals("15:21", "15:21:00.000".toHHmmFormate())
        // Text that does not parse is returned by format unchanged.
        assertEquals("not a date", AppTime.format("not a date", "HH:mm"))
    }

    @Test
    fun instantsMoveToTheTargetZone() {
        // 09:30 UTC on 5 March 2025 is 04:30 in New York, which is still on standard time (UTC-5)
        // until the clocks change later that month.
        assertEquals("04:30 AM", AppTime.format_ISO8601("2025-03-05T09:30:00Z", "hh:mm a", newYork))
        // Here unparseable input yields an empty string instead of the input.
        assertEquals("", AppTime.format_ISO8601("garbage", "hh:mm a", newYork))
        val millis = ZonedDateTime.of(2025, 3, 5, 9, 30, 0, 0, utc).toInstant().toEpochMilli()
        assertEquals("0305 04:30", AppTime.format(millis, "MMdd HH:mm", newYork))
        // A zone-less local text read in UTC and an ISO text ending in Z give the same epoch
        // value, and null gives 0.
        assertEquals(millis, AppTime.timestamp("2025-03-05 09:30:00", zoneId = utc))
        assertEquals(millis, AppTime.timestamp("2025-03-05T09:30:00Z"))
        assertEquals(0L, AppTime.timestamp(null))
    }

    @Test
    fun consecutiveDaysMakeRanges() {
        val d = { day: Int -> LocalDate.of(2025, 1, day) }
        // The input is unsorted and repeats the 2nd. The expected result treats it as sorted
        // distinct days: 1, 2 and 3 make one range, and 5 stands alone as 5 to 5.
        assertEquals(
            listOf(d(1) to d(3), d(5) to d(5)),
            AppTime.getRanges(listOf(d(3), d(1), d(2), d(5), d(2)))
        )
    }

    @Test
    fun smallHelpers() {
        // 11 and 13 take th, unlike 1 and 3, while 21 takes st again.
        assertEquals(listOf("st", "nd", "rd", "th", "th", "st", "th"), listOf(1, 2, 3, 4, 11, 21, 13).map { AppTime.ordinalAbbrev(it) })
        assertEquals("now", AppTime.toDuration(System.currentTimeMillis()))
        // The extra second keeps the elapsed time above the whole-minute mark while the call runs.
        assertEquals("5m", AppTime.toDuration(System.currentTimeMillis() - 5 * 60_000 - 1000))
        assertEquals("3h", AppTime.toDuration(System.currentTimeMillis() - 3 * 3_600_000 - 1000))
        // The argument is in seconds: 65 is 1:05, and 3665 is 1 hour, 1 minute and 5 seconds, so
        // the hours part appears only when there are hours.
        assertEquals("1:05", AppTime.getMediaTimeformatDuration(65))
        assertEquals("1:01:05", AppTime.getMediaTimeformatDuration(3665))
        assertEquals("Mar 5, 2025", AppTime.formatLocalDate(LocalDate.of(2025, 3, 5)))
    }
}
