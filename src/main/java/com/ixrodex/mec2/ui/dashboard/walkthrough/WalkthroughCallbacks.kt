/*
 * Contract for running a walkthrough: addTutorial takes the list of steps and returns a
 * WalkthroughCallbacks so calls can chain, and startWalkthrough's flag defaults to the app
 * configuration.
 */
package com.ixrodex.mec2.ui.dashboard.walkthrough

import com.ixrodex.AppConfig
import com.melvetix.common.base.BasicActivity
import java.util.ArrayList

interface WalkthroughCallbacks {
    fun addTutorial(context: BasicActivity, walkthroughList: ArrayList<Walkthrough>): WalkthroughCallbacks
    fun setUpCallback(tutorialProgressCallback: TutorialProgressCallback)
    fun startWalkthrough(isEnabled: Boolean = AppConfig.isWalkthroughTutorialEnabled)
}
