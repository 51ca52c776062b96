/*
 * Fills a TabLayout with one TagBtn tab per dataSource item and routes TabLayout selection events
 * into subclass callbacks. The init block calls createAllTabs while the superclass constructor
 * runs, before subclass property initializers. Any subclass state read by isTabSelect,
 * whichIsSelect or onCreateTabItem is therefore not yet set at that point. Clicks on a button call
 * tab.select(), the listener turns that into onTabSelected or onTabUnselected, and those update
 * the TagBtn check state and report through onSelected.
 */
package com.ixrodex.legacy.widget

import android.view.ViewGroup
import com.ixrodex.R
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.ext.dimen

/**
 * 子类有dataSource 就不要传递
 *
 */
abstract class TabLayoutAdapter<T>(
    val tabLayout: TabLayout,
    val dataSource: List<T> = ArrayList(),
    val multipleSelect: Boolean = false,//是否是多选
    val isAllTab: Boolean = false// 是否是 包含'全部'的tab
) {

    var firstCreate: Boolean = true

    init {
        createAllTabs()
    }

    /**
     * With single select and an 'all' tab, the selected button stays checked. Otherwise each
     * selection toggles it, so reselecting a checked tab unchecks it. onSelected still always
     * receives true.
     */
    open fun onTabSelected(tagBtn: TagBtn, position: Int) {
        if (position < 0) {
            return
        }
        //只有非多选且是包含全部 的tab 存在一个固定选中的tab
        if (!multipleSelect && isAllTab) {
            tagBtn.selected(true)
        } else {
            tagBtn.selected(!tagBtn.isCheck)
        }
        onSelected(position, true)
    }

    //tab反选
    open fun onTabUnselected(tagBtn: TagBtn, position: Int) {
        // Only single select clears the previous button; in multi-select a button changes state
        // only through the toggle in onTabSelected.
        if (!multipleSelect) {
            tagBtn.selected(false)
        }
    }

    /**
     * 创建tabs
     */
    fun createAllTabs() {
        firstCreate = true
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab?.customView == null) return
                // Calls this listener's own onTabSelected, so a reselect goes through the
                // firstCreate check and then toggles like a new selection.
                onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.customView == null) return
                if (tab.customView !is TagBtn) return
                val btn = tab.customView as TagBtn
                onTabUnselected(btn, tab.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The first selection event after createAllTabs starts is swallowed and only
                // clears the flag.
                if (firstCreate) {
                    firstCreate = false
                    return
                }
                if (tab?.customView == null) return
                if (tab.customView !is TagBtn) return
                val btn = tab.customView as TagBtn
                onTabSelected(btn, tab.position)
            }

        })
        /**添加tab**/
        dataSource.forEachIndexed { index, str ->
            val tab = tabLayout.newTab()
            val btn = onCreateTabItem(tab, str, index)
            // Taps are forwarded to tab.select() so that they reach the listener above.
            btn.setOnClickListener {
                tab.select()
            }
            tab.customView = btn
            if (isTabSelect(index)) {
                tab.select()
            }
            (tab.customView?.parent as ViewGroup).setPadding(
                btn.context.dimen(R.dimen.dp_2),
                0,
                btn.context.dimen(R.dimen.dp_2),
                0
            )
            tabLayout.addTab(tab)
            tabLayout.setTabWidthAsWrapContent(index)
        }
        // 未选中任何tab且非多选时 默认选中第一个
        if (whichIsSelect() == -1 && !multipleSelect) {
            tabLayout.getTabAt(0)?.select()
        }
    }

    open fun onCreateTabItem(newTab: TabLayout.Tab, data: T, index: Int): TagBtn {
        return TagBtn(tabLayout.context)
    }

    abstract fun isTabSelect(index: Int): Boolean

    abstract fun onSelected(index: Int, selected: Boolean)

    /**
     * createAllTabs treats -1 as no selection.
     */
    abstract fun whichIsSelect(): Int
}
