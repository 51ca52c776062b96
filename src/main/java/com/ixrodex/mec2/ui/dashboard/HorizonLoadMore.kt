/*
 * Triggers refreshOrLoadMore for one NodeViewEntity when a horizontal list is scrolled to its last
 * item. Each attachTo call replaces the RecyclerView's listeners with a new one bound to the given
 * data.
 */
package com.ixrodex.mec2.ui.dashboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.mec2.data.source.network.EVENTS_PAGE_SIZE
import com.ixrodex.mec2.ui.dashboard.node.NodeViewEntity

class HorizonLoadMore(val refreshOrLoadMore: (NodeViewEntity) -> Unit) {

    /**
     * Starts false, so nothing loads until a caller enables it.
     */
    var enableLoadMore = false

    private fun createALoadMore(data: NodeViewEntity): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast requires a LinearLayoutManager on the list.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                // All three checks must hold: the final item is fully visible, loading is enabled,
                // and that item's index is at least EVENTS_PAGE_SIZE - 1. A list shorter than one
                // page never asks for more.
                if (lastVisibleItemPosition == layoutManager.getItemCount() - 1 && enableLoadMore && lastVisibleItemPosition >= EVENTS_PAGE_SIZE - 1) {
                    refreshOrLoadMore(data)
                }
            }
        }
    }

    fun attachTo(recyclerView: RecyclerView, data: NodeViewEntity) {

        // clearOnScrollListeners removes every scroll listener on the view, not just ones added
        // here. A rebound RecyclerView therefore ends with a single listener for the latest data.
        detachFrom(recyclerView)

        recyclerView.addOnScrollListener(createALoadMore(data))
    }

    private fun detachFrom(recyclerView: RecyclerView) {
        recyclerView.clearOnScrollListeners()
    }
}
