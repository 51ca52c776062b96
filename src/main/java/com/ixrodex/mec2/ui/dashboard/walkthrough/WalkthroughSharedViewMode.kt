package com.ixrodex.mec2.ui.dashboard.walkthrough

import android.content.Context
import androidx.lifecycle.ViewModel
import com.melvetix.filebase.Filebase

class WalkthroughSharedViewMode : ViewModel() {

    /**
     * Retrieve shown status the tutorial from the SharedPreferences by using the [screen]
     * to know where the tutorial was shown. Then, return the status as boolean value.
     */
    fun getShownStatus(
        screen: WalkthroughShownOn
    ): Boolean {
        // A missing key reads as false, so a screen never recorded counts as not shown.
        return Filebase.application.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
            .getBoolean(screen.key, false)
    }

    /**
     * Keep the shown status of the tutorial as boolean value to access it
     * on a screen by using [screen] to know on the opened screen was shown
     *
     * @param isTutorialShown Help [getShownStatus] to return as boolean
     */
    fun setShownStatus(
        screen: WalkthroughShownOn,
        isTutorialShown: Boolean
    ) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so an
        // immediate getShownStatus sees the new value.
        Filebase.application.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE).edit().apply {
            putBoolean(screen.key, isTutorialShown)
            apply()
        }
    }

    /**
     * To know where the tutorial was shown on a screen and retrieve shown status [getShownStatus]
     * by using [screen] from the [SharedPreferences].
     */
    companion object {
        private const val SHARED_PREFERENCE_KEY = "walk_through_shared_preference"
        /**
         * Each key is the stored preference name, so renaming one loses the status already saved
         * under it.
         */
        enum class WalkthroughShownOn(val key: String) {
            DASH_BOARD_MAIN_FRAGMENT("dashboard"),
            DASH_BOARD_MY_DAY_FRAGMENT("dashboard_my_day"),
            DASH_BOARD_COMMUNITIES_FRAGMENT("dashboard_communities"),
            DASH_BOARD_EVENTS_FRAGMENT("dashboard_events"),
            NOTIFICATIONS("notifications"),
            LIVE_MAP("live_map"),
            CALENDAR_VIEW("calendar_view")
        }
    }
}
