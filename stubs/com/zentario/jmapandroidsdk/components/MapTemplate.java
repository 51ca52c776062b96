// Stand-in for the Zentario map SDK (vendor AAR, not served): a venue's map template.
package com.zentario.jmapandroidsdk.components;

public class MapTemplate {
    int id;
    String amenityStyle;

    public String getAmenityStyle() { return amenityStyle; }
}
