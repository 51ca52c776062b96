/*
 * Runs a preferences screen for communities or events, plus a separate news-preferences load and
 * submit. setup picks the screen. That change makes myItems (saved ids) and allItems (the full
 * item tree) reload from the repository, and initialize merges the two into selection flags for
 * the adapter. changedItems holds the user's working id list. Item clicks, select-all and sync
 * edit both that list and the beans' isSelected flags, and isCTAEnabled compares the list with the
 * saved ids. All loaders share isLoading, and one-off messages pass through a channel.
 */
package com.ixrodex.mec2.viewmodel

import androidx.lifecycle.viewModelScope
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.data.model.BaseExpandedBean
import com.ixrodex.mec2.data.model.NewsRepsonseEntity
import com.ixrodex.mec2.data.model.NewsRequestParam
import com.ixrodex.mec2.data.model.SyncEventAndCommunity
import com.ixrodex.mec2.data.repository.MyPreferencesRepository
import com.ixrodex.mec2.ui.PreferencesScreen
import com.ixrodex.mec2.ui.type
import com.ixrodex.mec2.ui.setting.adapter.BaseExpandedAdapter
import com.ixrodex.mec2.util.SingleLiveEvent
import com.google.gson.JsonObject
import com.melvetix.BasicViewModel
import com.melvetix.common.ext.toArrayList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyPreferencesViewModel : BasicViewModel() {

    internal val repository = MyPreferencesRepository()

    // news viewmodel
    val newsDataResponse = SingleLiveEvent<NewsRepsonseEntity?>()
    val submitResponse = SingleLiveEvent<ApiResponse<JsonObject>?>()
    /**
     * Must be set before updateNewsPreferences; while it is null no request is made and
     * submitResponse receives null.
     */
    var newsRequestParam: NewsRequestParam? = null

    // preferences viewmodel
    val isLoading = MutableStateFlow(false)

    // event or community
    private val preferencesScreen = MutableStateFlow<PreferencesScreen?>(null)

    // when false, sync requests use the "onboarding" type instead of the screen's own type
    internal var syncEventCommunity = false

    // Initialize with non-null values
    val changedItems = MutableStateFlow<List<String>>(emptyList())
    /**
     * Reloads on every screen change and also seeds changedItems with the saved ids, so
     * isCTAEnabled starts false. Because sharing starts eagerly, it runs at once with the null
     * screen and yields an empty list.
     */
    private val myItems = preferencesScreen.map {
        // myItems and allItems raise and lower this same flag, so whichever load finishes first
        // clears it.
        isLoading.update { true }
        val result = when (it) {
            PreferencesScreen.Communities -> {
                (repository.getMyCommunitiesData()?.data ?: emptyList())
                    .also { myItems -> changedItems.update { myItems } }
            }

            PreferencesScreen.Events -> {
                (repository.getMyEventsData()?.data ?: emptyList()).also { myItems ->
                    changedItems.update { myItems }
                }
            }

            // The screen is null only until setup is called.
            null -> emptyList()
        }
        isLoading.update { false }
        result
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    /**
     * The full selectable tree for the screen; unlike myItems it leaves changedItems untouched.
     */
    internal val allItems = preferencesScreen.map {
        isLoading.update { true }
        val result = when (it) {
            PreferencesScreen.Communities -> {
                (repository.getCommunitiesData()?.data ?: emptyList())
            }

            PreferencesScreen.Events -> {
                repository.getEventsData()?.data ?: emptyList()
            }

            null -> emptyList()
        }
        isLoading.update { false }
        result
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    /**
     * Read anew on each sync tap, so each tap makes one request for the current screen and its
     * collector ends with it. Failures become a message and null, which the collector skips.
     */
    private val syncItems: Flow<SyncEventAndCommunity?>
        get() = preferencesScreen.take(1).map {
            // A repository exception turns into a message and a null result, and the collector in
            // onSyncClick ignores a null.
            try {
                var result: SyncEventAndCommunity? = null
                when (it) {
                    PreferencesScreen.Communities -> {
                        isLoading.update { true }
                        result =
                            repository.syncEventsAndCommunities(if (syncEventCommunity) "community" else "onboarding")
                    }

                    PreferencesScreen.Events -> {
                        isLoading.update { true }
                        result =
                            repository.syncEventsAndCommunities(if (syncEventCommunity) "event" else "onboarding")
                    }

                    else -> {}
                }
                // When the screen is still null, the result stays null and isLoading is never
                // raised.
                result
            } catch (e: Exception) {
                // Loading is lowered here only on failure; on success the collector in onSyncClick
                // lowers it.
                isLoading.update { false }
                send(Event.ShowMessage(e.message ?: ""))
                null
            }


        }

    /**
     * Compares the lists ignoring order, so saved [b, a] against changed [a, b] gives false, but
     * duplicates count: [a, a] against [a] gives true. This is a cold flow, not a StateFlow.
     */
    val isCTAEnabled = combine(
        myItems, changedItems
    ) { x, y ->
        val myItemsSorted = x.toMutableList().apply { sort() }
        val changedItemsSorted = y.toMutableList().apply { sort() }
        return@combine myItemsSorted != changedItemsSorted
    }

    /**
     * Checks top-level items only, and an empty allItems gives true.
     */
    val isSelectAll = combine(allItems, changedItems) { allItems, changedItems ->
        allItems.all { changedItems.contains(it.id) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val itemsAdapter by lazy {
        BaseExpandedAdapter(BaseExpandedAdapter.Constants.TYPE_SELECT)
    }

    /**
     * Evaluated once, when the view model is created.
     */
    val showSyncButton = MutableStateFlow(isSyncEnabledFromCMS())

    /**
     * A rendezvous channel: send suspends until a collector takes the event, which is why send
     * launches a coroutine.
     */
    private val eventChannel = Channel<Event>()
    val event: Flow<Event>
        get() = eventChannel.receiveAsFlow()

    var communitiesRequestParam: ArrayList<String>? = null
    var eventsRequestParam: ArrayList<String>? = null

    /**
     * Fetch news preferences
     */
    fun getNewsPreferences() {
        viewModelScope.launch {
            isLoading.update { true }
            val response = repository.getNewsPreferences()
            newsDataResponse.value = response?.data
            isLoading.update { false }
        }

    }

    /**
     * update news preferences
     */
    fun updateNewsPreferences() {
        viewModelScope.launch {
            isLoading.update { true }
            val response = newsRequestParam?.let { repository.updateNewsPreferences(it) }
            submitResponse.value = response
            isLoading.update { false }
        }
    }

    /**
     * With syncEventCommunity on, this only asks the server to sync the screen's own type and
     * shows a message. Otherwise it clears the selection and rebuilds it from the ids the sync
     * returns.
     */
    fun onSyncClick() {
        if (syncEventCommunity) {
            // Returns silently if setup has not chosen a screen.
            val syncType = (preferencesScreen.value ?: return).type()
            viewModelScope.launch {
                isLoading.update { true }
                val response = repository.syncEventsAndCommunities(syncType)
                // Only a result string of "200" produces the confirmation; any other result ends
                // quietly.
                if (response.result == "200") {
                    send(Event.ShowMessage("Preferences synced"))
                }
                isLoading.update { false }
            }
            return
        }

        // Runs before the request, so if the sync fails the selection stays cleared.
        deselectAll()
        viewModelScope.launch {
            syncItems.collectLatest { response ->
                response ?: return@collectLatest
                isLoading.update { false }
                // Re-marks the tree flags from the returned ids before they become the new working
                // list.
                setupItemsState(allItems.value, response.data)
                changedItems.update { response.data }
                itemsAdapter.notifyDataSetChanged()
                send(Event.ShowMessage("Preferences synced"))
            }
        }

    }

    /**
     * Recursive. An item is selected if its id is listed or its parent is selected. Parent links
     * are set before recursing so the children can see that flag. Example: myItems = [p] with
     * child c gives both p and c selected.
     */
    internal fun setupItemsState(allItems: List<BaseExpandedBean>, myItems: List<String>) {
        allItems.forEach { item ->
            item.isSelected = myItems.contains(item.id) || item.parentItem?.isSelected == true
            item.items?.forEach { it.parentItem = item }
            setupItemsState(item.items.toArrayList(), myItems)
        }
    }

    /**
     * Acts on the isSelected flag as it already stands on the item; it never toggles the flag
     * itself.
     */
    private fun updateSelectedState(item: BaseExpandedBean) {
        if (item.isSelected) selectItem(item) else deselectItem(item)
    }

    /**
     * If the parent is no longer flagged, its id, which stood for the whole subtree, is replaced
     * by the ids of descendants that are still selected. Each child then applies its own flag.
     */
    private fun deselectItem(item: BaseExpandedBean) {
        changedItems.update { itemIds -> itemIds.toMutableList().apply { remove(item.id.toString()) } }
        item.parentItem?.takeUnless { it.isSelected }?.also { parent ->
            changedItems.update { itemIds -> itemIds.toMutableList().apply { remove(parent.id) } }
            reAddChildSelectedIds(parent)
        }
        item.items?.forEach { updateSelectedState(it) }
    }

    /**
     * A selected id covers its subtree, so child ids are dropped. Example: changed = [B] and A is
     * flagged under P with children A and B. This gives [B, A], then P is added because all its
     * children are flagged, then A and B are removed, leaving [P]. Only one level is collapsed.
     */
    private fun selectItem(item: BaseExpandedBean) {
        if (item.id !in changedItems.value) changedItems.update { itemIds ->
            itemIds.toMutableList().apply { add(item.id.toString()) }
        }
        removeChildItemsOfParent(item)

        item.parentItem?.takeIf { isParentFullySelected(it) }?.also { parent ->
            // select parent and clear its children
            // if all of its children are selected
            if (parent.id !in changedItems.value) changedItems.update { itemIds ->
                itemIds.toMutableList().apply { add(parent.id.toString()) }
            }
            removeChildItemsOfParent(parent)
        }
    }

    private fun removeChildItemsOfParent(parentItem: BaseExpandedBean) {
        val childIds = parentItem.items?.mapNotNull { it.id } ?: emptyList()
        // minus removes every occurrence of each child id.
        changedItems.update { changedIds -> changedIds.minus(childIds.toSet()) }
    }

    private fun isParentFullySelected(parentItem: BaseExpandedBean): Boolean {
        // Reads only the children's flags, not changedItems.
        return (parentItem.items ?: emptyList()).all { it.isSelected }
    }

    /**
     * Descends only into unselected children, because a selected child's id already covers its own
     * descendants.
     */
    private fun reAddChildSelectedIds(parentItem: BaseExpandedBean) {
        parentItem.items?.forEach { child ->
            if (child.isSelected && child.id !in changedItems.value) changedItems.update { changedIds ->
                changedIds.toMutableList().apply { add(child.id.toString()) }
            }
            if (!child.isSelected) reAddChildSelectedIds(child)
        }
    }

    /**
     * Changes flags only; callers update changedItems themselves.
     */
    private fun bulkSelectOrUnselect(data: ArrayList<BaseExpandedBean>, select: Boolean) {
        data.forEach {
            it.isSelected = select
            if (it.items.isNullOrEmpty()) {
                return@forEach
            }
            bulkSelectOrUnselect(it.items.toArrayList(), select)
        }
    }

    fun onSelectOrDeselectAllClick() {
        // isSelectAll is read before any change, and the flags are set to its opposite. When
        // selecting, only top-level ids enter changedItems, since each one covers its subtree.
        bulkSelectOrUnselect(allItems.value.toArrayList(), !isSelectAll.value)
        if (!isSelectAll.value) {
            val selectedIds = allItems.value.filter { it.isSelected }.mapNotNull { it.id }
            changedItems.update { selectedIds }
        } else {
            changedItems.update { emptyList() }
        }

        itemsAdapter.notifyDataSetChanged()
    }

    fun onItemClick(item: BaseExpandedBean) {
        updateSelectedState(item)
    }

    /**
     * Each call launches another collector through initialize, and onSyncClick does nothing useful
     * until this has run.
     */
    fun setup(screen: PreferencesScreen, syncEventCommunity: Boolean?) {
        this.syncEventCommunity = syncEventCommunity ?: false
        this.preferencesScreen.update { screen }

        initialize()
    }

    private fun initialize() {
        viewModelScope.launch {
            // Re-runs whenever either list changes, starting from the empty pair. collectLatest
            // cancels a rebuild that a newer pair supersedes.
            allItems.combine(myItems) { all, mine -> all to mine }.collectLatest { (all, mine) ->
                setupItemsState(all, mine)
                itemsAdapter.setData(all.toArrayList())
            }
        }
    }

    private fun deselectAll() {
        changedItems.update { emptyList() }
        bulkSelectOrUnselect(allItems.value.toArrayList(), false)
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * After flagging everything, each top-level item goes through selectItem, so its id is added
     * and its child ids are collapsed away.
     */
    private fun selectItems(items: List<BaseExpandedBean>) {
        bulkSelectOrUnselect(
            items.toArrayList(),
            true
        )
        items.forEach { updateSelectedState(it) }
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * The sync button shows only when both dashboard switches are on; a missing dashboard counts
     * as off.
     */
    private fun isSyncEnabledFromCMS(): Boolean {
        val isCommunityTabEnable =
            com.ixrodex.utils.GlobalSetting.newMECDashboard()?.isSwitchOn("showCommunitiesTab")
                ?: false
        val isEventsTabEnable =
            com.ixrodex.utils.GlobalSetting.newMECDashboard()?.isSwitchOn("showEventsTab") ?: false
        return isCommunityTabEnable && isEventsTabEnable
    }

    interface Event {
        data class ShowMessage(val message: String) : Event
    }

    /**
     * Launched so callers do not suspend while the rendezvous channel waits for a collector.
     */
    internal fun send(event: Event) {
        viewModelScope.launch { eventChannel.send(event) }
    }
}
