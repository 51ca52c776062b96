/*
 * Opens a map screen for a reservation from the fragment's lifecycleScope. When isToLiveMap is
 * false, it opens the reservation map with the reservation as a parcelable, but only if
 * isToAvailableMap is set. Otherwise it opens the live map for the resource and its venue.
 */
package com.ixrodex.spaces2.reservation.detail

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import kotlinx.coroutines.launch

 fun onMap(
     map: LinearLayoutCompat,
     fragment: ReservationEditFragment,
     isToLiveMap: Boolean,
     resource: ResourceEntity?,
     reservation: ReservationEntity,
     isToAvailableMap: Boolean
 ) {
            fragment.lifecycleScope.launch {
                if (!isToLiveMap) {
                    // When both flags are false, nothing is opened.
                    if (isToAvailableMap) {
                        SimpleRouter.P_SPACES2_MAP_RESERVATION.start(
                            fragment.basicActivity,
                            bundle = Bundle().apply {
                                putParcelable("ReservationEntity", reservation)
                            }
                        )
                    }
                } else {
                    // The venue comes from the resource's fixBuildingExternalId. If the resource
                    // is null, or that id is null or empty, the reservation's buildingExternalId
                    // is used instead.
                    var venueId: String? = resource?.fixBuildingExternalId()
                    if (venueId.isNullOrEmpty()) venueId = reservation.buildingExternalId
                    SimpleRouter.P_LIVE_MAP.start(
                        fragment.basicActivity,
                        bundle = Bundle().apply {
                            // The placemark is null when no resource is given.
                            putString("placemark", resource?.externalId)
                            putString("venueId", venueId)
                        }
                    )
                }
            }
        }
