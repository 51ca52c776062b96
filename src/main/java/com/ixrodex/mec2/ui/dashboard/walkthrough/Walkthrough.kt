package com.ixrodex.mec2.ui.dashboard.walkthrough

import android.view.View

/**
 * A data class representing a step in a walkthrough or tutorial.
 *
 * This class encapsulates all the information necessary to display a single step in a guided
 * tour or tutorial, including the text to display, the view to anchor the tip to, and the
 * desired anchor gravities.
 *
 * @property tip the text to be displayed in this step of the walkthrough
 * @property anchorView the view that the tip should be anchored to
 * @property gravityVertical the vertical anchor gravity to use for this step
 * @property gravityHorizontal the horizontal anchor gravity to use for this step
 * @property walkthrough the type of screen this step should be shown on
 */
data class Walkthrough(
    val tip: String,
    val anchorView: View? = null,
    val gravityVertical: WalkthroughDelegate.Companion.TipAnchorGravity? = null,
    val gravityHorizontal: WalkthroughDelegate.Companion.TipAnchorGravity? = null,
    val verticalMargin: Int = 0,
    val horizontalMargin: Int = 0,
    val walkthrough: WalkthroughSharedViewMode.Companion.WalkthroughShownOn? = null,
    val setStaticSize: Boolean = false,
    val showCancelButton: Boolean = true

    ) {
    /*
    Size class of the tip text, by its length
     */
    val contentSize: ContentSize
        get() {
            // Thresholds are checked from largest down. A 95-character tip is LARGE, 75 is MEDIUM,
            // and 69 or fewer is SMALL.
            return when {
                // This check must come first, since every tip of 90 or more characters would also
                // pass the 70 check.
                tip.length >= 90 -> ContentSize.LARGE
                tip.length >= 70 -> ContentSize.MEDIUM
                else -> ContentSize.SMALL
            }
        }

    enum class ContentSize {
        LARGE, MEDIUM, SMALL
    }
}
