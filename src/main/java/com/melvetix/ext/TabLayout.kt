/*
 * Adds a lambda tab-selection listener and sizes tabs in proportion to their measured titles.
 * adjustTabWidths measures all titles to get a total, then sets each tab view's weight to its
 * share with width 0, so the weights alone decide the widths.
 */
package com.melvetix.ext

import android.graphics.Paint
import android.widget.LinearLayout

import com.ixrodex.R
import com.google.android.material.tabs.TabLayout

fun TabLayout.setOnTabSelected(tabSelected: (TabLayout.Tab)-> Unit) {
    // Only selection is forwarded, and each call adds another listener.
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // No implementation needed
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // No implementation needed
        }

    })
}

fun TabLayout.adjustTabWidths(
    titles: List<String>,
    minWidthInCharacters: Int = 4,
    mulWidthInCharacters: Int = 4
) {
    // This dimension serves as the paint's text size in pixels, not as a width.
    val minTextWidth = resources.getDimension(R.dimen.sp_16)
    var totalTextWidth = 0.0

    titles.forEach {
        val textWidth = measureTextWidth(it, minTextWidth, minWidthInCharacters, mulWidthInCharacters)
        totalTextWidth += textWidth
    }

    // The code assumes that the first child is the LinearLayout strip holding the tab views in the
    // same order as titles.
    val slidingTabStrip = getChildAt(0) as LinearLayout
    for (i in 0 until slidingTabStrip.childCount) {
        val tabView = slidingTabStrip.getChildAt(i)
        val textWidth = measureTextWidth(titles[i], minTextWidth, minWidthInCharacters, mulWidthInCharacters)
        // For example, widths of 40 and 60 give weights of 0.4 and 0.6.
        val weight = textWidth / totalTextWidth
        tabView.layoutParams = (tabView.layoutParams as LinearLayout.LayoutParams).apply {
            this.weight = weight.toFloat()
            width = 0
        }
    }
}

private fun measureTextWidth(
    text: String,
    minTextWidth: Float,
    minWidthInCharacters: Int,
    mulWidthInCharacters: Int
): Float {
    val textPaint = Paint().apply { textSize = minTextWidth }
    // Titles shorter than minWidthInCharacters have their width multiplied, so with the defaults a
    // 3-character title measuring 30 px counts as 120 px.
    return if (text.length < minWidthInCharacters) {
        textPaint.measureText(text) * mulWidthInCharacters
    } else {
        textPaint.measureText(text)
    }
}
