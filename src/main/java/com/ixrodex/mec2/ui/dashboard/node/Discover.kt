package com.ixrodex.mec2.ui.dashboard.node

import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.ui.dashboard.node.nodeDiscover.TabVo

import java.util.ArrayList

/**
 * Discover UI状态
 */
data class Discover (
    val name: String = "",
    var filterList:ArrayList<DiscoverFilterItem> = arrayListOf(),
    var allFilterList:ArrayList<DiscoverFilterItem> = arrayListOf(),
    val resultList:ArrayList<EventCommunityItem> = arrayListOf(),
    var keyword: String = "",
    var isLoadingFilter:Boolean = true,
    var isLoadingResult:Boolean = true,
    var noPreferences:Boolean=false,
    var errorMsg: String = "",
    var insertItems: ArrayList<EventCommunityItem> = arrayListOf(),
    var hasMore: Boolean = true,
    val index:Int = 0,
    var defaultTab:TabVo = TabVo.All
) : NodeViewEntity
