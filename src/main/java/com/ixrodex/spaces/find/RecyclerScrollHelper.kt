/*
 * Starts a smooth scroll whose scroller snaps the target to the start edge and subtracts offset
 * from the computed distance. The item's start therefore stops offset pixels before the list's
 * start edge. For example, with offset 20, it ends 20 px above or left of that edge.
 */
package com.ixrodex.spaces.find

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a list smoothly until the item at a position sits at its start, moved by offset px.
 */
class RecyclerScrollHelper(private val recyclerView: RecyclerView) {

    fun smoothMoveToPosition(position: Int, offset: Int = 0) {
        val manager = recyclerView.layoutManager ?: return
        // Nothing happens for a position outside the adapter's items, when there is no adapter, or
        // when there is no layout manager.
        if (position < 0 || position >= (recyclerView.adapter?.itemCount ?: 0)) return
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                    super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) - offset
        }
        scroller.targetPosition = position
        manager.startSmoothScroll(scroller)
    }
}
