/*
 * Handles a geofence enter event made of a venue id and a type label. It stores the id on the
 * fragment and on LoService, and turns tracking mode on. If the fragment's venue step list matches
 * the id, it starts tracking toward that venue after 500 ms. Otherwise, when not wayfinding, it
 * switches the displayed venue after 256 ms.
 */
package com.ixrodex.jibemap.solvatec

import android.view.View
import com.ixrodex.locationservice.LoService
import timber.log.Timber

class SolvatecNaoEnterCollector(private val fragment: SolvatecNaoFragment) {
    operator fun invoke(onEnterVenueId: Pair<Int, String>?) {
        // A null pair is ignored and changes no state.
        onEnterVenueId ?: return

        val venueId = onEnterVenueId.first
        val type = onEnterVenueId.second
        // This is set before the else-if check below, so that check's tracking clause always holds
        // here.
        fragment.navigationStatus.inWayFindingTrackingMode = true

        fragment.sensorStatus.userActuallyVenueId = venueId
        LoService.lastGeoFencingVenueId = venueId
        Timber.d("gm:onenter $venueId, $type")
        fragment.debugPrinter.setGpsGenfence("onEnter: $venueId, $type")
        fragment.solvatec?.apply {
            // An id of -1 matches any step that carries googleMapInfo, and any other id must equal
            // the step's activeVenue id.
            val nextVenueInTargetList = fragment.venueStepList.any { map ->
                if(venueId == -1) map.googleMapInfo != null else map.activeVenue?.id == venueId }
            if (nextVenueInTargetList) {
                Timber.d("gm:onEnter,nextVenueInTargetList$venueId")
                fragment.binding.stageContainer.postDelayed({
                    fragment.solvatec.fromAutoTurn = true
                    fragment.tracking2VenueOrDrawPatnAndStep(venueId)
                }, 500)
            } else if (venueId != -1 && !fragment.navigationStatus.inWayFindingMode && fragment.navigationStatus.inWayFindingTrackingMode) {
                val activeId = fragment.solvatec.activeVenue.id
                // A null active id counts as a different venue, so the switch can still run.
                if (activeId == null || activeId != venueId) {
                    // The switch only happens when the pop-with-go view exists and is GONE, and a
                    // null view skips it.
                    if(fragment.getPopWithGo()?.visibility == View.GONE) {
                        fragment.binding.stageContainer.postDelayed({ fragment.jMapSwitchDisplayVenue(venueId) }, 256)
                    }
                }
            }
        }
    }
}
