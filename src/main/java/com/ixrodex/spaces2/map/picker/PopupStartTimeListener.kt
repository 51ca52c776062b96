/*
 * Applies a start time chosen in a popup and keeps the end consistent with it. The start is
 * rebuilt from min() of the current start with daylight-saving adjustment.
 * Spaces2Helper.updateEndDateTime then recomputes the end on the start's day, and the result
 * either rolls to next-day midnight or is capped at systemTB. Both drawer times must be non-null.
 */
package com.ixrodex.spaces2.map.picker

import com.ixrodex.spaces2.sources.Spaces2Helper
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.max
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.withMillisOfDay
import java.time.ZonedDateTime

internal class PopupStartTimeListener(private val drawer: AvailableDrawer) : (Long) -> Unit {
    override fun invoke(startMilis: Long) {
        val startTime =
            drawer.adjustTimeAsPerDayLightSaving(drawer.getStartTime()!!.min(), startMilis)
        // Millis-of-day of max() of the current UTC time, plus 1000 ms.
        val systemTB = ZonedDateTime.now(ZoneIds.UTC).max().milliOfDay() + 1000
        var endMilis =
            Spaces2Helper.updateEndDateTime(startTime, startTime.withMillisOfDay(drawer.getEndTime()!!.milliOfDay()))!!.milliOfDay()
        // An end time that falls on midnight rolls over to the start of the next day
        if (endMilis == 0L && drawer.getEndTime()!!.milliOfDay() != 0L) {
            drawer.setEndTime(drawer.getEndTime()!!.plusDays(1)
                .withMillisOfDay(0))
            drawer.viewModel.setIsMidnight(true)
        } else {
            // Caps the end at systemTB; for example, an end of 90,000,000 with systemTB at
            // 86,400,999 becomes 86,400,999.
            endMilis = minOf(endMilis, systemTB)
            drawer.setEndTime(drawer.getEndTime()!!.withMillisOfDay(endMilis))
            drawer.viewModel.setIsMidnight(startMilis == 0L && endMilis == 86400000L)
        }
        // Reads the end back from the drawer because either branch has just replaced it.
        drawer.updateTimes(startTime, drawer.getEndTime()!!)
    }
}
