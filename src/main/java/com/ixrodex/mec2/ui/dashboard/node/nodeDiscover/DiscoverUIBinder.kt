/*
 * Binds a Discover object onto a dashboard node view with four parts: an All/Recommended tab bar,
 * a horizontal row of filter chips, a search box, and a horizontal result list with load-more. The
 * shared state is isRecommended. It decides whether list returns the recommended filterList or the
 * copied allFilterList, and every reload and load-more passes list together with the keyword read
 * from searchEdt. onBindView has to run before any tab, chip or search callback, because it sets
 * the filter lists, the view references and searchEdt. Chip changes, the filter popup, tab taps
 * and search input all end in action.reload with the current list, keyword and mode. Item
 * callbacks from the result adapter are forwarded to delegate.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import android.os.Parcelable
import android.text.InputType
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.ui.dashboard.HorizonItemViewDelegate
import com.ixrodex.mec2.ui.dashboard.HorizonLoadMore
import com.ixrodex.mec2.ui.dashboard.HorizonNodeAdapter
import com.ixrodex.mec2.ui.dashboard.node.Discover
import com.ixrodex.mec2.ui.dashboard.node.resetDataToNormal
import com.ixrodex.mec2.ui.widget.LeftSpacingItemDecoration
import com.ixrodex.mec2.viewmodel.DashboardViewModel
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.load
import com.ixrodex.widget.CButton
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.ext.closeKeyBoard
import com.melvetix.ext.enableClearBtn
import com.melvetix.widget.dsl.dimen
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SupportHelper
import java.util.Locale

/**
 * isRecommended starts from the constructor value. Tab creation and tab taps then change it, and
 * every later reload reads it.
 */
class DiscoverUIBinder(
    val viewModel: DashboardViewModel,
    val delegate: HorizonItemViewDelegate,
    val action: DiscoverDelegate,
    val nodeTag: String,
    var isRecommended: Boolean = false
) : AndroidxViewBinder<Discover>(), HorizonItemViewDelegate {

    /**
     * Returns the live field objects, not copies. allFilterList keeps its identity because it is
     * only cleared and refilled, but filterList is replaced by data.filterList on each bind.
     */
    fun getFilters(): Pair<ArrayList<DiscoverFilterItem>, ArrayList<DiscoverFilterItem>> {
        return Pair(allFilterList, filterList)
    }

    private var discover:Discover?=null

    /**
     * Read only when tabs are first created. Because createTabLayout returns early once tabs
     * exist, changing this value later has no effect on a TabLayout that is already built.
     */
    var launchWithRecommended: Boolean? = null

    private var filterRecyclerView:RecyclerView?=null

    var searchEdt:EditText?=null

    var tabRecommended: View? = null

    fun getDiscover():View?{
        return rootLayout
    }

    /**
     * Holds a copy refilled from data.allFilterList on every bind, while filterList points
     * directly at data's list.
     */
    private var allFilterList = arrayListOf<DiscoverFilterItem>()
    private var filterList = arrayListOf<DiscoverFilterItem>()
    /**
     * Lazy, so the adapter's initial filtering reads list, isRecommended and nodeTag on first
     * access in bindFilterList, after onBindView has assigned the lists.
     */
    private val filterAdapter: DiscoverFilterAdapter by lazy { DiscoverFilterAdapter() }
    /**
     * The declaration order of TabVo sets the order in which tabs are added.
     */
    val tabs = TabVo.values()

    private  var resultView:View?=null
    private  var noPreferenceView:View?=null
    private  var rootLayout:View?=null

    private  var tv_errorMsg:TextView?=null



    /**
     * The lambda reads list, kw and isRecommended when it fires, so it always uses the current
     * mode and search text.
     */
    private val horizonLoadMore = HorizonLoadMore {
        action.onLoadMore(list, kw, isRecommended)
    }

    /**
     * Chooses the recommended filterList when isRecommended is true, otherwise allFilterList.
     */
    val list: ArrayList<DiscoverFilterItem>
        get() {
            return if (isRecommended) filterList else allFilterList
        }

    /**
     * Gives an empty string until bindSearchBar has assigned searchEdt.
     */
    val kw: String
        get() {
            return searchEdt?.text?.toString() ?: ""
        }

    override fun onLoadMore() {
        action.onLoadMore(list, kw, isRecommended)
    }

    private fun openPreferences() {
        SimpleRouter.start(SimpleRouter.P_STEP_MY_PREFERENCES, action.ctx)
    }

    private val scrollStates = SparseArray<Parcelable>()

    override fun getLayoutId(): Int {
        return R.layout.mec2_dashboard_node_discover
    }

    /**
     * Tabs are built first so isRecommended already reflects the default or launch tab when
     * bindFilterList reads list. bindResultList stores tv_errorMsg and the panel views before
     * updateShowingView uses them.
     */
    override fun onBindView(itemView: View, data: Discover, index: Int) {

        this.discover = data

        val tabLayout =
            itemView.findViewById<TabLayout>(R.id.mec2_discover_tablayout)
        createTabLayout(tabLayout, data, launchWithRecommended)


        filterList = data.filterList

        allFilterList.clear()
        allFilterList.addAll( data.allFilterList )

        bindFilterList(itemView)
        bindResultList(itemView, data)
        bindSearchBar(itemView, data)
        updateShowingView(itemView, data)
    }

    /**
     * While results load, the progress view shows and both the result list and the empty view are
     * invisible. Once loading ends, an empty result with preferences set shows the empty view. For
     * example, isLoadingResult=false, resultList empty and noPreferences=false leaves the list
     * invisible and no_result visible. When noPreferences is true, the preference panel with
     * data.errorMsg replaces the result panel.
     */
    private fun updateShowingView(itemView: View, data: Discover) {
        itemView.findViewById<ProgressBar>(R.id.mec2_filter_progressbar)
            .visible(data.isLoadingFilter)
        itemView.findViewById<LinearLayoutCompat>(R.id.mec2_result_progressbar)
            .visible(data.isLoadingResult)
        itemView.findViewById<RecyclerView>(R.id.mec2_discover_result_list)
            .invisible(data.isLoadingResult)

        itemView.findViewById<LinearLayoutCompat>(R.id.mec2_node_discover_no_result)
            .invisible(data.isLoadingResult)


        if (!data.isLoadingResult) {
            if (data.resultList.isEmpty() && !data.noPreferences) {
                itemView.findViewById<RecyclerView>(R.id.mec2_discover_result_list).invisible()
                itemView.findViewById<LinearLayoutCompat>(R.id.mec2_node_discover_no_result)
                    .visible()
            } else {
                itemView.findViewById<LinearLayoutCompat>(R.id.mec2_node_discover_no_result)
                    .gone()
            }
        }

        // preferences
        if (data.noPreferences) {
            tv_errorMsg?.text=data.errorMsg
            showPreference()
        } else {
            showResultList()
        }


    }

    /**
     * Views may be bound again, so the watcher from the previous bind, stored as a tag under
     * R.id.edit_search, is removed first. Otherwise each bind would add another watcher and
     * multiply reloads.
     */
    private fun bindSearchBar(itemView: View, data: Discover) {

        val oldTextWather =
            itemView.findViewById<EditText>(R.id.edit_search)
                .getTag(R.id.edit_search)

        if (oldTextWather is TextWatcher) {
            itemView.findViewById<EditText>(R.id.edit_search)
                .removeTextChangedListener(oldTextWather)
        }

        searchEdt=itemView.findViewById<EditText>(R.id.edit_search)

        searchEdt?.inputType=InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS


        // The keyword is restored while no watcher from this binder is attached, so restoring it
        // does not start a reload.
        if (data.keyword.length > 0) {
            searchEdt?.setText(data.keyword)
        }


        // Puts the caret at the end of the restored text, or at 0 when it is empty.
        itemView.findViewById<EditText>(R.id.edit_search).setSelection(itemView.findViewById<EditText>(R.id.edit_search).text?.length ?: 0)
        itemView.findViewById<EditText>(R.id.edit_search).enableClearBtn(
            itemView.findViewById<ImageView>(
                R.id.btn_clear_text
            ))


        var searchEdit = itemView.findViewById<EditText>(R.id.edit_search)
        searchEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The search key hides the keyboard and reloads only when the keyword has at least 3
        // characters. Returning false leaves the event unconsumed.
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    SupportHelper.hideSoftInput(searchEdit)
                    if(kw.length>2){
                        action.reload(list, searchEdt?.text?.toString() ?: "", isRecommended)

                    }
                }
            }
            false
        }


        // These locals are captured by this bind's watcher and shared across its keystrokes. A
        // later keystroke can therefore cancel the pending delay or the running reload.
        var _lastTextChangeRequest: Job? = null
        var _lastRequest: Job? = null

        // Assumes the view's context is a BasicActivity; any other context makes this cast throw
        // ClassCastException.
        val activity = itemView.context as BasicActivity
        // Each change stores the text in data.keyword. Emptying the box reloads at once with ""
        // and closes the keyboard. Any pending jobs are then cancelled, and for 3 or more
        // characters a new reload is scheduled after 1500 ms. For example, typing "abc" and then
        // "abcd" within 1.5 s cancels the first job, so only "abcd" is searched.
        val textWather =
         itemView.findViewById<EditText>(R.id.edit_search)   .addTextChangedListener(onTextChanged = { s, start, before, count ->
                data.keyword = s.toString()

                if(data.keyword.length==0) {
                    action.reload(list, "", isRecommended)
                    activity.closeKeyBoard()
                }
                if (_lastTextChangeRequest?.isCompleted == false) {
                    _lastTextChangeRequest?.cancel()
                }
                if (_lastRequest?.isCompleted == false) {
                    _lastRequest?.cancel()
                }
                if (kw.length < 3) {
                    // One or two characters stop here after the cancellation, so deleting back
                    // below three characters drops any pending search.
                    return@addTextChangedListener
                }
                // Debounce: reload only after typing has paused for 1.5s
                _lastTextChangeRequest = activity.lifecycleScope.launch {
                    delay(1500)
                    // kw is read after the delay, so the reload uses the text present when it
                    // fires. The Job returned by reload is kept so the next keystroke can cancel
                    // it.
                    _lastRequest = action.reload(list, kw, isRecommended)
                }
            })
        // Saved so the next bindSearchBar can find and remove this watcher.
        itemView.findViewById<EditText>(R.id.edit_search)
            .setTag(R.id.edit_search, textWather)
    }

    /**
     * Builds the tabs only once per TabLayout, so later binds keep the mode set by taps. The
     * default tab is selected and sets the mode. For the Recommended tab, launchWithRecommended ==
     * true selects it and sets isRecommended, and whichever select runs later in the loop wins.
     * For example, defaultTab=All with launchWithRecommended=true ends with isRecommended true if
     * Recommended comes after All.
     */
    private fun createTabLayout(
        tabLayout: TabLayout,
        data: Discover,
        launchWithRecommended: Boolean?
    ) {
        if (tabLayout.tabCount > 0) {
            return
        }
        for (tabVo in tabs) {
            val tab = tabLayout.newTab()
            tab.tag = tabVo

            val customView = LayoutInflater.from(tabLayout.context)
                .inflate(R.layout.mec2_discover_tab_all, tabLayout, false)

            customView.findViewById<TextView>(R.id.mec2_discover_tab_label).apply {
                text = tabVo.name
            }
            customView.setPadding(0, 0, 0, 0)

            tab.customView = customView
            // Mode changes from user taps come from this click handler on the custom view, not
            // from a TabLayout selection listener.
            customView.onClick {
                onClickTabItem(tab, tabVo)
            }

            tabLayout.addTab(tab)

            if (data.defaultTab == tabVo) {
                tab.select()
                isRecommended = tabVo == TabVo.Recommended
            }
            if (tabVo == TabVo.Recommended) {
                tabRecommended = customView
                if (launchWithRecommended == true) {
                    tab.select()
                    isRecommended = true
                }
            }
        }
        tabLayout.tabRippleColor = null
    }

    /**
     * The mode is set before the chip refresh, so the adapter filters with the new mode, and the
     * reload then sends the matching list. All also shows the result panel and the filter row. Any
     * other TabVo value only selects the tab.
     */
    private fun onClickTabItem(tabItem: TabLayout.Tab, tabVo: TabVo) {
        tabItem.select()
        when (tabVo) {
            TabVo.All -> {
                showResultList()

                isRecommended = false

                filterRecyclerView?.visible()
                filterAdapter.notifyWithCheckHasClearBtn()

                action.reload(list, searchEdt?.text.toString(), recommended = false)
            }
            TabVo.Recommended -> {

                isRecommended = true

                filterAdapter.notifyWithCheckHasClearBtn()
                action.reload(list, searchEdt?.text.toString(),recommended = true)


            }
            else -> {
            }
        }
    }

    private fun showResultList() {
        resultView?.visible()
        noPreferenceView?.gone()
    }

    private fun showPreference() {
        noPreferenceView?.visible()
        resultView?.gone()
    }

    /**
     * Matches on the display name and changes the items in place, so the icon stays set across
     * later binds. loadIcon loads only values that start with "http".
     */
    private fun checkFilterIcon(filterList: ArrayList<DiscoverFilterItem>) {
        for (item in filterList) {
            if (item.name == "Location") {
                item.icon = "mec2_ic_location"
            }
        }
    }

    /**
     * Runs after the lists are assigned, so the icon pass and the adapter refresh both see the
     * current list.
     */
    private fun bindFilterList(itemView: View) {
        checkFilterIcon(list)
        val filterRecyclerView =itemView.findViewById<RecyclerView>(R.id.mec2_discover_filter_list)
        filterRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        filterRecyclerView.adapter = filterAdapter
        filterAdapter.notifyWithCheckHasClearBtn()
    }

    /**
     * An empty resultList gets a full refresh first. Pending insertItems are then appended and
     * cleared, and the insert is reported at the old size. For example, 10 results plus 5 inserts
     * gives notifyItemRangeInserted(10, 5) with 15 items. Without inserts, a non-empty list is
     * fully refreshed. Range notifications rely on the adapter sharing data.resultList.
     */
    private fun updateHorizonList(data: Discover, horizonNodeAdapter: HorizonNodeAdapter) {

        var oldItemSize = data.resultList.size
        if(oldItemSize==0) {
            horizonNodeAdapter.notifyDataSetChanged()
        }
        val insertItemList = data.insertItems
        if (insertItemList.isNotEmpty()) {
            val newItemSize = insertItemList.size
            data.resultList.addAll(insertItemList)
            data.insertItems.clear()
            horizonNodeAdapter.notifyItemRangeInserted(oldItemSize, newItemSize)

        } else {
            if (data.resultList.isNotEmpty()) {
                horizonNodeAdapter.notifyDataSetChanged()
            }
        }

    }

    private fun bindResultList(itemView: View, data: Discover) {
        LeftSpacingItemDecoration(itemView.context.dimen(R.dimen.dp_6)).attachTo(
            itemView.findViewById<RecyclerView>(
                R.id.mec2_discover_result_list
            )
        )
        // Load-more is turned on only while data.hasMore is true.
        this.horizonLoadMore.enableLoadMore = data.hasMore
        this.horizonLoadMore.attachTo(
            itemView.findViewById<RecyclerView>(
                R.id.mec2_discover_result_list
            ), data)


        resultView=itemView.findViewById<LinearLayoutCompat>(R.id.mec2_discover_result)
        rootLayout=itemView
        val resultRecyclerView = itemView.findViewById<RecyclerView>(R.id.mec2_discover_result_list)
        noPreferenceView = itemView.findViewById<LinearLayoutCompat>(R.id.mec2_discover_no_preference)
        tv_errorMsg =itemView.findViewById<TextView>(R.id.tv_errorMsg)
        itemView.findViewById<CButton>(R.id.mec2_btn_set_preference).onClick {
            action.openRecommendedSetting()
        }
        itemView.findViewById<ImageView>(R.id.mec2_discover_setting).onClick {
            action.openRecommendedSetting()
        }

        // The nullable cast yields null for a RecyclerView with no adapter. A different adapter
        // type would throw here.
        val oldAdapter = resultRecyclerView.adapter as HorizonNodeAdapter?

        if (oldAdapter != null) {
            updateHorizonList(data, oldAdapter)
        } else {
            val horizonNodeAdapter = HorizonNodeAdapter(delegate)
            horizonNodeAdapter.resultList = data.resultList
            updateHorizonList(data, horizonNodeAdapter)
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            resultRecyclerView.layoutManager = layoutManager

            resultRecyclerView.adapter = horizonNodeAdapter
        }
    }

    /**
     * For the "Location" id, false sorts before true, so the home campus comes first and the rest
     * follow in case-insensitive order. For example, home "West" with [beta, West, Alpha] shows
     * West, Alpha, beta. Other filters keep their order. On apply, the chip's selected state and
     * the clear chip are refreshed, then the code reloads and tracks the event.
     */
    internal fun showFilterPopup(
        adapter: DiscoverFilterAdapter,
        holder: AndroidxViewHolder,
        data: DiscoverFilterItem
    ) {
        // Locations: the user's home campus first, then alphabetical
        val showingList = data.items.let {
            if (data.id == "Location") {
                data.items.sortedWith(
                    compareBy(
                        { it.name != GlobalHelper.user?.homeCampusName },
                        { it.name.lowercase() }
                    )
                )
            } else {
                it
            }
        }


        val popup = DiscoverFilterPopup(
            holder.itemView.context,
            data.name,
            showingList,
            data.searchable,
            null,
            nodeTag = nodeTag,
            isRecommended = isRecommended,
            onApply = {
                holder.itemView.isSelected = data.isSelected()
                adapter.notifyWithCheckHasClearBtn()

                action.reload(list, searchEdt?.text?.toString() ?: "",isRecommended)
                trackDiscoverApply(data)
            }
        )
        popup.showPopup()

    }

    /**
     * Builds keys such as "events_discover_recommended_filter_event_location" for nodeTag
     * "events", recommended mode and id "Location". The id is lowercased with the default locale.
     */
    internal fun trackDiscoverApply(data: DiscoverFilterItem) {
        val mode = if (isRecommended) "recommended" else "all"
        val type = if (nodeTag == "events") "filter_event" else "filter_community"
        val filterKey = data.id.lowercase(Locale.getDefault())
        val cxTrackingKey = "${nodeTag}_discover_${mode}_${type}_${filterKey}"
        CxTrackingFirebase.cxTracking(cxTrackingKey).name("Apply").submit()
    }

    /**
     * These overrides pass calls to delegate without change.
     */
    override fun onBindViewHolder(
        data: EventCommunityItem,
        holder: AndroidxViewHolder,
        position: Int
    ) {
        delegate.onBindViewHolder(data, holder, position)
    }

    override fun onClickItem(data: EventCommunityItem, holder: AndroidxViewHolder) {
        delegate.onClickItem(data, holder)
    }

    override suspend fun onClickItemAsync(
        data: EventCommunityItem,
        holder: AndroidxViewHolder
    ): EventCommunityItem {
        return delegate.onClickItemAsync(data, holder)
    }

    override fun onClickSave(data: EventCommunityItem, holder: AndroidxViewHolder) {
        delegate.onClickSave(data, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return delegate.onCreateViewHolder(parent, viewType)
    }

    /**
     * An inner class, so it reads the outer list, isRecommended and nodeTag. In recommended mode
     * the chip row hides "Categories" for events and shows only "Location" for any other nodeTag;
     * in all mode every filter is shown.
     */
    inner class DiscoverFilterAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {

        private var showingList = arrayListOf<DiscoverFilterItem>().apply {
            addAll(list.filter {
                if (isRecommended) {
                    if (nodeTag == "events") {
                        it.id != "Categories"
                    } else {
                        it.id == "Location"
                    }
                } else {
                    true
                }
            })
        }.toArrayList()


        /**
         * Rebuilds the filtered copy on every call so mode switches take effect. A "clear" item is
         * appended while any chip is selected. For example, recommended mode with a nodeTag other
         * than "events" and list [Location (selected), Categories] shows [Location, clear]. Every
         * call ends with a full refresh.
         */
        fun notifyWithCheckHasClearBtn() {

            var showingList=list.filter {
                if (isRecommended) {
                    if (nodeTag == "events") {
                        it.id != "Categories"
                    } else {
                        it.id == "Location"
                    }
                } else {
                    true
                }
            }

            this.showingList = showingList.toArrayList()

            // A "clear" pseudo-item is shown while any filter is selected
            val hasClearFilter = this.showingList.any { it.isSelected() }
            if (hasClearFilter) {
                if (this.showingList.none { it.id == "clear" }) {
                    this.showingList.add(DiscoverFilterItem("clear", "Clear Filter"))
                }
                notifyDataSetChanged()
            } else {
                this.showingList.find {
                    it.id == "clear"
                }?.let {
                    this.showingList.remove(it)
                }
                notifyDataSetChanged()
            }

        }

        /**
         * View type 1 (the "clear" item) uses the clear layout; all other items use the filter
         * chip layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
            return if (viewType == 1) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.mec2_discover_filter_clear_item, parent, false)
                AndroidxViewHolder(view)
            } else {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.mec2_discover_filter_item, parent, false)
                AndroidxViewHolder(view)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (showingList[position].id == "clear") 1 else 0
        }

        /**
         * Resets every filter in list, including ones hidden from the chip row in recommended
         * mode, then refreshes and reloads.
         */
        internal fun clearAllFilterAndReloadData() {

            for (filter in list) {
                filter.resetDataToNormal()
            }
            notifyWithCheckHasClearBtn()
            action.reload(list, searchEdt?.text?.toString() ?: "",isRecommended)

        }

        /**
         * The clear item only gets its click handler. Filter chips hide the icon when it is empty,
         * and when selected they show the close icon and the selected names, otherwise
         * defaultAllName. Listeners are set again on each bind so recycled holders act on the
         * current item.
         */
        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val data = showingList[position]
            val viewType = getItemViewType(position)
            if (viewType == 1) {
                holder.itemView.onClick {
                    clearAllFilterAndReloadData()
                }
                return
            }


            if (data.icon.isEmpty()) {
                holder.itemView.findViewById<ImageView>(R.id.mec2_filter_icon).gone()
            } else {
                holder.itemView.findViewById<ImageView>(R.id.mec2_filter_icon)
                    .let { loadIcon(it, data) }
                holder.itemView.findViewById<ImageView>(R.id.mec2_filter_icon).visible()
            }
            holder.itemView.findViewById<ImageView>(R.id.mec2_filter_close_icon).visible(data.isSelected())
            holder.itemView.isSelected = data.isSelected()
            if (data.isSelected()) {
                holder.itemView.findViewById<TextView>(R.id.mec2_filter_label).text = data.getSelectedName()
            } else {
                holder.itemView.findViewById<TextView>(R.id.mec2_filter_label).text = data.defaultAllName
            }
            holder.itemView.onClick {
                showFilterPopup(this@DiscoverFilterAdapter, holder, data)
            }
            holder.itemView.findViewById<ImageView>(R.id.mec2_filter_close_icon).onClick {
                clearCurrentItemFilter(data)
            }
        }

        /**
         * Resets one filter, then refreshes the chips and reloads in the same way as clearing all
         * filters.
         */
        internal fun clearCurrentItemFilter(data: DiscoverFilterItem) {
            data.resetDataToNormal()
            notifyWithCheckHasClearBtn()
            action.reload(list, searchEdt?.text?.toString() ?: "",isRecommended)
        }

        override fun getItemCount(): Int {
            return showingList.size
        }

        /**
         * Values that do not start with "http" leave the ImageView unchanged.
         */
        private fun loadIcon(imageView: ImageView, data: DiscoverFilterItem) {
            if (data.icon.startsWith("http")) {
                imageView.load(data.icon)
            }
        }

    }
}
