/*
 * Makes each StickyHeader item in a MultiTypeAdapter's items span the full grid width, and pins it
 * with StickyHeaderDecoration. Both checks index the adapter's items by position. Without a
 * MultiTypeAdapter, no item counts as a header.
 */
package com.melvetix.widget.recycleView.stickyheaders.jay

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvetix.widget.recycleView.stickyheaders.StickyHeaderDecoration
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader
import me.drakeet.multitype.MultiTypeAdapter

/**
 * A grid over a MultiType adapter: [StickyHeader] items take a whole row and stay pinned at the top
 * while their section scrolls.
 */
class StickyHeadersGridLayoutManager<T>(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var recyclerView: RecyclerView? = null

    private val decoration = StickyHeaderDecoration { rv, position -> isHeader(rv, position) }

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Before attach there is no view through which to reach the adapter, so every item
                // takes one span.
                val rv = recyclerView ?: return 1
                return if (isHeader(rv, position)) this@StickyHeadersGridLayoutManager.spanCount else 1
            }
        }
    }

    private fun isHeader(rv: RecyclerView, position: Int): Boolean =
        (rv.adapter as? MultiTypeAdapter)?.items?.getOrNull(position) is StickyHeader

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Kept so that the span lookup, which receives only a position, can reach the adapter.
        recyclerView = view
        // Removed first so that a repeated attach does not draw the header twice.
        view.removeItemDecoration(decoration)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeItemDecoration(decoration)
        recyclerView = null
    }
}

/**
 * For callers that give no adapter type.
 */
fun StickyHeadersGridLayoutManager(context: Context?, spanCount: Int): StickyHeadersGridLayoutManager<Any> =
    StickyHeadersGridLayoutManager<Any>(context, spanCount)
