/*
 * Tutorial progress callback that keeps the inherited step handling and, once the tutorial
 * finishes, marks the calendar-view walkthrough as shown.
 */
package com.ixrodex.spaces2.widget.datetimer

import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode

class WalkthroughCallback(
    private val viewModel: WalkthroughSharedViewMode
) : TutorialProgressCallback {
    override fun onTutorialShowing(step: Int) {
        super.onTutorialShowing(step)
    }

    /**
     * The status is set whether or not the tutorial was cancelled.
     */
    override fun onTutorialFinished(cancel: Boolean) {
        viewModel.setShownStatus(WalkthroughSharedViewMode.Companion.WalkthroughShownOn.CALENDAR_VIEW, true)
    }
}
