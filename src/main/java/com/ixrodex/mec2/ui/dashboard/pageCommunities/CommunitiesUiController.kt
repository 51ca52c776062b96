/*
 * Drives a RecyclerView with two sections for the communities page: a row of saved communities and
 * a discover section with filters and paged results. renderUI resets both sections to placeholder
 * nodes. It then fetches the saved list and the filters at the same time, and the filter fetch
 * also loads the first discover page. Bookmark taps call the API first, then change the shared
 * displayNode list and notify the adapter by index. Each section has its own page index, which is
 * reset to 0 on render or reload and raised before load-more fetches; the fetch methods read it to
 * choose between clearing and appending. Refresh and foreground broadcasts re-render while the
 * fragment is visible.
 */
package com.ixrodex.mec2.ui.dashboard.pageCommunities

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.data.model.UpdateType
import com.ixrodex.mec2.data.source.network.EVENTS_PAGE_SIZE
import com.ixrodex.mec2.data.source.network.EventCommunityApi
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.mec2.ui.dashboard.HorizonLoadMore
import com.ixrodex.mec2.ui.dashboard.node.Community
import com.ixrodex.mec2.ui.dashboard.node.Discover
import com.ixrodex.mec2.ui.dashboard.node.EmptyUI
import com.ixrodex.mec2.ui.dashboard.node.NodeViewEntity
import com.ixrodex.mec2.ui.dashboard.node.deepCopy
import com.ixrodex.mec2.ui.dashboard.node.nodeDiscover.DiscoverDelegate
import com.ixrodex.mec2.ui.dashboard.node.nodeDiscover.DiscoverUIBinder
import com.ixrodex.mec2.ui.dashboard.node.nodeDiscover.TabVo
import com.ixrodex.mec2.ui.dashboard.node.nodeEmpty.EmptyUIBinder
import com.ixrodex.mec2.ui.dashboard.node.resetDataToNormal
import com.ixrodex.mec2.viewmodel.DashboardViewModel
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.replaceAt
import com.melvetix.common.ext.toArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import me.drakeet.multitype.MultiTypeAdapter

/**
 * Acts as the DiscoverDelegate for DiscoverUIBinder and owns the adapter, the node list and the
 * paging state behind it.
 */
class CommunitiesUiController(
    val viewModel: DashboardViewModel,
    val fragment: BasicFragment,
    private val recyclerView: RecyclerView,
) : DiscoverDelegate {
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * Backs the adapter and is searched by node type or name. renderUI replaces it with a new
     * list, so node lookups must be read again after a render.
     */
    private var displayNode: ArrayList<NodeViewEntity> = ArrayList()
    /**
     * A value of 0 means a fresh first page; fetchMyEventList shows the empty state only when an
     * empty response arrives on page 0.
     */
    private var currentCommunityPageIndex = 0
    private var currentDiscoverPageIndex = 0
    override val ctx: BasicActivity = recyclerView.context as BasicActivity
    /**
     * Set true only after both initial fetches in renderUI finish without throwing.
     */
    override var isUIRendered: Boolean = false
    private val horizonLoadMore: HorizonLoadMore
    private val communityHorizonImpl: CommunitiesHorizonItemsImpl
    private val communityBinder: MyCommunityBinder
    private val discoverBinder: DiscoverUIBinder
    private val api = EventCommunityApi()
    /**
     * Both jobs are cancelled at the start of renderUI so an earlier render or saved-row page load
     * stops before the node list is rebuilt.
     */
    private var jobLoadMore: Job? = null
    private var jobRender: Job? = null

    override fun onLoadMore(
        filters: List<DiscoverFilterItem>,
        kw: String,
        recommended: Boolean,
    ) {
        fragment.lifecycleScope.launch {
            // The index is raised before the fetch, so after a reload on page 0 the first
            // load-more requests page 1 and appends to it.
            currentDiscoverPageIndex += 1
            fetchAllList(filters, kw, recommended)
        }
    }

    override fun openRecommendedSetting() {
        CxTrackingFirebase.cxTracking("communities_discover").name("Settings").submit()
        // The result callback ignores resultCode and simulates a tap on the recommended tab, if
        // the binder has one.
        SimpleRouter.P_STEP_EDIT_COMMUNITIES.startForResult(
            ctx,
            0,
            bundle = Bundle().apply {
                putSerializable("bundle.extra.arg_type", UpdateType)
                putBoolean("SYNC_EVENT_COMMUNITY_KEY", true)
            }
        ) { resultCode, intent ->
            discoverBinder.tabRecommended?.performClick()
        }
    }

    /**
     * Returns the launched Job so the caller can cancel or await it. A search is tracked as an
     * extra event on top of the tab event.
     */
    override fun reload(
        filters: List<DiscoverFilterItem>,
        kw: String,
        recommended: Boolean,
    ): Job {
        CxTrackingFirebase.cxTracking("communities_discover").name(if (recommended) "Recommended" else "All").submit()
        if (kw.isNotEmpty()) {
            CxTrackingFirebase.cxTracking("communities_discover").name("Search").submit()
        }

        return fragment.lifecycleScope.launch {
            // Resetting to 0 makes fetchAllList show the loading state and clear the old results
            // first.
            currentDiscoverPageIndex = 0
            fetchAllList(filters, kw, recommended)
        }
    }

    /**
     * Rebuilds the page from scratch. It cancels pending work, resets both page indexes, installs
     * placeholder nodes, then loads data in the activity's lifecycle scope.
     */
    fun renderUI(
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
    ) {
        jobLoadMore?.cancel()
        jobRender?.cancel()
        currentCommunityPageIndex = 0
        currentDiscoverPageIndex = 0
        displayNode = arrayListOf<NodeViewEntity>().apply {
            add(defaultCommunity())
            add(defaultDiscover())
        }
        this.multiTypeAdapter.setItems(displayNode)
        // Assigning the adapter again, together with notifyDataSetChanged, forces all rows to bind
        // to the new node list.
        recyclerView.adapter = this.multiTypeAdapter
        multiTypeAdapter.notifyDataSetChanged()
        jobRender = ctx.lifecycleScope.launch {
            try {
                // coroutineScope waits for both asyncs, and a failure in either one is rethrown
                // here so the catch below handles it.
                coroutineScope {
                    joinAll(
                        async { fetchMyEventList() },
                        async { fetchFilterList() }
                    )
                }
                // isRecommended is read again after the fetches, so a change made since
                // construction reaches the binder.
                if (isRecommended()) {
                    this@CommunitiesUiController.discoverBinder.launchWithRecommended = true
                }
                isUIRendered = true
                onSuccess?.invoke()
            } catch (e: Exception) {
                isUIRendered = false
                onFailure?.invoke(e)
            }
        }
    }

    init {
        // The paging callback for the saved row: each call moves to the next page and appends it
        // through fetchMyEventList.
        horizonLoadMore = HorizonLoadMore(refreshOrLoadMore = {
            jobLoadMore = fragment.lifecycleScope.launch {
                currentCommunityPageIndex += 1
                fetchMyEventList()
            }
        })

        // A tap removes the item when it is saved and adds it otherwise. onClickSave runs the same
        // logic in the fragment's scope.
        communityHorizonImpl = object : CommunitiesHorizonItemsImpl(this) {
            override suspend fun onClickItemAsync(
                data: EventCommunityItem,
                holder: AndroidxViewHolder,
            ): EventCommunityItem {
                return when (data.isSaved) {
                    true -> doRemoveSaved(data, holder)
                    else -> doAdd2Saved(data, holder)
                }
            }

            override fun onClickSave(data: EventCommunityItem, holder: AndroidxViewHolder) {
                fragment.lifecycleScope.launch {
                    onClickItemAsync(data, holder)
                }
            }
        }
        communityBinder = MyCommunityBinder(communityHorizonImpl, horizonLoadMore)
        discoverBinder = DiscoverUIBinder(
            viewModel,
            communityHorizonImpl,
            this@CommunitiesUiController,
            "communities",
            isRecommended()
        )
        multiTypeAdapter.register(EmptyUI::class.java, EmptyUIBinder())
        multiTypeAdapter.register(Community::class.java, communityBinder)
        multiTypeAdapter.register(Discover::class.java, discoverBinder)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = this@CommunitiesUiController.multiTypeAdapter
            setItemViewCacheSize(10)
            (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        }

        Mec2BroadcastHelper(ctx, fragment).watch(
            arrayOf(Mec2BroadcastHelper.Event.onRefreshDashboard, Mec2BroadcastHelper.Event.onAppForeground)
        ) {
            // Hidden fragments skip the rebuild; it runs again on the next broadcast received
            // while visible.
            if (!fragment.isHidden) {
                renderUI()
            }
        }
    }

    private fun isRecommended(): Boolean {
        return GlobalHelper.hasSetCommunity()
    }

    /**
     * A linear scan for the saved node by name. It gives -1 when that node has been replaced by
     * the empty node.
     */
    private val myCommunityNodeIndex: Int
        get() {
            var result = -1
            run breaking@{
                displayNode.forEachIndexed { index, nodeViewEntity ->
                    if (nodeViewEntity is Community && nodeViewEntity.name == "Saved Communities") {
                        result = index
                        return@breaking
                    }
                }
            }

            return result
        }

    private val discoverIndex: Int
        get() {

            var result = -1
            run breaking@{
                displayNode.forEachIndexed { index, nodeViewEntity ->
                    if (nodeViewEntity is Discover) {
                        result = index
                        return@breaking
                    }
                }
            }
            return result
        }

    private fun getDefaultTab(): TabVo {
        return if (GlobalHelper.hasSetCommunity()) TabVo.Recommended else TabVo.All
    }
    private fun defaultCommunity() = Community(
        name = "Saved Communities",
        list = arrayListOf(),
        insertItems = arrayListOf(),
        isLoading = true
    )

    private fun defaultDiscover() = Discover(
        name = "Discover", allFilterList = arrayListOf(),
        filterList = arrayListOf(),
        defaultTab = getDefaultTab()
    )

    /**
     * Unlike the other node getters, this one inserts a new default saved node at position 0 when
     * none exists, so reading it can grow displayNode.
     */
    private val myCommunityNode: Community
        get() {
            return displayNode.filterIsInstance(Community::class.java).firstOrNull {
                it.name == "Saved Communities"
            } ?: this.defaultCommunity().also {
                displayNode.add(0, it)
            }
        }

    /**
     * Returns the empty node already in the list, or a new instance that is not added to it.
     */
    private val emptyNode: EmptyUI
        get() {
            return displayNode.filterIsInstance(EmptyUI::class.java).firstOrNull()
                ?: EmptyUI(
                    name = "You haven’t saved any communities yet",
                    desc = "You can bookmark any community from the recommendations below."
                )
        }

    /**
     * When no Discover node is in the list, the default returned here is not inserted, so changes
     * to it do not reach the adapter.
     */
    private val discoverNode: Discover
        get() {
            return (displayNode.filterIsInstance(Discover::class.java).firstOrNull()
                ?: return defaultDiscover())
        }

    /**
     * Swaps the entry matching target for node, then notifies only if node is actually found in
     * the list.
     */
    private fun notifyWithReplace(
        node: NodeViewEntity,
        target: NodeViewEntity,
    ) {
        displayNode.replaceAt(node) { it == target }
        val i = displayNode.indexOf(node)
        if (i != -1) {
            multiTypeAdapter.notifyItemChanged(i)
        }
    }

    /**
     * Runs after a successful API call. It flips isSaved, updates the bookmark icon, changes the
     * saved row, then mirrors the flag onto the matching discover result.
     */
    private suspend fun handleNodeItemChange(
        data: EventCommunityItem,
        holder: AndroidxViewHolder,
    ): EventCommunityItem {
        CxTrackingFirebase.cxTracking("dashboard_communities").name("Bookmark").addition1(data.name).submit()
        data.isSaved = !data.isSaved
        holder.itemView.findViewById<ImageView>(R.id.mec2_btn_bookmark).isSelected =
            data.isSaved
        when (data.isSaved) {
            true -> {
                // Removes the empty state. myCommunityNode below then adds the saved node back at
                // index 0 if it had been replaced.
                displayNode.remove(emptyNode)
                myCommunityNode.insertItems.add(data)
                myCommunityNode.isLoading = false
                multiTypeAdapter.notifyItemChanged(myCommunityNodeIndex)
                return data
            }

            else -> {
                // Matched by id. An item saved earlier in this session may be only in insertItems,
                // in which case removes is empty.
                val removes = myCommunityNode.list.filter { it.id == data.id }
                myCommunityNode.removeItems.addAll(removes)
                when {
                    // Example: unsaving the only item, when list has size 1 and that item matches,
                    // replaces the whole saved row with the empty node.
                    removes.isNotEmpty() && myCommunityNode.list.size == 1 -> notifyWithReplace(
                        emptyNode,
                        myCommunityNode
                    )

                    else -> {
                        multiTypeAdapter.notifyItemChanged(myCommunityNodeIndex)
                        // Refill the saved list when too few items remain to fill the row
                        if (myCommunityNode.list.size <= communityBinder.visibleItems()) {
                            currentCommunityPageIndex = 0
                            fetchMyEventList()
                        }
                    }
                }
            }
        }

        // Keeps the discover section's copy in sync, so the same community shows the same bookmark
        // state in both sections.
        val s = discoverNode.resultList.firstOrNull { it.id == data.id }
        s?.isSaved = data.isSaved
        multiTypeAdapter.notifyItemChanged(discoverIndex)
        return data
    }

    /**
     * A null response or a failed result shows a toast and returns data unchanged, with isSaved
     * not flipped.
     */
    suspend fun doAdd2Saved(data: EventCommunityItem, holder: AndroidxViewHolder): EventCommunityItem {
        fragment.xPopLoading()
        when (api.addCommunity(id = data.id)?.isSucceeded()) {
            true -> {
                fragment.xPopDismiss()
                return handleNodeItemChange(data, holder)
            }

            else -> {
                fragment.xPopDismiss()
                fragment.toast("Oops, saved community failed.")
                return data
            }
        }
    }

    /**
     * The removal counterpart of doAdd2Saved, with the same failure handling.
     */
    suspend fun doRemoveSaved(data: EventCommunityItem, holder: AndroidxViewHolder): EventCommunityItem {
        fragment.xPopLoading()
        when (api.delCommunity(id = data.id)?.isSucceeded()) {
            true -> {
                fragment.xPopDismiss()
                return handleNodeItemChange(data, holder)
            }

            else -> {
                fragment.xPopDismiss()
                fragment.toast("Oops, un-save community failed.")
                return data
            }
        }
    }

    /**
     * A null response or null data changes nothing. A full page of EVENTS_PAGE_SIZE items sets
     * hasMore, and a shorter page marks the end.
     */
    private suspend fun fetchMyEventList() {
        val response: ApiListResponse<EventCommunityItem> =
            api.savedCommunities(currentPageIndex = currentCommunityPageIndex) ?: return

        val data = response.data

        when {
            data == null -> {}
            // An empty page after page 0 falls through to the else branch, which clears hasMore
            // and appends nothing.
            data.isEmpty() && (currentCommunityPageIndex == 0) -> {
                notifyWithReplace(emptyNode, myCommunityNode)
            }

            else -> {
                myCommunityNode.apply {
                    hasMore = data.size == EVENTS_PAGE_SIZE
                    isLoading = false
                    insertItems.addAll(data)
                }
                multiTypeAdapter.notifyItemChanged(myCommunityNodeIndex)
            }
        }
    }

    private suspend fun fetchAllList(
        filterList: List<DiscoverFilterItem>? = null,
        kw: String = "",
        recommended: Boolean,
    ) {
        // Only a fresh load shows the result spinner; load-more pages append without it.
        if (currentDiscoverPageIndex == 0) {
            discoverNode.apply { isLoadingResult = true }
            multiTypeAdapter.notifyItemChanged(discoverIndex)
        }

        // A null response returns without changing the node or notifying the adapter.
        val response =
            api.communities(filters = filterList ?: listOf(), kw, recommended, currentPageIndex = currentDiscoverPageIndex)
                ?: return

        val data = response.data ?: listOf()
        discoverNode.apply {
            isLoadingResult = false
            when (currentDiscoverPageIndex) {
                // Old results are cleared only for page 0; later pages are queued in insertItems.
                0 -> resultList.clear()
            }
            hasMore = data.size == EVENTS_PAGE_SIZE
            insertItems.addAll(data)
            errorMsg = response.message ?: ""
            // noPreferences is set only in recommended mode when the server also returns a
            // non-empty message.
            noPreferences = !response.message.isNullOrEmpty() && recommended
        }

        multiTypeAdapter.notifyItemChanged(discoverIndex)
    }

    private suspend fun fetchFilterList() {
        val response = api.communitiesFilters()
        val items = response?.data.toArrayList()
        // Loads the first discover page with the fetched filters before the filter state is set on
        // the node.
        fetchAllList(items, recommended = isRecommended())
        discoverNode.apply {
            isLoadingFilter = false
            // resultList is cleared after the page fetch, while that fetch queued its rows in
            // insertItems.
            resultList.clear()
        }

        if (items.isNotEmpty()) {
            discoverNode.filterList.addAll(items)
            // filterList keeps the fetched items, while allFilterList gets deep copies reset to
            // normal, so the two lists never share filter objects.
            val copied = items.deepCopy()

            copied.forEach { f ->
                f.resetDataToNormal()
            }
            discoverNode.allFilterList = copied.toArrayList()
            multiTypeAdapter.notifyItemChanged(discoverIndex)
        }
    }

    /**
     * Delegates to the discover binder, which holds the filter state.
     */
    fun getFilters(): Pair<ArrayList<DiscoverFilterItem>, ArrayList<DiscoverFilterItem>> {
        return discoverBinder.getFilters()
    }

    /**
     * The row views are exposed through the binders and are null when the binder returns none.
     */
    val community: View?
        get() {
            return communityBinder.getCommunityView()
        }

    val communityDiscover: View?
        get() {
            return discoverBinder.getDiscover()
        }
}
