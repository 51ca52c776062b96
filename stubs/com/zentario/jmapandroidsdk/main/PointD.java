// Stand-in for the Zentario map SDK (vendor AAR, not served): a point in double precision.
package com.zentario.jmapandroidsdk.main;

public class PointD {
    public final double x;
    public final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
