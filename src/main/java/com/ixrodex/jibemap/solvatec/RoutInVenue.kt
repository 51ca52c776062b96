package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.astar.PathPerFloor
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.navigationkit.instructionfactory.Instruction

/**
 * The leg of a route inside one venue; instructions and paths are filled once it is drawn.
 */
class RoutInVenue(var from: Waypoint, var to: Waypoint, val activeVenue: ActiveVenue) {
    var instructions: ArrayList<Instruction> = arrayListOf()
    var pathPerFloor: ArrayList<PathPerFloor> = arrayListOf()
}
