/*
 * A tutorial callback that marks the walkthrough as shown on the live map when the tutorial ends,
 * whether it was cancelled or finished.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode

class SolvatecNaoTutorialCallback(private val mode: WalkthroughSharedViewMode) : TutorialProgressCallback {
    override fun onTutorialFinished(cancel: Boolean) {
        this.mode.setShownStatus(WalkthroughSharedViewMode.Companion.WalkthroughShownOn.LIVE_MAP, true)
    }
}
