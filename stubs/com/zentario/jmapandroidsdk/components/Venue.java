// Stand-in for the Zentario map SDK (vendor AAR, not served): a venue as listed by JCore.getVenues.
package com.zentario.jmapandroidsdk.components;

public class Venue {
    Integer id;
    String name;
    Integer defaultMapTemplateId;

    public Integer getId() { return id; }

    public String getName() { return name; }

    public Integer getDefaultMapTemplateId() { return defaultMapTemplateId; }
}
