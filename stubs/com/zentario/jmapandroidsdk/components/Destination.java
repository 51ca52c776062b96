// Stand-in for the Zentario map SDK (vendor AAR, not served): a room, desk or other place.
package com.zentario.jmapandroidsdk.components;

public class Destination extends BaseModel {
    String[] tags = new String[0];
    String[] keywords = new String[0];

    public String[] getTags() { return tags; }

    public String[] getKeywords() { return keywords; }
}
