/*
 * Runs the events dashboard list. The RecyclerView shows a list of section nodes: My Events, an
 * optional Today section, an empty placeholder and Discover. A MultiTypeAdapter draws each node
 * through the binder registered for its class. renderUI resets paging and rebuilds the nodes, then
 * fetches saved events and the Discover filters with their first result page at the same time.
 * Bookmark taps go through eventsHorizonImpl to doAdd2Saved or doRemoveSaved, which call the API
 * and then handleNodeItemChange to update every section. Paging is kept in three page counters:
 * page 0 clears a section, and a full page of EVENTS_PAGE_SIZE items keeps hasMore on.
 */
package com.ixrodex.mec2.ui.dashboard.pageEvents

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.data.model.UpdateType
import com.ixrodex.mec2.data.source.network.EVENTS_PAGE_SIZE
import com.ixrodex.mec2.data.source.network.EventCommunityApi
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.mec2.ui.dashboard.HorizonLoadMore
import com.ixrodex.mec2.ui.dashboard.node.Discover
import com.ixrodex.mec2.ui.dashboard.node.EmptyUI
import com.ixrodex.mec2.ui.dashboard.node.Events
import com.ixrodex.mec2.ui.dashboard.node.NodeViewEntity
import com.ixrodex.mec2.ui.dashboard.node.deepCopy
import com.ixrodex.mec2.ui.dashboard.node.resetDataToNormal
import com.ixrodex.mec2.ui.dashboard.node.nodeDiscover.DiscoverDelegate
import com.ixrodex.mec2.ui.dashboard.node.nodeDiscover.DiscoverUIBinder
import com.ixrodex.mec2.ui.dashboard.node.nodeDiscover.TabVo
import com.ixrodex.mec2.ui.dashboard.node.nodeEmpty.EmptyUIBinder
import com.ixrodex.mec2.viewmodel.DashboardViewModel
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.replaceAt
import com.melvetix.common.ext.toArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Acts as the DiscoverDelegate for discoverBinder, so the Discover section calls back into reload,
 * onLoadMore and openRecommendedSetting here.
 */
class EventsUiController(val viewModel: DashboardViewModel, val fragment: BasicFragment,
    private val recyclerView: RecyclerView
) :
    DiscoverDelegate {
    /**
     * The cast throws if the RecyclerView was inflated with a context that is not a BasicActivity.
     */
    override val ctx: BasicActivity = recyclerView.context as BasicActivity


    /**
     * Holds the adapter's items. renderUI replaces it with a new list and passes that to setItems,
     * and every notify call below uses positions in this list.
     */
    private var displayNode = arrayListOf<NodeViewEntity>()
    private val multiTypeAdapter = MultiTypeAdapter()
    private val broadcastHelper = Mec2BroadcastHelper(ctx, fragment.viewLifecycleOwner)
    /**
     * The load-more callback receives the node that reached its end. Index 0 (My Events) and index
     * 1 (Today) move to their next page, and other nodes are ignored. The job is stored so that
     * renderUI can cancel a page load that is still running.
     */
    private val horizonLoadMore = HorizonLoadMore {
        jobLoadMore = fragment.lifecycleScope.launch {
            when {
                it is Events && it.index == 0 -> {
                    currentEventPageIndex++
                    fetchMyEventList()
                }
                it is Events && it.index == 1 -> {
                    currentTodayPageIndex++
                    fetchToDayList()
                }
            }
        }
    }
    /**
     * Shared by the My Events and Discover binders, so a bookmark tap in either section takes the
     * same path. Saved items are removed, and unsaved ones are added.
     */
    private val eventsHorizonImpl = object : EventsHorizonItemsImpl(ctx) {
        override suspend fun onClickItemAsync(
            data: EventCommunityItem,
            holder: AndroidxViewHolder
        ): EventCommunityItem {
            return if (data.isSaved) doRemoveSaved(data, holder)
            else doAdd2Saved(data, holder)
        }

        override fun onClickSave(data: EventCommunityItem, holder: AndroidxViewHolder) {
            // The returned item is discarded here. The coroutine is tied to the fragment's
            // lifecycle.
            fragment.lifecycleScope.launch { onClickItemAsync(data, holder) }
        }
    }
    private val eventsBinder = MyEventsUIBinder(eventsHorizonImpl, horizonLoadMore)
    /**
     * isRecommended() is read once, when the controller is built. Later changes reach the binder
     * only through launchWithRecommended and tab clicks.
     */
    private val discoverBinder = DiscoverUIBinder(viewModel,
        eventsHorizonImpl,
        this, "events", isRecommended())
    private val api = EventCommunityApi()
    override var isUIRendered: Boolean = false
    /**
     * Discover paging: reload and renderUI set it to 0, and onLoadMore increments it before
     * fetching.
     */
    private var currentDiscoverPageIndex = 0
    private var jobLoadMore: Job? = null
    private var jobRender: Job? = null

    /**
     * The Recommended tab is the default only when GlobalHelper.hasSetEvents() reports that event
     * preferences exist.
     */
    private fun getDefaultTab(): TabVo {
        return if (GlobalHelper.hasSetEvents()) TabVo.Recommended else TabVo.All
    }

    private fun isRecommended(): Boolean {
        return GlobalHelper.hasSetEvents()
    }

    /**
     * Lookups match on the section name and return -1 when that section is not in displayNode.
     */
    private fun getTodayIndex() = displayNode.indexOfFirst { it is Events && it.name == "Today" }
    private fun getMyEventIndex() =
        displayNode.indexOfFirst { it is Events && it.name == "My Events" }

    private fun getDiscoverIndex() = displayNode.indexOfFirst { it is Discover }
    private fun defaultEvents() :Events{
        return Events("My Events", arrayListOf(), true, index = 0)
    }
    private fun defaultToday() : Events{
        return Events("Today", arrayListOf(), false, index = 1)
    }
    private fun defaultDiscover() : Discover{
        return Discover("Discover", arrayListOf(), arrayListOf(), defaultTab = getDefaultTab())
    }
    /**
     * When My Events is missing, for example after the empty placeholder replaced it, this creates
     * a default node and inserts it at position 0 without notifying the adapter.
     */
    private fun getMyEventsNode(): Events {
        return displayNode.filterIsInstance<Events>().find { it.name == "My Events" }
            ?: defaultEvents().apply { displayNode.add(0,this) }
    }

    /**
     * Like getMyEventsNode, this inserts a default Today node at position 0, with no adapter
     * notification, when none exists.
     */
    private fun getTodayNode(): Events {
        return displayNode.filterIsInstance<Events>().find { it.name == "Today" }
            ?: defaultToday().apply { displayNode.add(0,this) }
    }
    /**
     * A missing placeholder is returned as a new instance and is not added to displayNode.
     */
    private fun getEmptyNode(): EmptyUI {
        return displayNode.filterIsInstance<EmptyUI>().firstOrNull()
            ?: EmptyUI("You haven’t saved any events yet",
                "Explore and bookmark the events below.")
    }
    /**
     * A missing Discover node is returned as a new default instance that is not in displayNode, so
     * changes made to it are not shown.
     */
    private fun getDiscoverNode(): Discover {
        return displayNode.filterIsInstance<Discover>().firstOrNull() ?: defaultDiscover()
    }

    /**
     * Uses contains, so the result depends on the node's equals.
     */
    private fun isNotAdd(node: NodeViewEntity) = !displayNode.contains(node)
    /**
     * Checks for the Today section by index 1 rather than by name.
     */
    private fun safeHaveTodayNode(): Boolean {
        return displayNode.filterIsInstance<Events>().any { it.index == 1 }
    }

    /**
     * True when any Today node already lists an item with the same id.
     */
    private fun safeIsApiToDay(item: EventCommunityItem): Boolean {
        return displayNode.filterIsInstance<Events>().filter { it.index == 1 }
            .any { it.list.any { it.id == item.id } }
    }



    /**
     * A new node goes to the top with an insert notification. A node already present is only
     * marked as changed at its current position.
     */
    private fun notifyWithInsert(node: NodeViewEntity) {
        if (isNotAdd(node)) {
            displayNode.add(0, node)
            multiTypeAdapter.notifyItemInserted(0)
        } else {
            multiTypeAdapter.notifyItemChanged(displayNode.indexOf(node))
        }
    }
    /**
     * The change is reported at the position where node ends up. If node is not in the list
     * afterwards, nothing is notified.
     */
    private fun notifyWithReplace(node: NodeViewEntity, target:NodeViewEntity) {
        displayNode.replaceAt(node) { it == target }
        val index = displayNode.indexOf(node)
        if (index > -1) {
            multiTypeAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Records the last visible position and that item's top before before() runs, then
     * restores the list to that position and offset.
     */
    fun scrollTop(before:()->Unit){
        // Returns without calling before() when no layout manager is set.
        val manager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        val lastVisibleItem = manager.findLastVisibleItemPosition()
        // Defaults to offset 0 when the position has no attached view, for example in an empty
        // list.
        val itemViewTop = manager.findViewByPosition(lastVisibleItem)?.top ?: 0
        before()
        manager.scrollToPositionWithOffset(lastVisibleItem,
            itemViewTop
        )
    }

    /**
     * Runs only after the save or unsave request succeeded. It flips isSaved, updates the bookmark
     * icon, broadcasts onEventsChanges with isAdd, then brings My Events, Today and Discover in
     * line with the new state.
     */
    private suspend fun handleNodeItemChange(
        data: EventCommunityItem, holder: AndroidxViewHolder
    ): EventCommunityItem {
        CxTrackingFirebase.cxTracking("dashboard_events")
            .name("Bookmark")
            .addition1(data.name)
            .submit()
        data.isSaved = !data.isSaved
        holder.itemView.findViewById<ImageView>(R.id.mec2_btn_bookmark).isSelected = data.isSaved
        broadcastHelper.send(
            Mec2BroadcastHelper.Event.onEventsChanges, bundleOf("isAdd" to data.isSaved)
        )
        val adapterPosition = holder.bindingAdapterPosition
        if (!data.isSaved) {
            // Matches are queued in removeItems rather than removed from list, so list still holds
            // them for the size checks below.
            val last = getMyEventsNode().list.filter { it.id == data.id }
            getMyEventsNode().removeItems.addAll(last)
            // Unsaving the only saved item swaps My Events for the empty placeholder. For example,
            // list [A] minus A gives last == [A] == list.
            if (getMyEventsNode().list.size == 1 && last == getMyEventsNode().list) {
                notifyWithReplace(getEmptyNode(), getMyEventsNode())
            }else {
                multiTypeAdapter.notifyItemChanged(getMyEventIndex())
                // If the items left after the removal would not exceed what the binder shows
                // (eventsBinder.visibleItems), My Events is fetched again from page 0 to refill
                // it. For example, 4 items minus 1 leaves 3, which triggers a refetch when 3 or
                // more are visible.
                val outList =
                    getMyEventsNode().list.size - last.size <= eventsBinder.visibleItems(getMyEventsNode())
                if (outList) {
                    currentEventPageIndex = 0
                    fetchMyEventList()
                }
            }

            // This only runs when the item appears in an existing Today section. The same rules
            // apply there, except that removing its last item drops the Today node entirely.
            if (safeIsApiToDay(data) && safeHaveTodayNode()) {
                val todayMatches = getTodayNode().list.filter { it.id == data.id }
                getTodayNode().removeItems.addAll(todayMatches)
                if (getTodayNode().list.size == 1 && getTodayNode().list == todayMatches) {
                    displayNode.remove(getTodayNode())
                    multiTypeAdapter.notifyItemRemoved(getTodayIndex())
                }else {
                    multiTypeAdapter.notifyItemChanged(getTodayIndex())
                    val outList =
                        getTodayNode().list.size - todayMatches.size <= eventsBinder.visibleItems(getTodayNode())
                    if (outList) {
                        currentTodayPageIndex = 0
                        fetchToDayList()
                    }
                }
            }

            // Discover keeps its own copies of the items, so the bookmark flag is copied over by
            // id before the section is redrawn.
            getDiscoverNode().resultList.firstOrNull { it.id == data.id }?.apply {
                isSaved = data.isSaved
            }
            multiTypeAdapter.notifyItemChanged(getDiscoverIndex())
        } else {
            // Saving swaps the empty placeholder for a new My Events node in its place, and both
            // lists restart from page 0.
            notifyWithReplace(defaultEvents(), getEmptyNode())
            currentTodayPageIndex = 0
            fetchToDayList()
            currentEventPageIndex = 0
            fetchMyEventList()
        }
        return data
    }

    internal suspend fun doAdd2Saved(
        data: EventCommunityItem, holder: AndroidxViewHolder
    ): EventCommunityItem {
        // A null or failed response shows a toast and returns the item unchanged, so isSaved and
        // the UI stay as they were.
        val response = api.addEvent(data.id)
        if (response == null || !response.isSucceeded) {
            fragment.toast("Oops, saved events failed.")
            return data
        }
        return handleNodeItemChange(data, holder)
    }

    internal suspend fun doRemoveSaved(
        data: EventCommunityItem, holder: AndroidxViewHolder
    ): EventCommunityItem {
        // Same failure handling as doAdd2Saved, for the delete request.
        val response = api.delEvent(data.id)
        if (response == null || !response.isSucceeded) {
            fragment.toast("Oops, un-save events failed.")
            return data
        }
        return handleNodeItemChange(data, holder)
    }

    /**
     * Page counters for My Events and Today. The load-more callback increments them, and renderUI
     * and handleNodeItemChange reset them to 0.
     */
    internal var currentEventPageIndex = 0
    internal var currentTodayPageIndex = 0
    /**
     * A null response or null data returns early with nothing changed. An empty first page shows
     * the placeholder instead. Any other page is queued in insertItems, and a full page of
     * EVENTS_PAGE_SIZE items keeps hasMore true.
     */
    internal suspend fun fetchMyEventList() {
        val api = api.savedEvents(currentEventPageIndex)
        api ?: return
        val eventCommunityList = api.data ?: return
        if (currentEventPageIndex == 0) {
            // Page 0 starts the section over. getMyEventsNode here can re-create My Events if the
            // placeholder had replaced it.
            getMyEventsNode().list.clear()
            multiTypeAdapter.notifyItemChanged(getMyEventIndex())
        }

        if (eventCommunityList.isEmpty() && currentEventPageIndex == 0) {
            notifyWithReplace(getEmptyNode(), getMyEventsNode())
        } else {
            getMyEventsNode().hasMore = eventCommunityList.size == EVENTS_PAGE_SIZE
            getMyEventsNode().isLoading = false
            getMyEventsNode().insertItems.addAll(eventCommunityList)
            multiTypeAdapter.notifyItemChanged(getMyEventIndex())
        }
    }

    internal suspend fun fetchToDayList() {
        if (SHOULD_HIDE_TODAY) return

        val api = api.savedEvents(currentTodayPageIndex, true)
        api ?: return
        val eventCommunityList = api.data ?: return
        // Clearing happens only when a Today node already exists.
        if (safeHaveTodayNode() && currentTodayPageIndex == 0) {
            getTodayNode().list.clear()
            multiTypeAdapter.notifyItemChanged(getTodayIndex())
        }

        // An empty first page removes the Today section instead of showing it empty.
        if (eventCommunityList.isEmpty() && currentTodayPageIndex == 0) {
            if (safeHaveTodayNode()) {
                val index = displayNode.indexOf(getTodayNode())
                displayNode.removeAt(index)
                multiTypeAdapter.notifyItemRemoved(index)
            }
        } else {
            getTodayNode().hasMore = eventCommunityList.size == EVENTS_PAGE_SIZE
            getTodayNode().isLoading = false
            getTodayNode().insertItems.addAll(eventCommunityList)
            // Today is placed at the top when it is not already in the list.
            notifyWithInsert(getTodayNode())
        }
    }
    /**
     * Loads one page of Discover results for the given filters, keyword and tab. Page 0 first
     * shows the loading state and clears old results once the response arrives.
     */
    private suspend fun fetchAllList(filterList: List<DiscoverFilterItem>? = null, kw: String = "", recommended: Boolean) {
        val filter = filterList ?: emptyList()

        if (currentDiscoverPageIndex == 0) {
            getDiscoverNode().isLoadingResult = true
            multiTypeAdapter.notifyItemChanged(getDiscoverIndex())
        }
        // A null response leaves isLoadingResult as it was set above.
        api.events(filter, kw, recommended, currentDiscoverPageIndex)?.let { events ->
            val newEventItemList = events.data ?: emptyList()
            getDiscoverNode().isLoadingResult = false
            if (currentDiscoverPageIndex == 0) {
                getDiscoverNode().resultList.clear()
            }
            getDiscoverNode().hasMore = newEventItemList.size == EVENTS_PAGE_SIZE

            getDiscoverNode().insertItems.addAll(newEventItemList)
            // A non-empty server message becomes errorMsg. In Recommended mode it also sets
            // noPreferences.
            getDiscoverNode().errorMsg = events.message ?: ""
            getDiscoverNode().noPreferences = events.message.isNullOrEmpty().not() && recommended

            if (getDiscoverNode().resultList.isEmpty()) {
                multiTypeAdapter.notifyItemChanged(getDiscoverIndex())
            } else {
                multiTypeAdapter.notifyItemChanged(getDiscoverIndex())
            }
        }


    }

    /**
     * The first Discover page is loaded with the fetched filters before the filter state is
     * updated, so isLoadingFilter turns off only after results arrive.
     */
    internal suspend fun fetchFilterList() {
        val remoteDiscoverFilterList = api.eventsFilters()
        val list = remoteDiscoverFilterList?.data.toArrayList()
        fetchAllList(list, recommended = isRecommended())
        getDiscoverNode().isLoadingFilter = false
        getDiscoverNode().filterList.clear()
        if (!list.isNullOrEmpty()) {
            getDiscoverNode().filterList.addAll(list)
            // allFilterList is a deepCopy of the fetched filters with each entry passed through
            // resetDataToNormal, kept next to filterList.
            getDiscoverNode().allFilterList = list.deepCopy().apply {
                forEach { it.resetDataToNormal() }
            }.toArrayList()
            multiTypeAdapter.notifyItemChanged(getDiscoverIndex())
        }

    }

    /**
     * Tracking is sent at once, but the page reset and fetch run in the returned Job, which the
     * caller can join or cancel.
     */
    override fun reload(filters: List<DiscoverFilterItem>, kw: String, recommended: Boolean) : Job{
        CxTrackingFirebase.cxTracking("events_discover").name( if (recommended) "Recommended" else "All").submit()

        if (kw.length > 0){
            CxTrackingFirebase.cxTracking("events_discover").name( "Search" ).submit()
        }
        return fragment.lifecycleScope.launch {
            currentDiscoverPageIndex = 0
            fetchAllList(filters, kw, recommended)
        }
    }

    /**
     * The page counter is incremented inside the coroutine, and this job is not stored, so
     * renderUI does not cancel it.
     */
    override fun onLoadMore(filters: List<DiscoverFilterItem>, kw: String, recommended: Boolean) {
        fragment.lifecycleScope.launch {
            currentDiscoverPageIndex++
            fetchAllList(filters, kw, recommended)
        }
    }

    /**
     * Opens the event preference editor. When a result comes back, it clicks the binder's
     * Recommended tab, if that tab exists.
     */
    override fun openRecommendedSetting() {
        CxTrackingFirebase.cxTracking("events_discover").name( "Settings" ).submit()

        SimpleRouter.P_STEP_EDIT_EVENTS.startForResult(ctx,0,
            Bundle().apply {
                putSerializable("bundle.extra.arg_type", UpdateType)
                putBoolean("SYNC_EVENT_COMMUNITY_KEY", true)
            }){
            _,_ -> discoverBinder.tabRecommended?.performClick()
        }
    }

    /**
     * Each node class is tied to one binder, so displayNode may hold only EmptyUI, Events and
     * Discover nodes.
     */
    init {
        multiTypeAdapter.register(EmptyUI::class.java, EmptyUIBinder())
        multiTypeAdapter.register(Events::class.java, eventsBinder)
        multiTypeAdapter.register(Discover::class.java, discoverBinder)

        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.setItemViewCacheSize(10)
        val itemAnimator: SimpleItemAnimator? =
            recyclerView.itemAnimator as SimpleItemAnimator?
        if (null != itemAnimator) {
            // Turning off change animations makes the many notifyItemChanged calls rebind rows in
            // place instead of crossfading them.
            itemAnimator.supportsChangeAnimations = false
        }
        recyclerView.adapter = multiTypeAdapter
        // Refresh and foreground broadcasts rebuild the list, but only while the fragment is not
        // hidden.
        Mec2BroadcastHelper(ctx, fragment).watch(arrayOf(Mec2BroadcastHelper.Event.onRefreshDashboard, Mec2BroadcastHelper.Event.onAppForeground)){
            if (fragment.isHidden.not()) {
                renderUI()
            }
        }
    }

    /**
     * Cancels any pending page load, resets all three page counters and starts again from only My
     * Events and Discover. The placeholder and Today appear later from the fetch results.
     */
    fun renderUI() {
        jobLoadMore?.cancel()
        currentEventPageIndex = 0
        currentDiscoverPageIndex = 0
        currentTodayPageIndex = 0
        displayNode = arrayListOf (defaultEvents(), defaultDiscover())

        multiTypeAdapter.setItems(displayNode)
        recyclerView.adapter = multiTypeAdapter

        multiTypeAdapter.notifyDataSetChanged()
        // Both fetches run concurrently in the view's scope, and a new render cancels the previous
        // one. launchWithRecommended is set only after both finish.
        jobRender?.cancel()
        // Uses the view's lifecycle scope when a view exists and falls back to the fragment's
        // scope otherwise.
        jobRender = (fragment.viewLifecycleOwnerLiveData.value ?: fragment).lifecycleScope.launch{
           val myEventsJob = async {fetchMyEventList()}
           val filterListJob = async {fetchFilterList()}

           joinAll(myEventsJob, filterListJob)
            if(isRecommended()){
                discoverBinder.launchWithRecommended = true
            }
        }

    }

    /**
     * Passes through to discoverBinder.
     */
    fun getDiscoverEvent(): View? {
        return discoverBinder.getDiscover()
    }

    /**
     * Returns discoverBinder's pair of filter lists.
     */
    fun getFilters(): Pair<ArrayList<DiscoverFilterItem>, ArrayList<DiscoverFilterItem>> {
        return discoverBinder.getFilters()
    }

    fun onClickSave(data: EventCommunityItem, holder: AndroidxViewHolder) {

    }

    companion object{
        // The "Today" section is disabled; fetchToDayList returns right away.
        private val SHOULD_HIDE_TODAY = true
    }
}
