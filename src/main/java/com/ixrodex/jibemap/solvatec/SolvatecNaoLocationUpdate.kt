/*
 * Takes one fixed location and, when called with the user's current venue, places the blue dot on
 * solvatec. It then reconciles LoService's geofence venue with the fragment's sensor venue.
 * Nothing happens until solvatec reports ready.
 */
package com.ixrodex.jibemap.solvatec

import android.location.Location
import com.ixrodex.locationservice.LoService
import com.zentario.jmapandroidsdk.components.ActiveVenue
import kotlinx.coroutines.flow.update
import timber.log.Timber

class SolvatecNaoLocationUpdate(private val fragment: SolvatecNaoFragment, private val lo: Location) : (ActiveVenue) -> Unit {
    override fun invoke(userActuallyVenue: ActiveVenue) {
        // Updates that arrive before solvatec is ready are dropped, not queued.
        if(fragment.solvatec.isReady){
            fragment.solvatec.setUserBlueDot(
                lo,
                userActuallyVenue
            )
            // If the two venue ids disagree, the sensor venue is pushed into onEnter with the type
            // "outdoor".
            if (LoService.lastGeoFencingVenueId != fragment.sensorStatus.userActuallyVenueId) {
                Timber.d("gm:valid location update,${LoService.lastGeoFencingVenueId}")
                LoService.onEnter.update { Pair(fragment.sensorStatus.userActuallyVenueId, "outdoor") }
            }else{
                val userActuallyValidVenueId = fragment.sensorStatus.userActuallyVenueId
                // When they agree, tracking moves to the next venue only in tracking mode and only
                // if solvatec's active venue is unset or is a different venue.
                if  ((fragment.solvatec.activeVenue.id == null || userActuallyValidVenueId != fragment.solvatec.activeVenue.id) && fragment.navigationStatus.inWayFindingTrackingMode) {
                    fragment.trackingMode2NextVenue() //(changing to next target venue)
                }
            }
        }
    }
}
