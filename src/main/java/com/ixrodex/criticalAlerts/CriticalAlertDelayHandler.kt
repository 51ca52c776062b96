/*
 * Suspends while the map loads and time remains.
 */
package com.ixrodex.criticalAlerts

import com.ixrodex.jibemap.solvatec.LiveMapManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.takeWhile

class CriticalAlertDelayHandler(private val timeLeft: StateFlow<Long>) {

    suspend fun waitIfRequired() {
        combine(
            LiveMapManager.isNaoLoading,
            timeLeft
        ) { loading, time ->
            loading to time
        }.takeWhile { (loading, time) ->
            loading && time > 0
        }.collect()
    }
}
