// Stand-in for the Zentario map SDK (vendor AAR, not served): a fully populated venue.
package com.zentario.jmapandroidsdk.components;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveVenue extends Venue {
    BuildingCollection buildings;
    ModelCollection<Map> maps;
    ModelCollection<Destination> destinations;
    ModelCollection<Amenity> amenities;
    ModelCollection<PathType> pathTypes;
    MapTemplate defaultMapTemplate;
    final HashMap<Integer, Waypoint> waypointsById = new HashMap<>();
    final HashMap<Integer, List<Integer>> links = new HashMap<>();
    final List<Zone> zones = new ArrayList<>();

    public BuildingCollection getBuildings() { return buildings; }

    public ModelCollection<Map> getMaps() { return maps; }

    public ModelCollection<Destination> getDestinations() { return destinations; }

    public ModelCollection<Amenity> getAmenities() { return amenities; }

    public ModelCollection<PathType> getPathTypes() { return pathTypes; }

    public MapTemplate getDefaultMapTemplate() { return defaultMapTemplate; }

    public void setDefaultMapTemplate(MapTemplate template) { defaultMapTemplate = template; }

    public Waypoint getWaypointById(int id) { return waypointsById.get(id); }

    public List<Integer> getLinkedWaypointIds(int id) {
        List<Integer> l = links.get(id);
        return l == null ? new ArrayList<>() : l;
    }

    public List<Zone> getZones() { return zones; }

    public Waypoint getClosestWaypointToCoordinatesOnMap(PointF point, Map map) {
        Waypoint best = null;
        double bestD = Double.MAX_VALUE;
        for (Waypoint w : map.getWaypoints().getAll()) {
            double d = Math.hypot(w.coordinates[0] - point.x, w.coordinates[1] - point.y);
            if (d < bestD) { bestD = d; best = w; }
        }
        return best;
    }

    public Waypoint getClosestWaypointInArrayToWaypoint(Waypoint from, Waypoint[] candidates) {
        Waypoint best = null;
        double bestD = Double.MAX_VALUE;
        for (Waypoint w : candidates) {
            double d = Math.hypot(w.coordinates[0] - from.coordinates[0], w.coordinates[1] - from.coordinates[1]);
            if (w.mapId != from.mapId) d += 1e9;
            if (d < bestD) { bestD = d; best = w; }
        }
        return best;
    }

    public static class Zone {
        public String name;
        public String color;
        public int[][] waypointIdsPerMap;
        public int[] mapIds;
    }
}
