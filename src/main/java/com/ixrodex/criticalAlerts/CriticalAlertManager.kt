/*
 * Contract for starting critical alert handling, sending alerts by type and emailing after
 * emergency calls.
 */
package com.ixrodex.criticalAlerts

interface CriticalAlertManager {
    fun start()

    suspend fun sendCriticalAlert(type: String)

    fun sendEmailOnEmergencyCall(type: String, params: Map<String, String>?)
}
