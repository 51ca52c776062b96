/*
 * Click handler for the map row, which launches a map screen in the fragment's lifecycleScope.
 * With isToLiveMap set, it opens the live map with the resource's placemark and a venue id.
 * Otherwise, with isToAvailableMap set, it opens the reservation map with the whole reservation as
 * a Parcelable. If neither flag is set, it does nothing.
 */
package com.ixrodex.spaces2.reservation.detail

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal typealias OpenMapClickListener = (_it: LinearLayoutCompat) -> Unit

internal class ReservationFragmentOpenMap(
    private val fragment: ReservationFragment,
    private val isToLiveMap: Boolean,
    private val resource: ResourceEntity?,
    private val reservation: ReservationEntity,
    private val isToAvailableMap: Boolean
) : OpenMapClickListener {

    override fun invoke(_it: LinearLayoutCompat) {
        fragment.lifecycleScope.launch {
            if (isToLiveMap) {
                val venueIdRef = Ref.ObjectRef<String?>()
                venueIdRef.element = resource?.fixBuildingExternalId()
                // The resource's building id is used first; the reservation's buildingExternalId
                // is the fallback when the resource is null or yields a null or empty id.
                if (venueIdRef.element.isNullOrEmpty()) {
                    venueIdRef.element = reservation.buildingExternalId
                }
                SimpleRouter.P_LIVE_MAP.start(
                    fragment.basicActivity,
                    bundle = Bundle().also {
                        it.putString("placemark", resource?.externalId)
                        it.putString("venueId", venueIdRef.element)
                    }
                )
                // Returning here gives the live map precedence when both flags are true.
                return@launch
            }
            if (isToAvailableMap) {
                SimpleRouter.P_SPACES2_MAP_RESERVATION.start(
                    fragment.basicActivity,
                    bundle = Bundle().also {
                        it.putParcelable("ReservationEntity", reservation)
                    }
                )
                return@launch
            }
        }
    }

}
