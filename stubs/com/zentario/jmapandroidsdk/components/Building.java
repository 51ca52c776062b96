// Stand-in for the Zentario map SDK (vendor AAR, not served): a building of a venue.
package com.zentario.jmapandroidsdk.components;

public class Building extends BaseModel {
    Floor defaultFloor;
    ModelCollection<Floor> floors;

    public Floor getDefaultFloor() { return defaultFloor; }

    public ModelCollection<Floor> getFloors() { return floors; }
}
