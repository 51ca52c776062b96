/*
 * Moves the timer view's year by one step through the adapter, going back when the flag is false
 * and forward when it is true.
 */
package com.ixrodex.spaces2.widget.datetimer

import com.melvetix.widget.picker.date.DateAdapter

internal class YearStepper(
    private val timerView: DateTimerView,
    private val adapter: DateAdapter
) : (Boolean) -> Unit {
    override fun invoke(next: Boolean) {
        if (!next) {
            timerView.updateYear(adapter, -1L)
        } else {
            timerView.updateYear(adapter, 1L)
        }
    }
}
