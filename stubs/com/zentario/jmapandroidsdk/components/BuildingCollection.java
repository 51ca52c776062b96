// Stand-in for the Zentario map SDK (vendor AAR, not served): the buildings of a venue.
package com.zentario.jmapandroidsdk.components;

import java.util.ArrayList;
import java.util.List;

public class BuildingCollection extends ModelCollection<Building> {
    public BuildingCollection(Building[] items) {
        super(items);
    }

    public Building getDefault() { return items.length == 0 ? null : items[0]; }

    public Floor[] getAllFloors() {
        List<Floor> out = new ArrayList<>();
        for (Building b : items) java.util.Collections.addAll(out, b.floors.getAll());
        return out.toArray(new Floor[0]);
    }
}
