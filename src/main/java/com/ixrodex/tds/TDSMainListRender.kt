/*
 * Turns host visitors into a single-column list of visitor rows grouped under day headers.
 * Construction registers a binder for each row type, sets up a sticky-header grid with one span,
 * and attaches the adapter, so render can then be called any number of times. Each render rebuilds
 * the whole data set.
 */
package com.ixrodex.tds

import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.tds.model.HostVisitor
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeadersGridLayoutManager

class TDSMainListRender(
    private val recyclerView: RecyclerView,
    private val onClickRemove: (HostVisitor) -> Unit
) {
    /**
     * One adapter instance is kept for the renderer's lifetime, and render returns it.
     */
    private val multiTypeAdapter = ExpandAdapter()

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        multiTypeAdapter.register(TDSDateBean::class, TDSDateBinder())
        // The remove callback is handed to the visitor-row binder.
        multiTypeAdapter.register(TDSBean::class, TDSBinder(onClickRemove))
        recyclerView.layoutManager =
            StickyHeadersGridLayoutManager<RecyclerView.ViewHolder>(recyclerView.context, 1)

        recyclerView.adapter = multiTypeAdapter
    }

    fun render(visitors: List<HostVisitor> = emptyList()): ExpandAdapter {
        multiTypeAdapter.setData(createDisplayList(visitors))

        // Every render ends in a full refresh, with no diffing against the previous list.
        multiTypeAdapter.notifyDataSetChanged()
        return multiTypeAdapter
    }

    private fun createDisplayList(visitors: List<HostVisitor>): MutableList<NodeWrap> {
        val tdsMainList = mutableListOf<NodeWrap>()

        // groupBy keeps keys in order of first appearance, so headers follow the input order, not
        // calendar order. Visitors within a day keep their input order, and an empty input gives
        // an empty list.
        val list = visitors.groupBy {
            formatDate(it.arrivalDatetimeUTC)
        }
        list.entries.forEach {
            // Each day header starts expanded, with one child node per visitor.
            val tdsDateWrap = NodeWrap(TDSDateBean(it.key), isExpanded = true)
            it.value.forEach { hostVisitor ->
                tdsDateWrap.addChildNode(TDSBean(hostVisitor))
            }
            tdsMainList.add(tdsDateWrap)
        }

        return tdsMainList
    }

    private fun formatDate(formatDate: String): String {
        // Days are cut in the current meeting's zone, so arrivals on different UTC days can share
        // one header.
        val zoneId = GlobalHelper.meeting.getZoneId()
        return AppTime.format_ISO8601(formatDate, "EEEE, MMMM d,yyyy", zoneId)
    }

}
