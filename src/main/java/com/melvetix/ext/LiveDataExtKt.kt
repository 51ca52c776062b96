/*
 * Builds derived LiveData with MediatorLiveData. One helper combines two sources through a
 * function. The other debounces a source, so a value passes on only after the source stays quiet
 * for the given time.
 */
package com.melvetix.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Create MediatorLiveData from 2 liveData
 */
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>, block: (T?, K?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        // Either source firing recomputes from both current values, so block gets null for a
        // source not yet set.
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}

fun <T> LiveData<T>.debounce(duration: Long, coroutineScope: CoroutineScope) =
    MediatorLiveData<T>().also { mld ->
        val source = this
        var job: Job? = null
        mld.addSource(source) {
            // With 300 ms, emissions at 0 and 100 ms give one update, at 400 ms.
            job?.cancel()
            job = coroutineScope.launch {
                delay(duration)
                mld.value = source.value
            }
        }
    }
