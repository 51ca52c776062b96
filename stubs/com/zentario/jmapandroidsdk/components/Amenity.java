// Stand-in for the Zentario map SDK (vendor AAR, not served): an amenity (icon on the map).
package com.zentario.jmapandroidsdk.components;

public class Amenity extends BaseModel {
    String[] keywords = new String[0];

    public String[] getKeywords() { return keywords; }
}
