/*
 * Sends critical alerts and emergency-call emails that carry the user's location, taken from the
 * live map or from GPS. start() begins a fixed countdown and places a map fragment in the host's
 * child container, while a combined state flow keeps the latest location snapshot. Before each
 * send, getCoordinates waits out the remaining delay behind a loading indicator. It then cancels
 * the send with a snackbar if no location is known or, inside the geofence, no building name is
 * known. Alert replies appear in a dialog, while email replies are only toasted in debug builds.
 */
package com.ixrodex.criticalAlerts

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.ixrodex.JibeConst
import com.ixrodex.R
import com.ixrodex.api.criticalalerts.CriticalAlertsApi
import com.ixrodex.browser.criticalalert.CriticalAlertDTO
import com.ixrodex.jibemap.solvatec.GPSLocationProvider
import com.ixrodex.jibemap.solvatec.SolvatecNaoFragment
import com.ixrodex.jibemap.solvatec.LiveMapManager
import com.ixrodex.utils.Timer
import com.melvetix.common.Common
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.toast
import com.melvetix.ext.showSnackbar
import com.melvetix.widget.dialog.CXDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class DefaultCriticalAlertManager(
    val fragment: BasicFragment,
    private val isInsideGeofence: Boolean
) : CriticalAlertManager, DefaultLifecycleObserver {

    private val criticalAlertsApi by lazy { CriticalAlertsApi() }

    private val timer: Timer by lazy { Timer(DELAY_IN_SECONDS) }

    /**
     * Built from the timer's timeLeft, so the first access here also creates the timer if nothing
     * has touched it yet.
     */
    private val delayHandler by lazy { CriticalAlertDelayHandler(timer.timeLeft) }

    /**
     * Although it is lazy, this is created during construction, because the DTO flow below calls
     * getLocation() in its initializer; fragment.basicActivity must already be reachable then.
     */
    private val gpsLocationProvider: GPSLocationProvider by lazy {
        GPSLocationProvider(fragment.basicActivity)
    }

    // Live map location wins over GPS; no DTO until one of them is known
    private val criticalAlertDTO: StateFlow<CriticalAlertDTO?> = combine(
        gpsLocationProvider.getLocation(),
        LiveMapManager.lastLocation, LiveMapManager.buildingName, LiveMapManager.isBlueDotVisible
    ) { gpsLocation, lastLocation, buildingName, isBlueDotVisible ->
        val location = lastLocation ?: (gpsLocation ?: return@combine null)
        // The floor is read from LiveMapManager when the flow emits rather than being combined as
        // a flow, so it can lag behind; getCoordinates re-reads it before use.
        CriticalAlertDTO(
            buildingName = buildingName ?: "",
            floorName = LiveMapManager.getCurrentFloor()?.name ?: "",
            latitude = location.latitude, longitude = location.longitude,
            isInsideGeofence = this.isInsideGeofence,
            isBlueDotVisible = isBlueDotVisible
        )
    }.stateIn(CoroutineScope(fragment.lifecycleScope.coroutineContext + Dispatchers.IO), SharingStarted.Eagerly, null)

    /**
     * The countdown started here is what getCoordinates later waits against.
     */
    override fun start() {
        timer.start()
        attachLiveMaps()
    }

    /**
     * attach live maps to the browser fragment's child container
     */
    private fun attachLiveMaps() {
        // This local shadows the host property, so the transaction below goes through
        // this.fragment.
        val fragment =
            SolvatecNaoFragment.newInstance(null, null, JibeConst.JIBE_VENUE_ID, null)
        this.fragment.childFragmentManager
            .beginTransaction()
            .replace(R.id.browser_fragment_child_container, fragment)
            .commit()
    }

    /**
     * Returns null after showing a snackbar when the location is not ready, and both senders then
     * stop without calling the API.
     */
    private suspend fun getCoordinates(): String? {
        fragment.showLoading("getCoordinates")
        delayHandler.waitIfRequired()
        fragment.closeLoading("getCoordinates")
        // Copying replaces the possibly stale floor name with the current floor, or "" when there
        // is none.
        val dto = criticalAlertDTO.value?.copy(floorName = LiveMapManager.getCurrentFloor()?.name ?: "")
        if (dto == null) {
            fragment.showSnackbar("Please wait, we are fetching your coordinates.")
            return null
        }
        // An empty building name only blocks a send inside the geofence. Outside it, a GPS-only
        // fix with buildingName "" still passes.
        if (isInsideGeofence && dto.buildingName.isEmpty()) {
            fragment.showSnackbar("Please wait, we are fetching your building information.")
            return null
        }
        return dto.getCoordinates()
    }

    override suspend fun sendCriticalAlert(type: String) {
        val coordinates = getCoordinates() ?: return

        if (Common.mCommonConfiguration.isDebug) {
            // Posted to the main looper because this suspend function may resume on another
            // thread.
            Handler(Looper.getMainLooper()).post {
                Common.application.toast(coordinates)
            }
        }

        fragment.showLoading("sendCriticalAlerts")
        val response = criticalAlertsApi.sendCriticalAlerts(type, coordinates)
        // A null response or null data falls back to a fixed message, so the dialog always has
        // text.
        val data = response?.data ?: "No response data is returned"

        fragment.closeLoading("sendCriticalAlerts")
        CXDialog(fragment.basicActivity)
            .message(data)
            .onPositive("Ok") {
                it.dismiss()
                // Besides closing the dialog, confirming also pops the host fragment.
                fragment.pop()
            }
            .show()
    }

    override fun sendEmailOnEmergencyCall(type: String, params: Map<String, String>?) {
        // Runs in the fragment's lifecycleScope, so the caller returns at once and the work is
        // cancelled if that lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            val coordinates = getCoordinates() ?: return@launch

            if (Common.mCommonConfiguration.isDebug) {
                Handler(Looper.getMainLooper()).post {
                    Common.application.toast(coordinates)
                }
            }

            // A null response does nothing, and outside debug builds the reply is never shown.
            criticalAlertsApi.sendCriticalAlertEmail(type, coordinates, params)?.also {
                val data = it.data ?: "No response data is returned"
                if (Common.mCommonConfiguration.isDebug) {
                    Handler(Looper.getMainLooper()).post {
                        Common.application.toast(data)
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Seconds passed to Timer, which set how long sends wait after start().
         */
        private const val DELAY_IN_SECONDS = 8
    }
}
