/*
 * In test mode only, gives the target view a long-click dialog that lists each busy time as local
 * start and end times. Outside test mode no listener is attached.
 */
package com.ixrodex.spaces2

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.prefs.isTestMode
import com.ixrodex.spaces.entities.ResourceBusyTime
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.ofEpochSecond
import com.melvetix.widget.dialog.CXDialog

object BusyTimeDebugScreen {
    fun setup(busyTimes: List<ResourceBusyTime>?, targetView: View, activity: FragmentActivity) {
        if (!isTestMode()) return
        // The text is built once at setup, and a null list leaves it null.
        val busyTimesInfo = busyTimes?.joinToString("\n-------------\n") {
            // Epoch seconds are read in the meeting's zone and passed through
            // Spaces2Helper.getDecrementDateTime, then only the time of day is kept.
            val startTime = Spaces2Helper.getDecrementDateTime(
                it.start.ofEpochSecond(GlobalHelper.meeting.getZoneId())
            )
            val endTime = Spaces2Helper.getDecrementDateTime(
                it.end.ofEpochSecond(GlobalHelper.meeting.getZoneId())
            )
            val startTimeLT = startTime.toLocalTime()
            val endTimeLT = endTime.toLocalTime()
            "$startTimeLT to $endTimeLT"
        }
        targetView.setOnLongClickListener {
            CXDialog(activity)
                .cancelable(true)
                .title("Busy Times")
                .message(
                    busyTimesInfo.takeIf { !it.isNullOrBlank() } ?: "No busy time"
                )
                .onOK()
                .show()
            // Returning true consumes the long click.
            return@setOnLongClickListener true
        }
    }
}
