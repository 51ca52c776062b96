package com.ixrodex.legacy.widget

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.google.android.material.tabs.TabLayout

/**
 * Colours of one TagBtn state: fill, outline and text.
 */
data class TagStyle(@ColorInt val bgColor: Int, @ColorInt val stroke: Int, @ColorInt val textColor: Int)

/**
 * Lets the tab at index take the width of its content instead of an equal share.
 */
fun TabLayout.setTabWidthAsWrapContent(index: Int) {
    val strip = getChildAt(0) as? ViewGroup ?: return
    val tabView = strip.getChildAt(index) ?: return
    val params = tabView.layoutParams as? LinearLayout.LayoutParams ?: return
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
    params.weight = 0f
    tabView.layoutParams = params
}
