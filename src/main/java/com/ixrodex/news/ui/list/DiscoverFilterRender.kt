package com.ixrodex.news.ui.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Lists the sub-filters of one news filter; entries with their own sub-filters show as groups.
 */
class DiscoverFilterRender(
    val recyclerView: RecyclerView,
    singleSelectMode: Boolean,
    status: NewsFilterCheckStatus
) {
    val adapter = MultiTypeAdapter()

    init {
        adapter.register(GroupItem::class.java, GroupItemBinder(status))
        adapter.register(SingleItem::class.java, SingleItemBinder(status, singleSelectMode) {})
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    fun renderList(items: List<FilterSubEntity>, keyword: String = "") {
        adapter.items = items
            .filter { keyword.isEmpty() || it.name.contains(keyword, true) }
            .map { if (it.filters.isNullOrEmpty()) SingleItem(it) else GroupItem(it) }
        adapter.notifyDataSetChanged()
    }
}
