/*
 * Binds a community node on the dashboard: its title, loading bar and a horizontal list of items
 * with load-more. The last bound item view is kept in cacheView so getCommunityView and
 * visibleItems can read it later. On bind, if the list's adapter already holds this node's list
 * instance, only pending changes are applied. Otherwise a new layout manager and adapter are
 * created. Each call to updateHorizonList applies either the pending inserts or the pending
 * removals and then clears them.
 */
package com.ixrodex.mec2.ui.dashboard.pageCommunities

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.mec2.ui.dashboard.HorizonItemViewDelegate
import com.ixrodex.mec2.ui.dashboard.HorizonLoadMore
import com.ixrodex.mec2.ui.dashboard.HorizonNodeAdapter
import com.ixrodex.mec2.ui.dashboard.node.Community
import com.melvetix.common.ext.visible

class MyCommunityBinder(val delegate: HorizonItemViewDelegate, private val loadMore: HorizonLoadMore) : AndroidxViewBinder<Community>() {
    override fun getLayoutId(): Int = R.layout.mec2_dashboard_node_community

    /**
     * Last view passed to onBindView; null until the first bind.
     */
    private var cacheView: View? = null

    fun getCommunityView(): View? {
        return cacheView
    }

    /**
     * Returns last minus first visible position, at least 2, and 2 before any bind; for example,
     * positions 3 to 7 give 4, and 0 to 1 give 2.
     */
    fun visibleItems(): Int {
        val cacheView = cacheView ?: return 2
        val fl = (cacheView.findViewById<RecyclerView>(R.id.mec2_dashboard_node_recyclerview).layoutManager as LinearLayoutManager?)
            ?: return 2

        var ceil = fl.findLastVisibleItemPosition() - fl.findFirstVisibleItemPosition()
        if (ceil < 2) ceil = 2
        return ceil
    }

    override fun onBindView(itemView: View, data: Community, index: Int) {
        cacheView = itemView

        itemView.findViewById<LinearLayoutCompat>(R.id.mec2_progress_bar).visible(data.isLoading)
        itemView.findViewById<TextView>(R.id.node_title).text = data.name
        // Sets enableLoadMore before attachTo so the attachment sees this node's hasMore.
        loadMore.enableLoadMore = data.hasMore
        loadMore.attachTo(itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_node_recyclerview), data)

        (itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_node_recyclerview).adapter as HorizonNodeAdapter?)?.let { adapter ->
            if (adapter.resultList === data.list) {
                // The same list reference means the adapter already shows this node, so only
                // pending changes are applied and the return keeps the existing layout manager and
                // adapter.
                updateHorizonList(data, adapter)
                return
            }
        }

        itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_node_recyclerview).apply {

            layoutManager = LinearLayoutManager(itemView.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            // The adapter shares data.list by reference, so changes made in updateHorizonList
            // reach it directly.
            adapter = HorizonNodeAdapter(this@MyCommunityBinder.delegate).apply {
                resultList = data.list
            }
            // Pending inserts or removals are still consumed for a fresh adapter.
            updateHorizonList(data, adapter as HorizonNodeAdapter)
        }
    }


    private fun updateHorizonList(data: Community, horizonNodeAdapter: HorizonNodeAdapter) {
        val sourceItems = data.list
        // Inserts take priority, so when both are pending, removals wait for a later bind.
        if (data.insertItems.isNotEmpty()) {
            val listSize = sourceItems.size
            val dataList = sourceItems.map { it.id }
            // Skips ids already in the list; for example, ids [1,2] with inserts [2,3] append 3
            // and notify range (2, 1).
            val newAddList = data.insertItems.filter { !dataList.contains(it.id) }
            sourceItems.addAll(newAddList)
            data.insertItems.clear()
            horizonNodeAdapter.notifyItemRangeInserted(listSize, newAddList.size)
        } else if (data.removeItems.isNotEmpty()) {
            // Each removal notifies at the current index, which shifts later items; for example,
            // ids [1,2,3] removing 1 then 3 notify 0 and then 1.
            for (remove in data.removeItems) {
                val indexOfFirst = sourceItems.indexOfFirst { r -> r.id == remove.id }
                if (indexOfFirst != -1) {
                    sourceItems.removeAt(indexOfFirst)
                    horizonNodeAdapter.notifyItemRemoved(indexOfFirst)
                }
            }
            data.removeItems.clear()
        } else {
            // With nothing pending, the whole list is refreshed.
            horizonNodeAdapter.notifyDataSetChanged()
        }
    }
}
