/*
 * Runs a block after a delay in a new coroutine scope, on Main by default; callers get no job to
 * cancel.
 */
package com.melvetix.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun runDelayed(
    delayInMillis: Long,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    block: () -> Unit
) {
    CoroutineScope(coroutineContext).launch {
        delay(delayInMillis)
        block()
    }
}
