/*
 * Runs a block only in debug builds.
 */
package com.ixrodex.utils.ext

import com.ixrodex.BuildConfig

fun runInDebug(callback: () -> Unit) {
    if (BuildConfig.DEBUG) {
        callback.invoke()
    }
}
