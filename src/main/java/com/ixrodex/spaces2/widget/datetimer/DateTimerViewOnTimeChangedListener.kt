/*
 * A no-argument function object whose invocation has no effect.
 */
package com.ixrodex.spaces2.widget.datetimer

internal object DateTimerViewOnTimeChangedListener : () -> Unit {
    override fun invoke() {
        /* intentionally empty */
    }
}
