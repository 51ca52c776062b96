/*
 * Footer row for paged search lists: a full-width FrameLayout with 12dp padding and a 24dp spinner
 * centred in it. onBind sets nothing, so any item leaves the row as it was built.
 */
package com.ixrodex.universal.binder

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.FrameLayout
import com.ixrodex.universal.UniversalSearchVM
import com.melvetix.widget.dsl.dip

/**
 * A row with a spinner, shown while the next page loads.
 */
class USLoadMoreVH(view: FrameLayout) : USBasicVH(view) {
    override fun onBind(item: UniversalSearchData) {}

    companion object {
        fun create(parent: ViewGroup, vm: UniversalSearchVM): USLoadMoreVH {
            val view = FrameLayout(parent.context).apply {
                // The width matches the parent, so the spinner is centred across the whole list.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = dip(12)
                setPadding(padding, padding, padding, padding)
                addView(ProgressBar(parent.context), FrameLayout.LayoutParams(dip(24), dip(24), android.view.Gravity.CENTER))
            }
            return USLoadMoreVH(view)
        }
    }
}
