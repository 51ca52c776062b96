package com.ixrodex.widget.viewpager

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A Scroller that pages in a fixed time (ms); initViewPagerScroll installs it into a ViewPager.
 */
class ViewPagerScroller(context: Context, private val duration: Int) : Scroller(context, DecelerateInterpolator()) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    fun initViewPagerScroll(viewPager: ViewPager) {
        runCatching {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, this)
        }.onFailure { it.printStackTrace() }
    }
}
