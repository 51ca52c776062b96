/*
 * Sets a view's top margin in pixels, truncating the float. Views whose layout params have no
 * margins are left unchanged.
 */
package com.ixrodex.overview.navigation

import android.view.View
import android.view.ViewGroup

fun setTopMargin(view: View, topMargin: Float) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = topMargin.toInt()
        view.layoutParams = it
    }
}
