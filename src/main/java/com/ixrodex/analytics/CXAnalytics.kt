/*
 * Singleton analytics implementation whose init does nothing and whose sending falls through to
 * the interface default.
 */
package com.ixrodex.analytics

import android.app.Application

object CXAnalytics : ICXAnalytics {
    override fun init(application: Application) {

    }

    override fun sendCustomEvent(customEvent: CXAnalyticEvent) {
        super.sendCustomEvent(customEvent)
    }
}
