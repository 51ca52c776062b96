/*
 * Receives a start time and an end time and ignores both, because its body is empty.
 */
package com.ixrodex.spaces2.map.picker

import java.time.ZonedDateTime

internal object OnRecentlyBookTimeUpdate : (ZonedDateTime, ZonedDateTime) -> Unit {
    override fun invoke(startTime: ZonedDateTime, endTime: ZonedDateTime) {

    }
}
