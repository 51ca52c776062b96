/*
 * A LinearLayoutManager, vertical unless told otherwise, that asks the handler for the current
 * item list. While attached, it pins each StickyHeader item through StickyHeaderDecoration.
 */
package com.melvetix.widget.recycleView.stickyheaders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeaderHandler

/**
 * A linear list whose [StickyHeader] items stay pinned at the top while their section scrolls.
 */
class StickyLayoutManager(context: Context?, orientation: Int, private val handler: StickyHeaderHandler) :
    LinearLayoutManager(context, orientation, false) {

    constructor(context: Context?, handler: StickyHeaderHandler) : this(context, RecyclerView.VERTICAL, handler)

    /**
     * The list is captured once and read on every check, so it has to be the same list the adapter
     * shows, changed in place.
     */
    constructor(context: Context?, orientation: Int, items: List<*>) : this(context, orientation, StickyHeaderHandler { items })

    private val decoration = StickyHeaderDecoration { _, position -> handler.getAdapterData().getOrNull(position) is StickyHeader }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Removed first so that reattaching never adds the decoration twice.
        view.removeItemDecoration(decoration)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeItemDecoration(decoration)
    }
}
