package com.melvirex

import android.util.Log

/**
 * Logs a push registration token in debug builds.
 */
fun pushDebug(token: String?) {
    Log.d("BasicPush", "push token: $token")
}
