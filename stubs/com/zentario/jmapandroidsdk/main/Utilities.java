// Stand-in for the Zentario map SDK (vendor AAR, not served): geometry helpers.
package com.zentario.jmapandroidsdk.main;

import android.graphics.PointF;
import android.graphics.RectF;

public final class Utilities {
    private Utilities() {
    }

    public static float distanceBetweenPoints(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static RectF getBoundsFromPoints(PointD[] points) {
        RectF r = new RectF((float) points[0].x, (float) points[0].y, (float) points[0].x, (float) points[0].y);
        for (PointD p : points) r.union((float) p.x, (float) p.y);
        return r;
    }
}
