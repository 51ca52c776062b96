package com.ixrodex.widget.itemtouch

/**
 * A ViewHolder that can be swiped open to show its actions, up to getActionWidth() pixels.
 */
interface Extension {
    fun getActionWidth(): Float
}
