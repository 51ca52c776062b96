/*
 * A Runnable that shows the "startSearchFragment" loading indicator. If venue id is already
 * active, it moves to the destination room and shows the routing popup. Otherwise it switches
 * venue first, passing StartSearchVenueCallback.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.jibemap.api.DestinationBean

class StartSearchPostDelayed(
    private val fragment: SolvatecNaoFragment,
    private val id: Int,
    private val baseModel: DestinationBean?
) : Runnable {

    override fun run() {
        fragment.showLoading("startSearchFragment")
        if (fragment.solvatec.activeVenue.id == id) {
            // baseModel!! throws if the destination is null in this same-venue branch.
            fragment.solvatec.move2RoomAndShowRoutingPopup(
                baseModel!!,
                StartSearchCloseLoading(fragment)
            )
        } else {
            fragment.jMapSwitchDisplayVenue(
                id, StartSearchVenueCallback(fragment, baseModel)
            )
        }
    }

}
