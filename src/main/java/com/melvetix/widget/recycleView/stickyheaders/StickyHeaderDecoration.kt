/*
 * Paints a copy of the current section's header over the list after the rows are drawn. Starting
 * from the first child, it searches back to the nearest header position and binds that header into
 * one cached view holder. It measures the header to the list's inner width and draws it at the
 * top, shifted up while the next header's row scrolls into its space. Any adapter change notice,
 * or a new adapter, clears the cache.
 */
package com.melvetix.widget.recycleView.stickyheaders

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible section over the list, pushed up by the next header.
 */
internal class StickyHeaderDecoration(private val isHeader: (RecyclerView, Int) -> Boolean) : RecyclerView.ItemDecoration() {

    private var holder: RecyclerView.ViewHolder? = null
    /**
     * The position bound into holder. NO_POSITION makes the next draw bind again.
     */
    private var holderPosition = RecyclerView.NO_POSITION
    private var observed: RecyclerView.Adapter<*>? = null
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { holderPosition = RecyclerView.NO_POSITION }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        if (topPosition == RecyclerView.NO_POSITION) return
        // Walks back from the top row. If no header lies at or above it, nothing is drawn.
        val headerPosition = (topPosition downTo 0).firstOrNull { isHeader(parent, it) } ?: return
        val header = headerView(parent, adapter, headerPosition) ?: return
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Only a later header whose top lies between 0 and the pinned header's height pushes
            // it up. For a 120 px header and a next header at top 50, the offset is -70, so the
            // pinned header is drawn 70 px above the list's top edge.
            if (position > headerPosition && isHeader(parent, position) && child.top < header.height && child.top > 0) {
                offset = child.top - header.height
                break
            }
        }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(c)
        c.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerView(parent: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int): View? {
        // On an adapter switch, the observer moves to the new adapter and the holder made by the
        // old one is dropped.
        if (observed !== adapter) {
            observed?.unregisterAdapterDataObserver(observer)
            adapter.registerAdapterDataObserver(observer)
            observed = adapter
            holder = null
            holderPosition = RecyclerView.NO_POSITION
        }
        val type = adapter.getItemViewType(position)
        // Reused only while the header's view type matches; otherwise a new holder replaces it.
        val current = holder?.takeIf { it.itemViewType == type }
            ?: (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(parent, type).also { holder = it; holderPosition = -1 }
        if (holderPosition != position) {
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(current, position)
            holderPosition = position
        }
        val view = current.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        // Only a positive layout height is measured exactly. Zero, wrap and match-parent heights
        // are measured unconstrained.
        val heightSpec = (view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT).let {
            if (it > 0) View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
