/*
 * Handles a new start time by storing it and refreshing the start-time display with a false flag,
 * then updating the apply button and firing the time-changed callback.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.view.View
import com.melvetix.widget.picker.date.DateAdapter

internal class StartTimeChangeListener(
    private val timerView: DateTimerView,
    private val view: View,
    private val adapter: DateAdapter
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        timerView.selStartTime = time
        timerView.updateStartTime(view, false, adapter)
        timerView.updateApplyButton(view, adapter)
        timerView.invokeOnTimeChangedCallback()
    }
}
