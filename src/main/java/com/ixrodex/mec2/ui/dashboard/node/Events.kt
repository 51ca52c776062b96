/*
 * Data holder for a dashboard node of event items, with loading, paging and pending insert and
 * remove lists.
 */
package com.ixrodex.mec2.ui.dashboard.node

import com.ixrodex.mec2.data.model.EventCommunityItem

/**
 * Only list and index must be passed; every other field has a default.
 */
data class Events constructor(
    val name: String = "",
    val list: ArrayList<EventCommunityItem>,
    var isLoading: Boolean = true,
    var insertItems: ArrayList<EventCommunityItem> = arrayListOf(),
    var removeItems: ArrayList<EventCommunityItem> = arrayListOf(),
    var hasMore: Boolean = true,
    val index: Int
) : NodeViewEntity
