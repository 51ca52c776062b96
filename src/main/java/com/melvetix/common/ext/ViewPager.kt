/*
 * Adds a page change listener that reports only the selected page position to a lambda.
 */
package com.melvetix.common.ext

import androidx.viewpager.widget.ViewPager

fun ViewPager.addOnPageChangeListener2(onPageSelected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            onPageSelected(position)
        }
    })
}
