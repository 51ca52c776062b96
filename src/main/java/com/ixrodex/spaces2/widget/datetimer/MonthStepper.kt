/*
 * Moves the timer view's month by one step through the adapter, going back when the flag is false
 * and forward when it is true.
 */
package com.ixrodex.spaces2.widget.datetimer

import com.melvetix.widget.picker.date.DateAdapter

internal class MonthStepper(
    private val timerView: DateTimerView,
    private val adapter: DateAdapter
) : (Boolean) -> Unit {
    override fun invoke(next: Boolean) {
        if (!next) {
            timerView.updateMonth(adapter, -1L)
        } else {
            timerView.updateMonth(adapter, 1L)
        }
    }
}
