/*
 * Logs info or debug messages under a shared default tag, writing "null" for a null message.
 */
package com.melvetix.common.logger

import android.util.Log

const val DEFAULT_TAG = "melvetix"

fun printInfo(message: String?, tag: String = DEFAULT_TAG) {
    Log.i(tag, message ?: "null")
}

fun printDebug(message: String?, tag: String = DEFAULT_TAG) {
    Log.d(tag, message ?: "null")
}
