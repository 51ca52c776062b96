/*
 * Tutorial progress listener whose methods do nothing by default, so overriding either is
 * optional.
 */
package com.ixrodex.mec2.ui.dashboard.walkthrough

interface TutorialProgressCallback {
    fun onTutorialShowing(onTutorial: Int) {

    }
    fun onTutorialFinished(cancel: Boolean = false) {

    }
}
