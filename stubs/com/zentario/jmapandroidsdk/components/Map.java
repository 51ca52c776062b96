// Stand-in for the Zentario map SDK (vendor AAR, not served): one floor map (pixel space).
package com.zentario.jmapandroidsdk.components;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class Map {
    int id;
    String name;
    float width;
    float height;
    float mmPerPixel;
    RectF boundary;
    final List<Unit> units = new ArrayList<>();
    final List<RectF> elevators = new ArrayList<>();
    ModelCollection<Waypoint> waypointCollection;

    public int getId() { return id; }

    public String getName() { return name; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getMmPerPixel() { return mmPerPixel; }

    public ModelCollection<Waypoint> getWaypoints() { return waypointCollection; }

    public RectF getBoundary() { return boundary; }

    public List<Unit> getUnits() { return units; }

    public List<RectF> getElevators() { return elevators; }

    public static class Unit {
        public int id;
        public Integer[] destinationIds;
        public RectF rect;
    }
}
