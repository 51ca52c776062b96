// Stand-in for the Zentario map SDK (vendor AAR, not served): a routable point on one map.
package com.zentario.jmapandroidsdk.components;

import android.graphics.PointF;

public class Waypoint extends BaseModel {
    int mapId;
    String externalId;
    double[] coordinates = new double[2];
    Port port;

    public int getMapId() { return mapId; }

    public String getExternalId() { return externalId; }

    public double[] getCoordinates() { return coordinates; }

    public Port getPrimaryDisplayPort() { return port; }

    public Port getPrimaryEntryPort() { return port; }

    public PointF asPointF() { return new PointF((float) coordinates[0], (float) coordinates[1]); }

    public static class Port {
        double latitude;
        double longitude;

        public double getLatitude() { return latitude; }

        public double getLongitude() { return longitude; }
    }
}
