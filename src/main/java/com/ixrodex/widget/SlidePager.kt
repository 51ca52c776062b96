/*
 * Shows a fragment in a bottom sheet that slides up over the host screen, and removes the fragment
 * once the sheet has slid back down. A pager is created through attach, which inflates the sheet
 * layout only once. slideUp adds the fragment under a fixed tag and starts the animation.
 * slideDown animates the sheet out and is triggered by the close button, by back navigation or by
 * the caller. The callback at the end of the slide-down then removes the tagged fragment and
 * closes the keyboard.
 */
package com.ixrodex.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.ixrodex.R
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.ext.closeKeyBoard
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.layout.SlideLayout

class SlidePager private constructor(
    private val view: View, private val fm: FragmentManager
) {
    companion object {
        const val FRAGMENT_TAG = "SLIDE_CURRENT_FRAGMENT_TAG"

        fun attach(parent: View, stub: ViewStub?, manager: FragmentManager): SlidePager {
            // An inflated stub is no longer in the hierarchy, so a null parent means the sheet
            // already exists and is reused; the pager wraps parent, which must contain the
            // inflated views.
            if (stub != null && stub.parent != null) {
                stub.layoutResource = R.layout.slide_pager_layout
                stub.inflate()
            }
            return SlidePager(parent, manager)
        }

        fun attach(parent: ViewGroup, manager: FragmentManager): SlidePager {
            // Reuses a sheet already under parent, so repeated calls do not add a second one.
            var view = parent.findViewById<View>(R.id.slide_pager)
            if (view == null) {
                view = parent.inflate(R.layout.slide_pager_layout, false)
                parent.addView(view)
            }
            return SlidePager(view, manager)
        }
    }

    init {
        // Removal waits for the slide-down animation to end, so the fragment stays visible while
        // the sheet moves.
        view.findViewById<SlideLayout>(R.id.slide_pager_layout).setOnEndSlideDown {
            removeFragment()
        }
        view.findViewById<SVGImageColorView>(R.id.slide_picker_close).onClick {
            slideDown()
        }
    }

    fun height(weight: Float) {
        val layoutParams = view.findViewById<SlideLayout>(R.id.slide_pager_layout).layoutParams
                as ConstraintLayout.LayoutParams
        // weight is a fraction of the constraint parent's height; for example, 0.5 gives half.
        layoutParams.matchConstraintPercentHeight = weight
        view.findViewById<SlideLayout>(R.id.slide_pager_layout)
            .setLayoutParams(layoutParams)
        view.findViewById<SlideLayout>(R.id.slide_pager_layout).requestLayout()
    }

    var isSlideUp: Boolean = false
        private set

    fun slideUp(toFragment: BasicFragment): SlidePager {
        fm.beginTransaction().apply {
            add(view.findViewById<FrameLayout>(R.id.slide_pager_container).id, toFragment, FRAGMENT_TAG)
        }.commit()
        view.findViewById<SlideLayout>(R.id.slide_pager_layout).slideUp()
        // Back navigation from the fragment slides the pager down instead
        toFragment.hackPop {
            it?.run()
            slideDown()
            true
        }
        // This is set as soon as the animation starts, not when it ends; slideDown clears it the
        // same way.
        isSlideUp = true
        return this
    }

    fun slideDown(): SlidePager {
        view.findViewById<SlideLayout>(R.id.slide_pager_layout).let {
            it.slideDown()
        }
        isSlideUp = false
        return this
    }

    private fun removeFragment() {
        // Only the fragment registered under the shared tag is removed; commitAllowingStateLoss
        // lets the removal go ahead even after the activity state has been saved.
        fm.findFragmentByTag(FRAGMENT_TAG)?.let { fragment ->
            if (fragment.isAdded) {
                fm.beginTransaction().apply {
                    remove(fragment)
                }.commitAllowingStateLoss()
            }
        }

        (view.context as? BasicActivity)?.closeKeyBoard()
    }
}
