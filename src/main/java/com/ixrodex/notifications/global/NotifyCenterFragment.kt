/*
 * Hosts the notification center screen: a horizontal row of filter chips, a tab bar, and two child
 * list fragments for notifications and polls. Filter state lives in the shared NotifyFilter
 * constants plus currentSite and onlyUnread. Each chip change updates that state, redraws the chip
 * row and calls onFilterChange on both children. onCreate resets the filters and fetches the
 * user's sites to seed the location chip. onViewCreated records the open time, builds the tabs and
 * then applies the requested page. A title-bar menu offers read-all and delete-all, which refresh
 * both children on success, and a one-time walkthrough points at that menu.
 */
package com.ixrodex.notifications.global

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.source.network.DashboardApi
import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughCallbacks
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.ixrodex.notifications.global.api.NotifyCenterApi
import com.ixrodex.podcast.floatwindow.PodcastsFloatViewHolder
import com.ixrodex.utils.GlobalHelper
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.color
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.ext.setOnTabSelected
import com.melvetix.filebase.kv.insertOrUpdate2DB
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dip
import com.melvetix.widget.title.TitleBar

import java.time.ZonedDateTime

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This is the argument key newInstance stores the meeting id under; newInstance and
 * selectedMeeting spell the same text literally.
 */
const val NEWS_CENTER_MEETING = "NEWS_CENTER_MEETING"
/**
 * Same text as the key passed to insertOrUpdate2DB in onViewCreated.
 */
const val SAVE_ENTER_TIME = "notificationsViewedInterval"

class NotifyCenterFragment : BasicFragment(), PodcastsFloatViewHolder, WalkthroughCallbacks {
    private var menuPopup: SVGImageColorView? = null

    /**
     * Mirrors NotifyFilter.Unread.isSelected: both filter handlers flip it and then copy it onto
     * the enum.
     */
    var onlyUnread: Boolean = false
    /**
     * Backs the three WalkthroughCallbacks overrides at the end of the class.
     */
    private val delegate = WalkthroughDelegate()

    companion object {
        // An empty id means no site is preselected, so loadMySiteData leaves the location chip
        // unselected.
        fun newInstance(selectedMeeting: String): NotifyCenterFragment {
            val fragment = NotifyCenterFragment()
            val args = Bundle()
            args.putString("NEWS_CENTER_MEETING", selectedMeeting)
            fragment.arguments = args
            return fragment
        }

        /**
         * Page 0 notifications, 1 surveys, 2 polls; surveys are listed with the notifications.
         */
        fun instance(page: Int): NotifyCenterFragment =
            newInstance(GlobalHelper.meeting?.id ?: "").apply { selectPage(page) }
    }

    private var selectedPage = 0

    /**
     * Page 2 maps to the second tab and every other page to the first; for example, page 1
     * (surveys) lands on Notifications. Before the view exists, only the field is stored, and
     * onViewCreated calls this again once the tabs are built.
     */
    fun selectPage(page: Int) {
        selectedPage = page
        view?.findViewById<TabLayout>(R.id.nc_main_tablayout)?.getTabAt(if (page == 2) 1 else 0)?.select()
    }

    /**
     * sel is true for the site whose id matches the current meeting; handleFilterCancel clears it
     * on every site.
     */
    data class Site(val name: String, val id: String, var sel: Boolean = false)

    /**
     * Both children are created with this fragment and receive reloads and filter changes even
     * when the polls tab is not shown.
     */
    val ncPollFragment = NcPollsFragment()
    val ncAllFragment = NcAllFragment()
    private val api = NotifyCenterApi()
    private val dashApi = DashboardApi()

    var currentSite: String = ""

    /**
     * Enum constants are singletons, so selection state written through this array is shared with
     * every other user of NotifyFilter and outlives this fragment; onCreate resets it for that
     * reason.
     */
    private val filterList = NotifyFilter.values()

    val selectedFilters: List<NotifyFilter>
        get() = filterList.filter { it.isSelected }

    /**
     * Holds either "notifications" or "polls"; the tab listener in createTabLayout sets it.
     */
    var currentNotification = "notifications"

    val filterAdapter = FilterAdapter()
    private val mySiteData = ArrayList<Site>()

    /**
     * Shows one chip per NotifyFilter constant, in enum order. Every bind reads the live enum
     * state, so notifyDataSetChanged is enough to redraw after any change.
     */
    inner class FilterAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
            return AndroidxViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.nc_filter_button, parent, false)
            )
        }

        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val filter = filterList[position]

            // A selected chip shows its chosen name, such as a site name. If the name is empty, as
            // when the meeting id matched no site, the chip falls back to its title string.
            if (filter.isSelected && filter.selectedName.isNotEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.nc_filter_label).text =
                    filter.selectedName
            } else {
                holder.itemView.findViewById<TextView>(R.id.nc_filter_label).text =
                    getString(filter.titleId)
            }


            // The down arrow shows only on an expandable chip that is not selected, which means
            // Locations before a site is picked; a selected chip shows the close icon instead.
            holder.itemView.findViewById<ImageView>(R.id.mec2_down_icon).visible(
                filter.isExpandable && !filter.isSelected
            )
            holder.itemView.findViewById<ImageView>(R.id.nc_filter_close_icon).visible(
                filter.isSelected
            )


            holder.itemView.isSelected = filter.isSelected

            // Both click handlers are rebound on every bind, so they always receive the current
            // holder and filter.
            holder.itemView.onClick {
                handleFilterType(filter, holder)
            }

            holder.itemView.findViewById<ImageView>(R.id.nc_filter_close_icon)
                .onClick {
                    handleFilterCancel(holder, filter)
                }
        }

        override fun getItemCount(): Int {
            return filterList.size
        }
    }

    /**
     * Returns an empty string when the fragment was created without the meeting argument.
     */
    private val selectedMeeting: String
        get() {
            val site = arguments?.getString("NEWS_CENTER_MEETING")
            if (site != null) {
                return site
            }

            return ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentSite = selectedMeeting

        // Clears any selection an earlier instance left in the shared enum before this instance's
        // sites arrive.
        NotifyFilter.Locations.isSelected = false
        NotifyFilter.Locations.selectedName = ""
        NotifyFilter.Unread.isSelected = false

        // The load is launched here, so its result may arrive before or after the view exists.
        loadMySiteData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.notify_center_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the current epoch second, the moment the page was opened, under the
        // notificationsViewedInterval key.
        val notificationsViewedInterval = ZonedDateTime.now().toEpochSecond()
        insertOrUpdate2DB(
            notificationsViewedInterval,
            "notificationsViewedInterval"
        )

        requireView().findViewById<RecyclerView>(R.id.filter_list).apply {
            // The filter chips scroll sideways in a single row.
            layoutManager = LinearLayoutManager(this@NotifyCenterFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = filterAdapter
        }

        view.findViewById<TabLayout>(R.id.nc_main_tablayout).tabMode =
            TabLayout.MODE_SCROLLABLE


        val tabLayout: TabLayout =
            requireView().findViewById(R.id.nc_main_tablayout)
        // The tabs must exist before selectPage runs, because it looks them up by index.
        createTabLayout(tabLayout)
        selectPage(selectedPage)


        view.findViewById<TabLayout>(R.id.nc_main_tablayout).apply {
            // When config removes polls, only one tab exists and the bar is hidden.
            visible(tabCount > 1)
        }
    }

    /**
     * Fetches the user's sites into mySiteData, marks the one whose id equals selectedMeeting, and
     * seeds the Locations chip from it.
     */
    private fun loadMySiteData() = lifecycleScope.launch {
        showLoading("loadMySiteData")
        val response = dashApi.getMyDaySites()

        var currentSiteName: String = ""
        response?.data?.forEach {
            val selected = it.id == selectedMeeting
            if (selected) {
                currentSiteName = it.name ?: ""
            }
            mySiteData.add(Site(it.name ?: "", it.id ?: "", selected))
        }

        // Locations counts as selected whenever a meeting id was passed, even if no fetched site
        // matched it. In that case selectedName stays empty and the chip shows its title.
        NotifyFilter.Locations.isSelected = !selectedMeeting.isNullOrEmpty()
        NotifyFilter.Locations.selectedName = currentSiteName

        // The view may not exist yet, in which case the redraw is skipped; onBindViewHolder reads
        // the enum when the list binds later.
        view?.findViewById<RecyclerView>(R.id.filter_list)?.adapter?.notifyDataSetChanged()

        closeLoading("loadMySiteData")
    }

    fun delAll() {
        lifecycleScope.launch {
            showLoading("delNotification")

            // An empty id list with all set to true targets every notification rather than
            // specific ids.
            val response = api.delNotification(
                arrayOf(),
                true
            )
            // A null response counts as a failure and shows the network toast.
            if (response?.isSucceeded == true) {
                refreshNotificationData()
            } else {
                toast(R.string.network_unknown_issues)
            }

            closeLoading("delNotification")
        }
    }

    fun readAll() {
        lifecycleScope.launch {
            showLoading("readNotification")

            val response = api.readNotification(
                arrayOf(),
                true
            )
            if (response?.isSucceeded == true) {
                refreshNotificationData()
            } else {
                toast(R.string.network_unknown_issues)
            }

            closeLoading("readNotification")
        }
    }

    /**
     * Both lists reload, whichever tab is visible.
     */
    private fun refreshNotificationData() {
        ncAllFragment.loadNotifyList()
        ncPollFragment.loadNotifyList()
    }

    override fun onCreateTitleButton(titleBar: TitleBar?) {
        super.onCreateTitleButton(titleBar)

        titleBar?.apply {
            // The icon is kept in menuPopup so that onDetachTitleButton can remove it and the
            // walkthrough can anchor to it.
            menuPopup = SVGImageColorView(this.context).apply {
                setImageResource(R.drawable.mec2_ic_more)
                setSVGColor(ColorStateList.valueOf(context.color(R.color.white)))
                layoutParams = FrameLayout.LayoutParams(context.dip(40), context.dip(40)).apply {
                    setMargins(context.dip(12), 0, context.dip(12), 0)
                }
                onClick {
                    // The popup receives readAll and delAll as its two actions.
                    NcMenuPopup(
                        this@NotifyCenterFragment,
                        titleBar,
                        ::readAll,
                        ::delAll,
                    ).showPopup()
                }
            }

            attachViewToRight { _, _ ->
                menuPopup
                    ?: SVGImageColorView(titleBar.context)
            }

            lifecycleScope.launch {
                delay(300)
                basicActivity.let {
                    // The shown flag lives in a ViewModel scoped to the activity, so every
                    // fragment of the same activity shares it.
                    val data =
                        ViewModelProvider(it).get(WalkthroughSharedViewMode::class.java)
                    if (!data.getShownStatus(WalkthroughSharedViewMode.Companion.WalkthroughShownOn.NOTIFICATIONS)) {
                        addTutorial(
                            basicActivity,
                            arrayListOf(
                                Walkthrough(
                                    getString(R.string.walkthrough_tutorial_notification_center_clear_notification),
                                    menuPopup,
                                    WalkthroughDelegate.Companion.TipAnchorGravity.BOTTOM,
                                    WalkthroughDelegate.Companion.TipAnchorGravity.END,
                                    walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.NOTIFICATIONS
                                )
                            )
                        ).startWalkthrough()

                        setUpCallback(object : TutorialProgressCallback {
                            // The cancel flag is ignored, so both finishing and cancelling mark
                            // the walkthrough as shown.
                            override fun onTutorialFinished(cancel: Boolean) {
                                data.setShownStatus(
                                    WalkthroughSharedViewMode.Companion.WalkthroughShownOn.NOTIFICATIONS,
                                    true
                                )
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onDetachTitleButton(titleBar: TitleBar?) {
        super.onDetachTitleButton(titleBar)
        titleBar?.apply {
            // Removes the menu icon that onCreateTitleButton added.
            findViewById<LinearLayout>(com.melvetix.R.id.right_container).removeView(menuPopup)
            findViewById<LinearLayout>(com.melvetix.R.id.left_container).let {
            }
        }
    }

    private fun createTabLayout(tabSections: TabLayout) {
        // Each label also becomes its tab's tag, and the selection listener below matches on that
        // text.
        val labels = if (AppConfig.NOTIFICATION_REMOVE_POLLS) {
            listOf("Notifications")
        } else {
            listOf("Notifications", "Polls")
        }

        labels.forEach {
            val tab = tabSections.newTab()
            tab.tag = it
            val view = LayoutInflater.from(tabSections.context).inflate(
                R.layout.mec2_discover_tab_all,
                tabSections,
                false
            )

            view.findViewById<TextView>(R.id.mec2_discover_tab_label).text = it
            tab.customView = view
            // A tap on the custom view selects its tab explicitly.
            view.onClick {
                tab.select()
            }
            tabSections.addTab(tab)
        }

        tabSections.setTabRippleColor(null)

        // Both children are added even when only the Notifications tab exists.
        loadMultipleRootFragment(
            R.id.nc_main_container,
            0,
            ncAllFragment,
            ncPollFragment
        )

        tabSections.setOnTabSelected {
            val title: String = it.tag.toString()

            if (title == "Notifications") {
                currentNotification = "notifications"
                showHideFragment(ncAllFragment)
            } else if (title == "Polls") {
                currentNotification = "polls"
                showHideFragment(ncPollFragment)
            }
        }
    }

    /**
     * Passing true shows the chip row; passing false hides it.
     */
    fun hiddenFilter(isVisible: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.filter_list).visible(isVisible)
    }

    fun handleFilterCancel(
        holder: AndroidxViewHolder,
        data: NotifyFilter,
    ) {
        // Reached from a chip's close icon, which is visible only while that chip is selected.
        when (data) {
            NotifyFilter.Locations -> {
                holder.itemView.isSelected = false
                data.isSelected = false

                mySiteData.forEach {
                    it.sel = false
                }
                // An empty currentSite means no site filter.
                currentSite = ""

                filterAdapter.notifyDataSetChanged()
                ncAllFragment.onFilterChange()
                ncPollFragment.onFilterChange()
            }

            NotifyFilter.Unread -> {
                // The close icon shows only while Unread is on, so from there this toggle turns
                // the filter off.
                onlyUnread = !onlyUnread
                data.isSelected = onlyUnread
                holder.itemView.isSelected = onlyUnread

                filterAdapter.notifyDataSetChanged()

                ncAllFragment.onFilterChange()
                ncPollFragment.onFilterChange()
            }

            else -> {}
        }
    }

    fun handleFilterType(
        data: NotifyFilter,
        holder: AndroidxViewHolder,
    ) {
        // Reached from a tap on the chip body.
        when (data) {
            NotifyFilter.Locations -> {
                // The popup lists mySiteData and calls back with the chosen Site.
                NcFilterLocationPopup(
                    basicActivity,
                    mySiteData
                ) {
                    holder.itemView.isSelected = true
                    data.isSelected = true
                    data.selectedName = it.name


                    // currentSite holds the site id; the name set above is used only for the
                    // label.
                    currentSite = it.id


                    filterAdapter.notifyDataSetChanged()
                    ncAllFragment.onFilterChange()
                    ncPollFragment.onFilterChange()
                }.showPopup()
            }

            else -> {
                // Any other chip, which here means Unread, toggles. With onlyUnread false, a tap
                // sets it, Unread.isSelected and the row to true; a second tap sets all three back
                // to false.
                onlyUnread = !onlyUnread
                data.isSelected = onlyUnread
                holder.itemView.isSelected = onlyUnread

                filterAdapter.notifyDataSetChanged()

                ncAllFragment.onFilterChange()
                ncPollFragment.onFilterChange()
            }
        }
    }

    /**
     * All three walkthrough methods forward straight to delegate.
     */
    override fun addTutorial(
        context: BasicActivity,
        walkthroughList: ArrayList<Walkthrough>,
    ): WalkthroughCallbacks {
        return delegate.addTutorial(context, walkthroughList)
    }

    override fun setUpCallback(tutorialProgressCallback: TutorialProgressCallback) {
        delegate.setUpCallback(tutorialProgressCallback)
    }

    override fun startWalkthrough(isEnabled: Boolean) {
        delegate.startWalkthrough(isEnabled)
    }
}
