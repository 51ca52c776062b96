/*
 * Builds a card drawer for this ViewGroup by reusing one already found by id or inflating a new
 * one, then fills its container, header and footer frames from the caller's lambdas. Each lambda
 * receives its target frame to build against, and whatever view it returns is added to that frame.
 */
package com.ixrodex.mec2.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixrodex.R
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.visible

fun ViewGroup.mec2CardDrawer(
    container: (ViewGroup) -> View,
    header: (ViewGroup) -> View? = { null },
    footer: (ViewGroup) -> View? = { null }
): View {
    // Lookup comes first so that a drawer already under this ViewGroup is reused; the layout is
    // inflated only when none is found.
    val mec2CardDrawer = findViewById<View>(R.id.mec2_widget_card_drawer)
        ?: inflate(R.layout.mec2_widget_card_drawer, false)

    val view = container.invoke(mec2CardDrawer.findViewById(R.id.mec2_drawer_container))
    mec2CardDrawer.findViewById<FrameLayout>(R.id.mec2_drawer_container).addView(view)

    val headerView = header.invoke(mec2CardDrawer.findViewById(R.id.mec2_drawer_header))
    // Header and footer lambdas default to returning null, so their frames get nothing added and
    // visible() is not called unless a view comes back.
    if (headerView != null) {
        mec2CardDrawer.findViewById<FrameLayout>(R.id.mec2_drawer_header).visible()
        mec2CardDrawer.findViewById<FrameLayout>(R.id.mec2_drawer_header).addView(headerView)
    }

    val footerView = footer.invoke(mec2CardDrawer.findViewById(R.id.mec2_drawer_footer))
    if (footerView != null) {
        mec2CardDrawer.findViewById<FrameLayout>(R.id.mec2_drawer_footer).visible()
        mec2CardDrawer.findViewById<FrameLayout>(R.id.mec2_drawer_footer).addView(footerView)
    }
    return mec2CardDrawer
}
