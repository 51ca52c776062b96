package com.ixrodex.legacy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R

/**
 * One-pixel lines between the cells of a grid: right of every cell but the last column and below
 * every row but the last.
 */
class MDGridRvDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val size = Math.max(1, context.resources.displayMetrics.density.toInt())
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.common_divider_1st) }

    private fun spanCount(parent: RecyclerView) = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val span = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        val lastColumn = (position + 1) % span == 0
        val lastRow = position >= count - (count % span).let { if (it == 0) span else it }
        outRect.set(0, 0, if (lastColumn) 0 else size, if (lastRow) 0 else size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val span = spanCount(parent)
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val lastColumn = (position + 1) % span == 0
            val lastRow = position >= count - (count % span).let { if (it == 0) span else it }
            val right = child.right + if (lastColumn) 0 else size
            val bottom = child.bottom + if (lastRow) 0 else size
            if (!lastColumn) c.drawRect(child.right.toFloat(), child.top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            if (!lastRow) c.drawRect(child.left.toFloat(), child.bottom.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
