/*
 * Aliases and small callables for the live map: a floor-to-label transform built on altitudeX, and
 * the callback run after the search switches venue.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.jibemap.api.DestinationBean
import com.zentario.jmapandroidsdk.components.Floor

typealias WalkthroughProgressCallback = SolvatecNaoTutorialCallback

typealias JMapInitVenue2StageWorker = SolvatecNaoRoutingRestore

object VenueStageFloorTransform : (Floor) -> CharSequence {
    override fun invoke(floor: Floor): CharSequence = floor.altitudeX()
}

val SwitchFloorTransform = VenueStageFloorTransform

/**
 * After the search switched venue: shows the picked place, or just closes the loading.
 */
class StartSearchVenueCallback(private val fragment: SolvatecNaoFragment, private val baseModel: DestinationBean?) : (Boolean) -> Unit {
    /**
     * A place is shown only when the switch succeeded and a place was picked; otherwise the search
     * loading is closed directly.
     */
    override fun invoke(success: Boolean) {
        if (success && baseModel != null) {
            fragment.solvatec.move2RoomAndShowRoutingPopup(baseModel, StartSearchNestedCloseLoading(fragment))
        } else {
            fragment.closeLoading("startSearchFragment")
        }
    }
}
