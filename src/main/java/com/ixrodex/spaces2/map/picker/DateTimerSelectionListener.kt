/*
 * Wraps a date-range selection callback so that the wrapped listener gets all six selection values
 * unchanged, and afterwards the drawer's slide picker is slid down.
 */
package com.ixrodex.spaces2.map.picker

import java.time.ZonedDateTime

internal class DateTimerSelectionListener(
    private val listener: (Int, ZonedDateTime, ZonedDateTime, Long, Long, List<ZonedDateTime>) -> Unit,
    private val drawer: AvailableDrawer
) : (Int, ZonedDateTime, ZonedDateTime, Long, Long, List<ZonedDateTime>) -> Unit {
    override fun invoke(
        rangesLeft: Int,
        selStartDate: ZonedDateTime,
        selEndDate: ZonedDateTime,
        startMilis: Long,
        endMilis: Long,
        selectedDates: List<ZonedDateTime>
    ) {
        listener.invoke(rangesLeft, selStartDate, selEndDate, startMilis, endMilis, selectedDates)
        // Runs only after the listener has handled the selection, and is skipped when the drawer
        // has no slidePicker.
        drawer.slidePicker?.slideDown()
    }
}
