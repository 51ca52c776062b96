/*
 * Packages a routing request between two fixed waypoints as a no-argument function that runs later
 * against the control's holder.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.components.Waypoint

internal class SolvatecStageControlCreateRouting(
  private val control: SolvatecStageControl,
  private val fromWaypoint: Waypoint,
  private val toWaypoint: Waypoint,
) : () -> Unit {
  override fun invoke() {
    with(control) {
      with(holder) {
        // Both venue arguments are read from the active venue when invoke runs, so the route stays
        // inside one venue.
        createRouting(
            activeVenue.id,
            activeVenue.id,
            fromWaypoint,
            toWaypoint
        )
      }
    }
  }
}
