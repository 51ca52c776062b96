/*
 * Implements CxTracking with methods that take no action: init, startCollect, pauseCollect, track
 * and viewPage return without doing anything, and convertToTrackingMapData returns a new empty
 * mutable map whatever arguments it gets. It can stand wherever a CxTracking is expected without
 * side effects.
 */
package com.ixrodex

import android.app.Application
import com.melvetix.common.base.BasicActivity

object CxDatadogTracking : CxTracking {
    override fun init(ctx: Application) {

    }

    override fun startCollect(activity: BasicActivity) {

    }

    override fun pauseCollect() {

    }

    override fun track(
        eventKey: String,
        eventName: String,
        name: String?,
        addition1: String?,
        addition2: String?,
        addition3: String?
    ) {

    }

    override fun viewPage(
        pageName: String,
        name: String?,
        addition1: String?,
        addition2: String?,
        addition3: String?
    ) {

    }

    private fun convertToTrackingMapData(
        name: String?,
        addition1: String?,
        addition2: String?,
        addition3: String?
    ): MutableMap<String, Any> {
        return mutableMapOf()
    }
}
