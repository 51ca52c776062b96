/*
 * Builds the bottom navigation of a TabLayout and one Mec2HierarchyFragment per tab from one
 * shared tab list. That list holds the built-in local tabs, or the server tabs once buildFragments
 * has stored them. Each server tab borrows the drawable and click handler of the local tab whose
 * page it matches. Disabled tabs are dropped. buildFragments has to run before buildTabs for the
 * server tabs to appear in the tab row, because only buildFragments stores the server list. A tab
 * click is tracked, and the tab is selected only when the caller's callback returns true.
 */
package com.ixrodex.mec2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.ui.Mec2HierarchyFragment
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.load
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView

class MecBottomTabCreator(
    private val ctx: BasicActivity,
    private val tabLayout: TabLayout
) {
    private val tabDashBoard = TabData(
        "Dashboard",
        R.drawable.mec2_tab_dashboard,
        SimpleRouter.P_MEC2_DASHBOARD.path
    )
    private val tabNews = TabData(
        "News",
        R.drawable.mec2_tab_news,
        SimpleRouter.P_GLOBAL_NEWS.path
    )
    private val tabPodcasts = TabData(
        "Podcasts",
        R.drawable.mec2_tab_podcasts,
        SimpleRouter.P_PODCAST.path
    )
    private val tabDirectory = TabData(
        "Directory",
        R.drawable.mec2_tab_directory,
        SimpleRouter.P_GLOBAL_DIRECTORY.path
    )
    private val tabSubmitTicket = TabData(
        "Submit Ticket",
        R.drawable.mec2_ic_ticketing,
        SimpleRouter.P_SUBMIT_TICKET2.path,
        enable = true
    )
    private val tabMore = TabData(
        "debug",
        R.drawable.spaces2_footer_reservations,
        "${SimpleRouter.P_NEWS_DETAILS.path}?newsId=c86oro6zpwxsp0klxr318jcot6bw57p6030fvcxbxwcedggt&meetingId=${GlobalHelper.user?.homeCampus}",
        deepin = true,
        enable = false
    )

    /**
     * This order is the tab order when no server list is stored. Each entry also supplies the
     * drawable and click handler for server tabs matched to it by page.
     */
    private val bottomTabsLocals = arrayListOf(
        tabDashBoard,
        tabNews,
        tabPodcasts,
        tabDirectory,
        tabSubmitTicket,
        tabMore
    )

    fun buildFragments(remoteTabList: List<TabData>?): Array<Mec2HierarchyFragment> {
        // A null list keeps the server tabs stored earlier. A non-null list replaces them, and an
        // empty one brings back the local tabs.
        remoteTabList?.let {
            this.remoteTabList.clear()
            this.remoteTabList.addAll(it)
            // tabMore is declared with enable = false, so this only appends it once that flag is
            // true.
            if (tabMore.enable) this.remoteTabList.add(tabMore)
        }
        // Enabled tabs with an empty page get no fragment, but buildTabs still shows them. In that
        // case the fragment array is shorter than the tab row.
        return getActuallyTabList().filter { it.page.isNotEmpty() }.map { tabData ->
            val path = tabData.page
            Mec2HierarchyFragment.instance(path).apply {
                this.tabPage = tabData
            }
        }.toTypedArray()
    }

    fun buildTabs(onClickTap: (TabData) -> Boolean) {
        val allTabs = getActuallyTabList().map { tabData ->
            tabLayout.newTab().apply {
                val customView = LayoutInflater.from(tabLayout.context)
                    .inflate(R.layout.mec2_tab_selector, tabLayout, false).apply {
                        findViewById<SVGImageColorView>(R.id.mec2_tab_selector_icon).isSelected = false
                        // A tab with an icon string is loaded through `load` together with res.
                        // Otherwise only res is shown, which is 0 for a server tab that matched no
                        // local tab.
                        if (tabData.icon.isNotEmpty()) {
                            findViewById<SVGImageColorView>(R.id.mec2_tab_selector_icon).load(tabData.icon, tabData.res)
                        } else {
                            findViewById<SVGImageColorView>(R.id.mec2_tab_selector_icon)
                                .setImageResource(tabData.res)
                        }
                        findViewById<TextView>(R.id.mec2_tab_selector_label).text = tabData.title
                    }
                this.customView = customView
                customView.onClick {
                    CxTrackingFirebase.cxTracking("global_nav").name(tabData.title).submit()

                    // When the callback returns false, the current selection stays as it is.
                    if (onClickTap(tabData)) {
                        this.select()
                    }
                }
            }
        }
        with(tabLayout) {
            allTabs.forEach {
                addTab(it)
            }
            setTabLayoutMatchParent(tabLayout)
        }
    }

    /**
     * Tabs delivered by the server; when not empty they replace the local tabs.
     */
    private var remoteTabList = arrayListOf<TabData>()

    private fun getActuallyTabList(): List<TabData> {
        return (if (remoteTabList.isNotEmpty()) {
            remoteTabList.map { remoteTab ->
                // Match the local tab by page, ignoring any query on the remote page
                val localTab = bottomTabsLocals.firstOrNull {
                    // The first local tab in list order wins. A remote page such as "a/news?x=1"
                    // matches a local "a/news" through contains.
                    it.page == remoteTab.page || remoteTab.page.contains(it.page)
                }
                // enable is not passed here, so a server tab gets the TabData default for that
                // flag.
                TabData(
                    title = remoteTab.title,
                    res = localTab?.res ?: 0,
                    page = remoteTab.page,
                    icon = remoteTab.icon,
                    deepin = remoteTab.deepin,
                    onClick = localTab?.onClick
                )
            }
        } else {
            bottomTabsLocals
        }).filter { it.enable }
    }

    private fun setTabLayoutMatchParent(tabLayout: TabLayout) {
        // The first child of the TabLayout is cast to the ViewGroup that holds the tab views, and
        // the cast throws if it is not one. Each tab view's padding is then set to zero.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabView: View = tabStrip.getChildAt(i)
            tabView.setPadding(0, 0, 0, 0)
        }
    }
}
