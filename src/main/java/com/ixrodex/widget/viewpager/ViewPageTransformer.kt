package com.ixrodex.widget.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Pages fade and shrink slightly as they slide away from the centre.
 */
class ViewPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.alpha = 1f - offset * 0.5f
        val scale = 1f - offset * 0.1f
        page.scaleX = scale
        page.scaleY = scale
    }
}
