/*
 * Waits for one layout pass, then builds a KeyboardStickyFixes helper for the update layout and
 * registers two fragment blocks: the visible one attaches the helper and turns off the title bar's
 * keyboard fix, and the invisible one detaches the helper and restores that fix.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.widget.keyboard.KeyboardStickyFixes

internal class ReservationFragmentDoOnLayoutListener(
    private val anchorView: View,
    private val fragment: ReservationFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first keeps the helper and the visibility blocks from being created again
        // on later layout changes.
        v.removeOnLayoutChangeListener(this)
        val keyboardOptimizeHelper =
            KeyboardStickyFixes(
                anchorView,
                anchorView.findViewById<LinearLayout>(R.id.spaces2_book_update_layout)
            )
        var savedTitleInc: Boolean? = null
        fragment.runOnVisibleForever {
            savedTitleInc = fragment.basicActivity.titleBar
                ?.isIncludeKeyboardIssuesFixed
            keyboardOptimizeHelper.addListener()
            fragment.basicActivity.titleBar
                ?.isIncludeKeyboardIssuesFixed = false
        }
        fragment.runOnInVisibleForever {
            keyboardOptimizeHelper.reset()
            keyboardOptimizeHelper.removeListener()
            // Stays null if the visible block never ran or the title bar was absent, and then the
            // flag is left as it is.
            savedTitleInc?.let {
                fragment.basicActivity.titleBar
                    ?.isIncludeKeyboardIssuesFixed = it
            }
        }
    }

}
