// Stand-in for the Zentario zone kit (vendor AAR, not served): the zones of a venue.
package com.zentario.zonekit;

public class ZoneCollection {
    final Zone[] zones;

    ZoneCollection(Zone[] zones) {
        this.zones = zones;
    }

    public Zone[] getAll() { return zones; }
}
