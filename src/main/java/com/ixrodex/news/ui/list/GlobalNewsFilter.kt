/*
 * Drives a horizontal row of news filter chips plus a search box, and reports every change of
 * selection or keyword to the FilterHandle. loadFilters fetches sites and remote filters at the
 * same time, rebuilds the shared list from the two local entries plus the remote ones, and
 * attaches the sites as sub-options of the "site" entry. FilterAdapter renders that same list and
 * toggles chips either directly or through NewsFilterPopup. It adds a "clear" chip when any entry
 * reports isItemSelected and removes it when none does. Each change reaches handle.onFilterChange
 * with the keyword, the selected site id, the saved flag and the ids from getFilterId.
 */
package com.ixrodex.news.ui.list

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.source.network.DashboardApi
import com.ixrodex.news.source.remote.NewsApi
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.load
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.ext.enableClearBtn
import com.melvetix.widget.SVGImageColorView
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GlobalNewsFilter(
    val fragment: BasicFragment,
    val view: LinearLayoutCompat,
    val handle: FilterHandle
) {
    /**
     * The same two objects are added back on every loadFilters call, so their isSelected state
     * survives a reload. "site" has a localId, so getFilterId skips it and its choice is reported
     * through meetingId instead.
     */
    private val localFilters = arrayListOf(
        FilterEntity(id = "saved", name = "", icon = "mec2_ic_bookmark"),
        FilterEntity(id = "site", name = "My Preferred Sites", localId = "my_preferred_sites"),
    )
    /**
     * The adapter holds this exact instance, so entries added or removed here show up after the
     * next notify call.
     */
    internal val list = ArrayList<FilterEntity>()
    private val adapter = FilterAdapter(list)


    internal val dashApi: DashboardApi by lazy { DashboardApi() }
    internal val newsApi: NewsApi by lazy { NewsApi(true) }

    init {
        val activity = fragment.basicActivity
        val filterList = view.findViewById<RecyclerView>(R.id.news_filter_list)
        filterList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        filterList.adapter = adapter
        val editSearch = view.findViewById<EditText>(R.id.edit_search)
        val clearBtn = view.findViewById<ImageView>(R.id.btn_clear_text)
        editSearch.enableClearBtn(clearBtn)
        // Captured by the watcher so that each keystroke can cancel the search still pending from
        // the one before.
        var searchJob: Job? = null

        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchJob?.cancel()
                // Short keywords only refresh when the field is cleared; longer ones are debounced
                searchJob = activity.lifecycleScope.launch {
                    if ((s?.length ?: 0) <= 2) {
                        if (s.isNullOrEmpty()) handle.onFilterChange(
                            list,
                            meetingId,
                            keyword,
                            isSaved,
                            getFilterId(list)
                        )
                        return@launch
                    }
                    // A new keystroke cancels this job while it waits, so typing "abcd" quickly
                    // gives a single report one second after the last key. Going from "abc" back
                    // to "ab" gives no report at all.
                    delay(1000)
                    handle.onFilterChange(list, meetingId, keyword, isSaved, getFilterId(list))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Read live from the field on each access, so a report sent for any other reason already
     * carries text still inside the debounce window.
     */
    val keyword: String
        get() = view.findViewById<EditText>(R.id.edit_search)?.text?.toString()
            ?: ""

    /**
     * The popup for "site" runs in single-select mode, so the first selected sub-option is the
     * only one. This gives "" before loadFilters has run or when no site is chosen.
     */
    val meetingId: String
        get() = list.firstOrNull { it.id == "site" }?.filters?.firstOrNull { it.isSelected }?.id
            ?: ""

    val isSaved: Boolean
        get() = list.firstOrNull { it.id == "saved" }?.isSelected ?: false

    /**
     * Both requests start before either is awaited, so they run concurrently. If the sites call
     * gives null, "site" has no sub-options and its chip behaves as a plain toggle.
     */
    fun loadFilters() {
        fragment.lifecycleScope.launch {
            val myCampusDeferred = async { dashApi.getMyDaySites()?.data }
            val remoteFilterDeferred = async { newsApi.getGlobalNewsFilter() }

            val myCampus = myCampusDeferred.await()
            // The user's home campus is listed first
            val sites = myCampus?.map { campus ->
                FilterSubEntity(id = campus.id.orEmpty(), name = campus.name.orEmpty())
            }?.sortedBy {
                // False sorts before true and sortedBy is stable, so the matching campus moves to
                // the front and the rest keep the API's order.
                it.name != GlobalHelper.user?.homeCampusName
            }
            // Clearing also drops any "clear" chip. notifyWithCheckHasClearBtn below adds it back
            // if a kept selection, such as "saved", is still active.
            list.clear()
            list.addAll(localFilters)
            // A null response leaves only the two local entries.
            list.addAll(remoteFilterDeferred.await() ?: emptyList())
            val myRecentSitesFilter = list.firstOrNull { it.id == "site" }
            myRecentSitesFilter?.filters = sites
            adapter.notifyWithCheckHasClearBtn()
            // Reports only when a selection carried over from before the reload exists, so a first
            // load with nothing selected stays silent.
            if (list.any { it.isItemSelected }) {
                handle.onFilterChange(list, meetingId, keyword, isSaved, getFilterId(list))
            }
        }
    }


    inner class FilterAdapter(val list: ArrayList<FilterEntity>) :
        RecyclerView.Adapter<AndroidxViewHolder>() {

        internal fun notifyWithCheckHasClearBtn() {
            if (list.any { it.isItemSelected }) {
                if (list.none { it.id == "clear" }) {
                    list.add(FilterEntity(id = "clear", name = "Clear Filter"))
                    notifyDataSetChanged()
                    // Returning here avoids a second notifyDataSetChanged for the same change.
                    return
                }
            }
            if (list.none { it.isItemSelected }) {
                if (list.any { it.id == "clear" }) {
                    list.find { it.id == "clear" }?.let {
                        list.remove(element = it)
                    }
                }
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
            // View type 1 is used only for the "clear" entry, as set in getItemViewType.
            return if (viewType == 1) {
                AndroidxViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.mec2_discover_filter_clear_item,
                            parent,
                            false
                        )
                )
            } else {
                AndroidxViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.mec2_discover_filter_item, parent, false)
                )
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (list[position].id == "clear") {
                1
            } else {
                0
            }
        }

        /**
         * Resets both the applied and the temporary selection flags on entries and sub-options.
         * The keyword is kept, and the id list passed is empty because no sub-option is selected
         * any more.
         */
        fun clearAllFilterAndReloadData() {
            list.forEach {
                it.isSelected = false
                it.tempIsSelected = false
                it.filters?.forEach {
                    it.isSelected = false
                }
                it.filters?.forEach {
                    it.tempIsSelected = false
                }
            }
            notifyWithCheckHasClearBtn()
            handle.onFilterChange(list, meetingId, keyword, isSaved, emptyList())
        }

        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val data = list[position]
            val viewType = getItemViewType(position)
            // The clear chip only gets a click handler; none of the icon or label binding below
            // applies to it.
            if (viewType == 1) {
                holder.itemView.onClick {
                    clearAllFilterAndReloadData()
                }
                return
            }
            if (data.icon.isNullOrEmpty()) {
                holder.itemView.findViewById<SVGImageColorView>(R.id.mec2_filter_icon).gone()
            } else {
                holder.itemView.findViewById<SVGImageColorView>(R.id.mec2_filter_icon).apply {
                    loadIcon(this, data)
                }
                holder.itemView.findViewById<SVGImageColorView>(R.id.mec2_filter_icon).visible()
            }

            // Both icons are set on every bind, because recycled holders keep the visibility left
            // by earlier items.
            holder.itemView.findViewById<ImageView>(R.id.mec2_down_icon)
                .visible(!data.isItemSelected)
            holder.itemView.findViewById<ImageView>(R.id.mec2_filter_close_icon)
                .visible(data.isItemSelected)

            holder.itemView.isSelected = data.isItemSelected
            if (data.isItemSelected) {
                holder.itemView.findViewById<TextView>(R.id.mec2_filter_label).text = data.selectedName
            } else {
                holder.itemView.findViewById<TextView>(R.id.mec2_filter_label).text = data.name
            }

            // The "saved" entry has an empty name, so when it is unselected only its icon shows
            // and the dropdown arrow is hidden.
            if (holder.itemView.findViewById<TextView>(R.id.mec2_filter_label).text.toString().isEmpty()) {
                holder.itemView.findViewById<ImageView>(R.id.mec2_down_icon).gone()
            }

            holder.itemView.onClick {
                // An entry with no sub-options, like "saved", flips on tap and reports at once.
                if (data.filters.isNullOrEmpty()) {
                    data.isSelected = !data.isSelected
                    notifyWithCheckHasClearBtn()
                    handle.onFilterChange(list, meetingId, keyword, isSaved, getFilterId(list))

                } else {
                    // The trailing lambda runs once the popup applies a choice. At that point the
                    // sub-options' isSelected flags already reflect it, because every value below
                    // is read from them.
                    NewsFilterPopup(
                        ctx = fragment.basicActivity,
                        data = data,
                        filterItems = data.filters ?: emptyList(),
                        singleSelectMode = data.id == "site"
                    ) {
                        notifyWithCheckHasClearBtn()
                        val ids = getFilterId(list = list)
                        handle.onFilterChange(list, meetingId, keyword, isSaved, ids)
                        val selectedName = data.filters?.filter { it.isSelected }
                            ?.joinToString(",", transform = FilterSubEntity::name) ?: ""
                        // The "site" entry is tracked as "global_news_filter_my_preferred_sites";
                        // an entry without a localId named "Topics" would be tracked as
                        // "global_news_filter_topics".
                        val code = data.localId.takeIf { it.isNullOrEmpty().not() } ?: data.name.lowercase()
                        CxTrackingFirebase.cxTracking("global_news_filter_$code")
                            .name("Apply")
                            .addition1(selectedName)
                            .submit()
                    }.showPopup()
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.mec2_filter_close_icon).onClick {
                clearCurrentItemFilter(data = data)
            }
        }

        /**
         * Clears only this entry's applied flags and then reports the remaining selections through
         * getFilterId.
         */
        fun clearCurrentItemFilter(data: FilterEntity) {
            data.filters?.forEach {
                it.isSelected = false
            }
            data.isSelected = false
            notifyWithCheckHasClearBtn()
            handle.onFilterChange(list, meetingId, keyword, isSaved, getFilterId(list))
        }

        override fun getItemCount(): Int = list.size


        // Non-URL icons are looked up as local drawables first
        private fun loadIcon(iconImage: ImageView, data: FilterEntity) {
            // Names that are not URLs, such as "mec2_ic_bookmark", are looked up as drawables in
            // the app package. The code falls back to load when isNullOrZone accepts the looked-up
            // id.
            if (data.icon != null && data.icon.startsWith("http").not()) {
                val resourceId = iconImage.resources.getIdentifier(
                    data.icon, "drawable", BusinessApp.instance().packageName
                )
                if (isNullOrZone(resourceId).not()) {
                    iconImage.setImageResource(resourceId)
                } else {
                    iconImage.load(data.icon)
                }
            } else {
                iconImage.load(data.icon)
            }
        }
    }

    /**
     * Collects the ids of selected sub-options from selected entries that have no localId. For
     * example, a selected remote entry with sub-options A (selected) and B gives [A's id]. "site"
     * is excluded by its localId, and "saved" contributes nothing because it has no sub-options.
     */
    internal fun getFilterId(list: List<FilterEntity>): List<String?> =
        list.filter { it.localId.isNullOrEmpty() }
            .filter { it.isItemSelected }
            .mapNotNull { it.filters }
            .flatMap { it }.filter { it.isSelected }
            .map { it.id }
}
