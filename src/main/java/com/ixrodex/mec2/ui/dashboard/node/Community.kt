/*
 * UI state for a community node: its item list, a loading flag, a has-more flag and item lists to
 * insert and remove.
 */
package com.ixrodex.mec2.ui.dashboard.node

import com.ixrodex.mec2.data.model.EventCommunityItem

import java.util.ArrayList

/**
 * copy() passes on the same ArrayList instances, so changing one copy's lists also changes the
 * other's.
 */
data class Community(
    val name: String = "",
    val list: ArrayList<EventCommunityItem>,
    var isLoading: Boolean = true,
    var insertItems:ArrayList<EventCommunityItem> = arrayListOf(),
    var removeItems:ArrayList<EventCommunityItem> = arrayListOf(),
    var hasMore:Boolean=true
) :NodeViewEntity
