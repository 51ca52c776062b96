package com.ixrodex.mock

import android.util.Log
import com.ixrodex.notifications.push.FcmService

const val tagGb = "CxGeofence"
const val tagOdp = "CxOdp"

object cxMock {
    fun tLog(tag: String, log: String) {
        Log.d(tag, log)
    }
}

object MockDb {
    object login {
        var forceSSo = false
    }

    object push {
        val deviceToken: String
            get() = FcmService.token
    }
}
