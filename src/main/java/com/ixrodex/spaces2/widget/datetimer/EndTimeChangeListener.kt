/*
 * Handles a new end time by storing it on the timer view and refreshing the end-time display and
 * the apply button, then firing the time-changed callback.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.view.View
import com.melvetix.widget.picker.date.DateAdapter

internal class EndTimeChangeListener(
    private val timerView: DateTimerView,
    private val view: View,
    private val adapter: DateAdapter
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        timerView.selEndTime = time
        timerView.updateEndTime(view)
        timerView.updateApplyButton(view, adapter)
        timerView.invokeOnTimeChangedCallback()
    }
}
