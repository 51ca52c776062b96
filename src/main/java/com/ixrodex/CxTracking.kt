/*
 * Declares the tracking contract: init with the Application, start or pause collection tied to a
 * BasicActivity, and record events or page views with up to four optional text fields. track
 * defaults eventKey to "cx_tracking", so callers may pass only eventName.
 */
package com.ixrodex

import android.app.Application
import com.melvetix.common.base.BasicActivity

interface CxTracking {
    fun init(ctx: Application)
    fun startCollect(activity: BasicActivity)
    fun pauseCollect()
    fun track(
        eventKey: String = "cx_tracking",
        eventName: String,
        name: String? = null,
        addition1: String? = null,
        addition2: String? = null,
        addition3: String? = null
    )

    fun viewPage(
        pageName: String,
        name: String? = null,
        addition1: String? = null,
        addition2: String? = null,
        addition3: String? = null
    )
}
