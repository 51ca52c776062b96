// Stand-in for the Zentario map SDK (vendor AAR, not served): options of the all-in-one JMap.
package com.zentario.jmapandroidsdk.jmap;

import com.zentario.jmapandroidsdk.jcontroller.DrawableOptions;
import com.zentario.jmapandroidsdk.oauth.JAuth;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;

public class JMapOptions {
    final JAuth auth;
    final int customerId;
    final int venueId;
    final String host;
    final Stage stage;
    boolean showAllAmenities;
    boolean showAllPathTypes;
    boolean showAllImageMapLabels;
    DrawableOptions amenityOptions;
    DrawableOptions pathTypeOptions;

    public JMapOptions(JAuth auth, int customerId, int venueId, String host, Stage stage) {
        this.auth = auth;
        this.customerId = customerId;
        this.venueId = venueId;
        this.host = host;
        this.stage = stage;
    }

    public void shouldShowAllAmenities(boolean b) { showAllAmenities = b; }

    public void shouldShowAllPathTypes(boolean b) { showAllPathTypes = b; }

    public void shouldShowAllImageMapLabels(boolean b) { showAllImageMapLabels = b; }

    public void setAmenityOptions(DrawableOptions o) { amenityOptions = o; }

    public void setPathTypeOptions(DrawableOptions o) { pathTypeOptions = o; }
}
