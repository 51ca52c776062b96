/*
 * A function object with the apply-callback signature that takes a count, start and end dates,
 * start and end times, and a list of dates, and ignores every argument.
 */
package com.ixrodex.spaces2.widget.datetimer

import java.time.ZonedDateTime

internal object DateTimerViewOnApplyListener :
    (Int, ZonedDateTime, ZonedDateTime, Long, Long, List<ZonedDateTime>) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") p1: Int,
        @Suppress("UNUSED_PARAMETER") p2: ZonedDateTime,
        @Suppress("UNUSED_PARAMETER") p3: ZonedDateTime,
        @Suppress("UNUSED_PARAMETER") p4: Long,
        @Suppress("UNUSED_PARAMETER") p5: Long,
        @Suppress("UNUSED_PARAMETER") p6: List<ZonedDateTime>
    ) {
        /* intentionally empty */
    }
}
