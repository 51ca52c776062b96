/*
 * Binds an Events node into a dashboard row that holds a title, a progress indicator and a
 * horizontal RecyclerView of items. Each bind shows or hides the progress bar, sets up load-more,
 * and keeps a HorizonNodeAdapter whose list is the same object as the node's list. It then applies
 * any queued inserts or removals with item-level notifications. The bound view is cached by node
 * index in viewHolders, which visibleItems reads later to estimate how many items show on screen.
 */
package com.ixrodex.mec2.ui.dashboard.pageEvents

import android.util.SparseArray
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
import com.ixrodex.mec2.ui.dashboard.node.Events
import com.ixrodex.mec2.ui.widget.LeftSpacingItemDecoration
import com.ixrodex.utils.AppTime
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dimen

import java.time.ZonedDateTime

class MyEventsUIBinder(
    val delegate: HorizonItemViewDelegate,
    private val loadMore: HorizonLoadMore,
) : AndroidxViewBinder<Events>() {

    /**
     * Keyed by Events.index and filled only in onBindView, so visibleItems returns 2 for a node
     * that has not been bound yet.
     */
    private val viewHolders = SparseArray<View>()

    /**
     * Example: first visible position 3 and last 7 give 4. First 0 and last 1 give 1, which is
     * raised to 2. A missing view or layout manager also yields 2.
     */
    fun visibleItems(data: Events): Int {
        return viewHolders.get(data.index)
            ?.let {
                val rcy = it.findViewById<RecyclerView>(R.id.mec2_dashboard_recyclerview)

                val layoutManager = rcy.layoutManager as LinearLayoutManager?
                if (layoutManager == null) {
                    2
                } else {
                    val visibleItems =
                        layoutManager.findLastVisibleItemPosition() -
                                layoutManager.findFirstVisibleItemPosition()
                    if (visibleItems >= 2) {
                        visibleItems
                    } else {
                        2
                    }
                }
            }
            ?: 2
    }

    override fun getLayoutId(): Int {
        return R.layout.mec2_dashboard_node_events
    }

    override fun onBindView(itemView: View, data: Events, index: Int) {
        val list = data.list

        itemView.findViewById<LinearLayoutCompat>(R.id.mec2_progress_bar)
            .visible(data.isLoading)

        // The flag is set before attachTo, so loadMore sees this node's hasMore value when it is
        // attached.
        loadMore.enableLoadMore = data.hasMore

        loadMore.attachTo(
            itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_recyclerview),
            data
        )

        viewHolders.put(data.index, itemView)

        LeftSpacingItemDecoration(dimen(itemView.context, R.dimen.dp_6)).attachTo(
            itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_recyclerview)
        )

        val isTodayEvent = data.name == "Today"

        // A new layout manager and adapter are built only when there is no adapter or the
        // adapter's list is not the same instance (identity check) as data.list. Otherwise the
        // existing adapter is kept and only the queued changes are applied.
        var horizonNodeAdapter = itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_recyclerview)
            .adapter as HorizonNodeAdapter?

        if (horizonNodeAdapter == null || horizonNodeAdapter.resultList !== data.list) {
            val horizonLayoutManager = LinearLayoutManager(itemView.context)
            horizonLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_recyclerview)
                .layoutManager = horizonLayoutManager

            horizonNodeAdapter = HorizonNodeAdapter(delegate)
            // The adapter holds data.list itself rather than a copy, so the list changes made in
            // updateHorizonList are what the adapter displays.
            horizonNodeAdapter.resultList = data.list
            itemView.findViewById<RecyclerView>(R.id.mec2_dashboard_recyclerview)
                .adapter = horizonNodeAdapter

            updateHorizonList(data, horizonNodeAdapter)
        } else {
            updateHorizonList(data, horizonNodeAdapter)
        }


        // Only an exact "Today" name matches. Its title becomes "Today, " plus the current date in
        // "MMM d" form, while other names are shown as given.
        if (isTodayEvent) {
            itemView.findViewById<TextView>(R.id.node_title).text = "Today, " + AppTime.formatZoneDateTime(
                ZonedDateTime.now(),
                "MMM d"
            )
        } else {
            itemView.findViewById<TextView>(R.id.node_title).text = data.name
        }
    }

    /**
     * Inserts win over removals in a single call. If both queues hold items, the removals stay
     * queued until a later bind.
     */
    private fun updateHorizonList(
        data: Events,
        horizonNodeAdapter: HorizonNodeAdapter,
    ) {
        val list = data.list
        // An empty list triggers a full refresh, and processing then continues with the queues.
        if (list.isEmpty()) {
            horizonNodeAdapter.notifyDataSetChanged()
        }
        if (data.insertItems.isNotEmpty()) {
            val size = list.size
            val currentIds = list.map { it.id }
            // Items whose id is already present are skipped. Example: list ids [1,2] and
            // insertItems [2,3] append only 3, then notify one item inserted at position 2.
            val insertList = data.insertItems.filterNot { it.id in currentIds }
            list.addAll(insertList)
            horizonNodeAdapter.notifyItemRangeInserted(size, insertList.size)
            data.insertItems.clear()
        } else if (data.removeItems.isNotEmpty()) {
            // Positions are removed from highest to lowest so that each removal leaves the
            // remaining positions valid. Ids that are not found give -1 and are skipped.
            data.removeItems.map { ev ->
                list.indexOfFirst { it.id == ev.id }
            }.sortedDescending().forEach { index ->
                if (index != -1) {
                    list.removeAt(index)
                    horizonNodeAdapter.notifyItemRemoved(index)
                }
            }
            data.removeItems.clear()
        }
    }
}
