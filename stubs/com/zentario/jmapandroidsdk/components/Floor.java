// Stand-in for the Zentario map SDK (vendor AAR, not served): a floor and its map.
package com.zentario.jmapandroidsdk.components;

public class Floor extends BaseModel {
    String shortName;
    String externalId;
    Map map;

    public String getShortName() { return shortName; }

    public String getExternalId() { return externalId; }

    public Map getMap() { return map; }
}
