/*
 * Contract for a discover screen host, exposing its activity and render flag, with do-nothing
 * defaults for reloading, paging and opening recommended settings.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.Job

interface DiscoverDelegate {
    val ctx: BasicActivity
    var isUIRendered: Boolean
    /**
     * By default nothing reloads and the result is null, so callers must handle a missing Job.
     */
    fun reload(
        filters: List<DiscoverFilterItem> = emptyList(), kw: String = "",
        recommended: Boolean
    ): Job? = null

    fun onLoadMore(
        filters: List<DiscoverFilterItem> = emptyList(), kw: String = "",
        recommended: Boolean
    ) {
    }
    fun openRecommendedSetting() {
    }
}
