/*
 * Applies an end time chosen in a popup. It sets the midnight flag, rebuilds the end from min() of
 * the current end plus the chosen millis with daylight-saving adjustment, and keeps the start as
 * it is. Both drawer times must be non-null, or the !! calls throw.
 */
package com.ixrodex.spaces2.map.picker

import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min

internal class PopupEndTimeListener(private val drawer: AvailableDrawer) : (Long) -> Unit {
    override fun invoke(endMilis: Long) {
        drawer.viewModel.setIsMidnight(drawer.getStartTime()!!.milliOfDay() == 0L && endMilis == 86400000L)
        val endTime =
            drawer.adjustTimeAsPerDayLightSaving(drawer.getEndTime()!!.min(), endMilis, true)
        drawer.updateTimes(drawer.getStartTime()!!, endTime)
    }
}
