/*
 * Applies a new date-range selection to the drawer. It sets the midnight and single-day flags on
 * the view model, adjusts both ends for daylight saving, stores the selected dates and ranges
 * left, and then pushes the new times.
 */
package com.ixrodex.spaces2.map.picker

import com.melvetix.common.ext.toArrayList
import java.time.ZonedDateTime

internal class OnRangeChanged(private val drawer: AvailableDrawer) :
    (Int, ZonedDateTime, ZonedDateTime, Long, Long, List<ZonedDateTime>) -> Unit {
    override fun invoke(
        rangesLeft: Int,
        selStartDate: ZonedDateTime,
        selEndDate: ZonedDateTime,
        startMilis: Long,
        endMilis: Long,
        selectedDates: List<ZonedDateTime>
    ) {
        // A full-day span counts as midnight: start at 0 ms and end at 86,400,000 ms, which is 24
        // hours.
        drawer.viewModel.setIsMidnight(startMilis == 0L && endMilis == 86400000L)
        val startTime =
            drawer.adjustTimeAsPerDayLightSaving(selStartDate, startMilis)
        val endTime =
            drawer.adjustTimeAsPerDayLightSaving(selEndDate, endMilis, isEndDate = true)
        drawer.recentlyAdapter?.setDisableUntilApiFetch(true)
        drawer.selectedDates = selectedDates.toArrayList()
        drawer.rangesLeft = rangesLeft
        // Zero or one selected date counts as a single day.
        drawer.viewModel.setIsSingleDay(selectedDates.size <= 1)
        // Comes last, so the stored dates and ranges are already current when the times update.
        drawer.updateTimes(startTime, endTime)
    }
}
