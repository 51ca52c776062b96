// Stand-in for the Zentario map SDK (vendor AAR, not served): the part of a route on one map.
package com.zentario.jmapandroidsdk.astar;

import com.zentario.jmapandroidsdk.components.Waypoint;

public class PathPerFloor {
    private final int mapId;
    private final Waypoint[] points;

    public PathPerFloor(int mapId, Waypoint[] points) {
        this.mapId = mapId;
        this.points = points;
    }

    public int getMapId() { return mapId; }

    public Waypoint[] getPoints() { return points; }
}
