package com.ixrodex.widget

import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Fills tabLayout with one custom tab view per item and reports tab selection with its item.
 */
abstract class TabLayoutAdapter<T>(private val tabLayout: TabLayout, private val data: List<T>) {

    init {
        data.forEachIndexed { position, item ->
            tabLayout.addTab(tabLayout.newTab().setCustomView(onCreateItemView(position, item, tabLayout)))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                data.getOrNull(tab.position)?.let { onSelectedListener(tab, it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                data.getOrNull(tab.position)?.let { onUnSelectedListener(tab, it) }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The first tab was selected while the tabs were added; its item is reported now.
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.let { tab ->
            data.getOrNull(tab.position)?.let { onSelectedListener(tab, it) }
        }
    }

    abstract fun onCreateItemView(position: Int, data: T, parent: TabLayout): View

    open fun onSelectedListener(tab: TabLayout.Tab, data: T) {
    }

    open fun onUnSelectedListener(tab: TabLayout.Tab, data: T) {
    }

    fun select(position: Int) {
        tabLayout.getTabAt(position)?.select()
    }
}
