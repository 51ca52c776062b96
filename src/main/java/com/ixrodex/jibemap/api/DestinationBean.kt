package com.ixrodex.jibemap.api

import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.BaseModel
import com.zentario.jmapandroidsdk.components.Waypoint

/**
 * A search row: the place (type), the waypoint to route to (dest) and the texts shown.
 */
class DestinationBean(
    val activeVenue: ActiveVenue,
    val dest: Waypoint,
    val name: String,
    val fullLocation: String,
    val type: BaseModel
)
