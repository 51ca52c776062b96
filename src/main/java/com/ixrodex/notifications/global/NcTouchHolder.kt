/*
 * Swipe callback for the notification list that allows only a start-direction swipe and no
 * dragging. Instead of moving the whole row, it slides the row's content view, clamped to the
 * width of the delete button beneath it, so the button is revealed.
 */
package com.ixrodex.notifications.global

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.widget.itemtouch.ItemTouchHelperExtension

/**
 * Swipe left on a notification row to reveal its delete button.
 */
class NcTouchHolder : ItemTouchHelperExtension.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.START)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Does nothing, so a completed swipe removes no item here.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // translationX is clamped to [-deleteWidth, 0]. With a 120 px button, dX = -300 gives -120
        // and dX = 40 gives 0. Without the delete view the width is 0, so the content cannot move.
        val content = viewHolder.itemView.findViewById<View>(R.id.notification_item_content) ?: return
        val width = viewHolder.itemView.findViewById<View>(R.id.notification_item_delete)?.measuredWidth ?: 0
        content.translationX = dX.coerceIn(-width.toFloat(), 0f)
    }
}
