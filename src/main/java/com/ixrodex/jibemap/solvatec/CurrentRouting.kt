package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.components.Waypoint

/**
 * A requested route; kept in Paper while the Google Maps leg is shown.
 */
data class CurrentRouting(
    val startVenueId: Int,
    val endVenueId: Int,
    val swp: Waypoint,
    val ewp: Waypoint
)
