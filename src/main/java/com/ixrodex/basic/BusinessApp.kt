/*
 * Runs once per process before any component, stores itself for the companion accessors, and hands
 * the application to the shared library singletons. It then sets up Paper, restores the saved
 * state and starts tracking and clipboard handling. An activity lifecycle callback tracks the
 * resumed BasicActivity and counts started activities. When that count drops to zero, the
 * clipboard handler gets a background event.
 */
package com.ixrodex.basic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.ixrodex.AppConfig
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.clipboard.ClipBoardEvents
import com.ixrodex.utils.clipboard.ClipboardEventHandlerDelegate
import com.melvetix.Infrastructure
import com.melvetix.common.Common
import com.melvetix.common.base.BasicActivity
import com.melvetix.filebase.Filebase
import io.paperdb.Paper
import java.util.UUID

/**
 * Base Application: sets up the shared singletons, Paper and the saved user/meeting before any
 * screen starts, and follows the current activity.
 */
open class BusinessApp : Application() {

    /**
     * Keyed live data shared between activities (see mec2 ActivityEx).
     */
    val appObservableMap: HashMap<String, Any?> = HashMap()

    /**
     * Set up in onCreate and receives a background event when the last activity stops.
     */
    private val clipboardHandler = ClipboardEventHandlerDelegate()
    /**
     * Goes up in onActivityStarted and down in onActivityStopped; zero means no activity is
     * visible.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        // Set first, because instance and uuid() read this lateinit field and throw
        // UninitializedPropertyAccessException before it is set.
        app = this
        Common.application = this
        Infrastructure.application = this
        Filebase.application = this
        // Every TitleBar takes its look from this when it is built.
        AppConfig.initGlobalTitleBar()
        Paper.init(this)
        GlobalHelper.restore()
        CxTrackingFirebase.init(this)
        clipboardHandler.initClipboardHandler(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is BasicActivity) {
                    // Always holds the most recently resumed BasicActivity; tracking runs while it
                    // is resumed and pauses when it pauses.
                    BasicActivity.availableActivity = activity
                    CxTrackingFirebase.tracking.startCollect(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity is BasicActivity) CxTrackingFirebase.tracking.pauseCollect()
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                if (startedActivities <= 0) {
                    // Resets the count to zero so it cannot go negative and hold back the next
                    // background event.
                    startedActivities = 0
                    clipboardHandler.onClipboardHandlerEvent(ClipBoardEvents.ON_APP_BACK_GROUND)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is the stored one, so destroying an
                // older activity leaves the newer resumed one in place.
                if (BasicActivity.availableActivity === activity) BasicActivity.availableActivity = null
            }
        })
    }

    companion object {
        private const val PREFS = "business_app"
        private const val KEY_UUID = "device_uuid"
        /**
         * Assigned in onCreate; reading it earlier throws.
         */
        private lateinit var app: BusinessApp

        val instance: BusinessApp
            get() = app

        @JvmStatic
        fun instance(): BusinessApp = app

        /**
         * A random id made on first use and kept for the life of the installation.
         */
        @JvmStatic
        fun uuid(): String {
            // Private preferences file holding the id.
            val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.getString(KEY_UUID, null)?.let { return it }
            // The first call saves a new random UUID. apply() writes it to disk in the background,
            // but later calls already see it in the in-memory preferences.
            return UUID.randomUUID().toString().also { prefs.edit().putString(KEY_UUID, it).apply() }
        }
    }
}
