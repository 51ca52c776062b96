/*
 * Satisfies the geofence interface with start and stop calls that do nothing.
 */
package com.ixrodex.locationservice

class BlankGeoFenceClient  : LoService.IGeoFence {
    override fun startGeoFenceHandle() {

    }

    override fun stopGeoFenceHandle() {

    }

}
