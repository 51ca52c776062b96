/*
 * Moves a view up and down by changing its translationY, clamped between minY and maxY.
 * ACTION_DOWN records the pointer's screen Y. Each ACTION_MOVE adds the change since the previous
 * event. After a drag, ACTION_UP or ACTION_CANCEL saves the view's final x and y into
 * PodcastsFloatWindowDelegate.
 */
package com.ixrodex.podcast.floatwindow

import android.view.MotionEvent
import android.view.View
import com.melvetix.common.DeviceUtils

class StackViewTouchListener(
    private val stackView: View,
    private val clickLimitValue: Int,
    val maxY: Int,
    val minY: Float = DeviceUtils.getStatusBarHeight().toFloat()
) : View.OnTouchListener {
    private var lastMotionY = 0f
    private var isBeingDragged = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastMotionY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - lastMotionY
                // The threshold applies to a single move step, not to total travel, because
                // lastMotionY is updated on every ACTION_MOVE.
                if (Math.abs(deltaY) > clickLimitValue) {
                    if (stackView.parent != null) {
                        stackView.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    isBeingDragged = true
                }
                if(isBeingDragged){
                    val targetY: Float = deltaY + stackView.translationY
                    // Example: with minY 60 and maxY 1500, a translation of 1480 plus a delta of
                    // 50 gives 1530, which is clamped to 1500.
                    val newTop = Math.max(minY, Math.min(maxY.toFloat(), targetY))
                    stackView.translationY = newTop
                }
                lastMotionY = event.rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged) {
                    isBeingDragged = false
                    PodcastsFloatWindowDelegate.droppedX = stackView.x
                    PodcastsFloatWindowDelegate.droppedY = stackView.y
                    // Consuming the release after a drag keeps it from also acting as a click;
                    // otherwise false lets the view handle the touch itself.
                    return true
                }
            }
        }
        return false
    }

}
