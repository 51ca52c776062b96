/*
 * Analytics contract where init must be implemented but sendCustomEvent defaults to doing nothing.
 */
package com.ixrodex.analytics

import android.app.Application

interface ICXAnalytics {
    fun init(application: Application)

    fun sendCustomEvent(customEvent: CXAnalyticEvent) {

    }
}
