/*
 * Logs info messages under a fixed tag, writing "null" for a null message.
 */
package com.melvetix.logger

import android.util.Log

object Logger {
    private const val TAG = "melvetix"

    fun i(message: String?) {
        Log.i(TAG, message ?: "null")
    }
}
