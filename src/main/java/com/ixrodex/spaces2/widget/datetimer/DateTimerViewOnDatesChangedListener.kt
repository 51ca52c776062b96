/*
 * A no-argument function object whose invocation does nothing at all.
 */
package com.ixrodex.spaces2.widget.datetimer

internal object DateTimerViewOnDatesChangedListener : () -> Unit {
    override fun invoke() {
        /* intentionally empty */
    }
}
