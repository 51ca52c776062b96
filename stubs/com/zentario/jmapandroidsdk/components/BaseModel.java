// Stand-in for the Zentario map SDK (vendor AAR, not served): base of every venue model.
package com.zentario.jmapandroidsdk.components;

public class BaseModel {
    int id;
    String name;
    Waypoint[] waypoints = new Waypoint[0];

    public int getId() { return id; }

    public String getName() { return name; }

    public Waypoint[] getWaypoints() { return waypoints; }
}
