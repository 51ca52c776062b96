/*
 * Gives a CxTracking implementation whose every method returns immediately, so code holding a
 * CxTracking can call init, collection and event methods with no effect while this object is the
 * one in use.
 */
package com.ixrodex

import android.app.Application
import com.melvetix.common.base.BasicActivity

object CxDefaultTracking : CxTracking {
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
}
