/*
 * Decides whether the neighbor function is turned on for a building once its desks and amenities
 * are known. It gathers every waypoint id of those destinations and amenities. It then checks
 * whether any zone in the zone kit's result has a location waypoint among them, where a null
 * result or null locations count as no match. enableNeighborFunction is called only when such a
 * zone exists and AppConfig.usingJibeNeighbor is set; otherwise disableNeighborFunction receives
 * the active venue.
 */
package com.ixrodex.jibemap.views

import com.ixrodex.AppConfig
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Amenity
import com.zentario.jmapandroidsdk.components.Destination

/**
 * 计算neighbor按钮是否可用的回调，调用方为setupZoneSpaceList()中的onSelectSpaceType
 */
class NeighborToggleCallback(private val searchFragment: JibeSearchFragment, private val activeVenue: ActiveVenue) : Function2<List<Destination>, List<Amenity>, Unit> {
    /**
     * @param roomDesk 本座建物中的桌位
     * @param amenities 本座建物中的amenity
     */
    override fun invoke(roomDesk: List<Destination>, amenities: List<Amenity>) {
        // 将此建物中的室内点位转化为waypointId list
        val roomDeskWaypoints = mutableListOf<Int>()
        roomDesk.forEach { roomDeskWaypoints.addAll(it.waypoints.map { wp -> wp.id }) }
        val amenitiesWaypoints = mutableListOf<Int>()
        amenities.forEach { amenitiesWaypoints.addAll(it.waypoints.map { wp -> wp.id }) }
        val allIndoorWaypoints = roomDeskWaypoints + amenitiesWaypoints

        // 判断该建物中是否有邻居信息的标志， 判断标准是：是否有zone的waypoint位于此建物的室内空间中
        val hasNeighbor = searchFragment.fragment.cxZoneKit()
                .zoneResult?.all?.any { zone ->
                    zone.locations?.flatMap { location -> location.waypointIds.toList() }?.any { allIndoorWaypoints.contains(it) } ?: false
                } ?: false

        // 根据上述标志判断是否启用 neighbor 功能
        if (hasNeighbor && AppConfig.usingJibeNeighbor) {
            searchFragment.enableNeighborFunction()
        } else {
            searchFragment.disableNeighborFunction(activeVenue)
        }
    }
}
