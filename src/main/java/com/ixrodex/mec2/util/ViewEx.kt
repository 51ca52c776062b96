/*
 * Removes the first tab whose custom view is a LinearLayout whose labelled text view matches the
 * label, ignoring case.
 */
package com.ixrodex.mec2.util

import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.google.android.material.tabs.TabLayout

fun TabLayout.removeTabByLabel(label: String) {
    for (i in 0 until tabCount) {
        val tab = getTabAt(i)
        (tab?.customView as? LinearLayout)?.let { tabView ->
            (tabView.findViewById<TextView>(R.id.mec2_tab_selector_text))?.let { tv ->
                if (tv.text.contentEquals(label, ignoreCase = true)) {
                    removeTab(tab)
                    // Returning stops the loop, whose range was fixed from tabCount before the
                    // removal shifted the later tabs.
                    return
                }
            }
        }
    }
}
