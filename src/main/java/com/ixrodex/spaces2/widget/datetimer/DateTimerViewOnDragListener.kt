/*
 * A function object that takes one Boolean flag and ignores it.
 */
package com.ixrodex.spaces2.widget.datetimer

internal object DateTimerViewOnDragListener : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        /* intentionally empty */
    }
}
