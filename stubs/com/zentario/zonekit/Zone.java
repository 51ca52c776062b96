// Stand-in for the Zentario zone kit (vendor AAR, not served): a neighbourhood.
package com.zentario.zonekit;

public class Zone {
    final String name;
    final String color;
    final Location[] locations;

    Zone(String name, String color, Location[] locations) {
        this.name = name;
        this.color = color;
        this.locations = locations;
    }

    public String getName() { return name; }

    public String getColor() { return color; }

    public Location[] getLocations() { return locations; }

    public static class Location {
        final int mapId;
        final int[] waypointIds;

        Location(int mapId, int[] waypointIds) {
            this.mapId = mapId;
            this.waypointIds = waypointIds;
        }

        public int getMapId() { return mapId; }

        public int[] getWaypointIds() { return waypointIds; }
    }
}
