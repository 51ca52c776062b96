/*
 * Global holder for the Application and shared settings; read application only after it has been
 * assigned.
 */
package com.melvetix.common

import android.app.Application

object Common {
    lateinit var application: Application

    @JvmField
    var mCommonConfiguration = CommonConfiguration()
}
