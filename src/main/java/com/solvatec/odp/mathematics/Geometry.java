/*
 * Flat-earth geometry helpers that convert latitude and longitude to metres east and north of a
 * reference point and back, using an equirectangular approximation, and that measure planar
 * distances from a point to lines, segments, polygons and rectangles. The polygon queries combine
 * a nonzero-winding inside test with the smallest distance to any edge, so the range is negative
 * inside and positive outside. All members are static and keep no state.
 */
package com.solvatec.odp.mathematics;

import static java.lang.Double.NaN;
import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.min;
import static java.lang.Math.sqrt;

public class Geometry {


    /**
     * Radius of a spherical earth. Both conversions use it, so local x and y come out in the same
     * unit, metres.
     */
    public static final double EARTH_RADIUS = 6378137.0;

    private static final double M_PI = Math.PI;
    /**
     * Equals 180 / PI and converts radians back to degrees.
     */
    private static final double M_TO_DEG = 57.29577951308232;


    //==============================================================================================
    // Helpers
    //==============================================================================================
    private static double cross(
            double x1, double y1,
            double x2, double y2,
            double x3, double y3
    ) {
        // Z component of the cross product (p2 - p1) x (p3 - p1). It is positive when p3 lies left
        // of the directed line p1 to p2. For example, p1 = (0,0), p2 = (1,0), p3 = (0,1) gives 1*1
        // - 0*0 = 1.
        return (x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1);
    }


    //==============================================================================================
    // Conversions
    //==============================================================================================
    public static double[] cvtGeoToLocal(
            double refLat,
            double refLon,
            double lat,
            double lon
    ) {
        double[] xy = new double[] { 0.0, 0.0 };

        // East offset is the arc length along the reference latitude, scaled by cos(refLat). At
        // refLat 60, one degree of longitude gives 6378137 * 0.0174533 * 0.5, about 55660 m.
        xy[0] = EARTH_RADIUS * ((lon - refLon) * M_PI / 180.0) * cos(refLat * M_PI / 180.0);
        // North offset is the plain arc length. One degree of latitude gives about 111319 m at any
        // latitude.
        xy[1] = EARTH_RADIUS * ((lat - refLat) * M_PI / 180.0);

        return xy;
    }

    /**
     * Inverse of cvtGeoToLocal with the same cos(refLat) scaling, so a round trip returns the
     * input up to rounding. The result is ordered {lat, lon}, while the input takes x before y.
     */
    public static double[] cvtLocalToGeo(
            double refLat,
            double refLon,
            double x,
            double y
    ) {
        double[] ll = new double[] { 0.0, 0.0 };

        double refLatRad = M_PI * refLat / 180.0;
        ll[0] = M_TO_DEG * (refLatRad + (y / EARTH_RADIUS));
        ll[1] = M_TO_DEG * ((M_PI * refLon / 180.0) + ((x / EARTH_RADIUS) / cos(refLatRad)));

        return ll;
    }


    //==============================================================================================
    // Queries
    //==============================================================================================
    public static boolean pointInPolygon(
            double x,
            double y,
            double[] px,
            double[] py
    ) {
        //-------------------------------------------------------------------------------
        // Validate arguments
        //-------------------------------------------------------------------------------
        if (px == null) { return false; }
        if (py == null) { return false; }

        //-------------------------------------------------------------------------------
        // Test using winding number algorithm
        //-------------------------------------------------------------------------------
        int        winding = 0;
        // The shorter array sets the vertex count, and any extra coordinates in the longer one are
        // ignored. With zero vertices the loop does not run and the result is false.
        final int  count   = Math.min(px.length, py.length);

        for (int i = 0; i < count; i++) {
            // Wraps the last vertex to the first, so the polygon is closed without repeating its
            // first point.
            final int j = (i + 1) % count;
            // Half-open rule: an edge counts only when it crosses from py <= y to py > y or back.
            // A vertex lying exactly at height y is then counted by only one of its two edges. A
            // point exactly on an edge gives cross 0 and is not counted by that edge.
            if (py[i] <= y) {
                if (py[j] > y && cross(px[i], py[i], px[j], py[j], x, y) > 0) {
                    winding++;
                }
            } else {
                if (py[j] <= y && cross(px[i], py[i], px[j], py[j], x, y) < 0) {
                    winding--;
                }
            }
        }
        // Nonzero winding: regions wrapped more than once by a self-overlapping outline still
        // count as inside.
        return winding != 0;
    }


    //==============================================================================================
    // Range queries
    //==============================================================================================
    public static double rangeGeodetic(
            double refLat,
            double refLon,
            double lat,
            double lon
    ) {
        // Straight-line distance in the local projection around the reference point, so it
        // inherits the flat approximation of cvtGeoToLocal.
        final double[] xy = cvtGeoToLocal(refLat, refLon, lat, lon);
        return sqrt(xy[0] * xy[0] + xy[1] * xy[1]);
    }

    public static double rangeToLine(
            double x,
            double y,
            double x1,
            double y1,
            double x2,
            double y2
    ) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double lengthSq = dx * dx + dy * dy;

        // Perpendicular distance to the infinite line, computed as |cross| / length. Line
        // (0,0)-(2,0) and point (1,3) give ((0-3)*2 - (0-1)*0) / 4 = -1.5, abs 1.5, times 2 = 3. A
        // zero-length line gives 0/0, which is NaN.
        double det = abs(((y1 - y) * dx - (x1 - x) * dy) / lengthSq);
        return det * sqrt(lengthSq);
    }

    public static double rangeToLineSegment(
            double x,
            double y,
            double x1,
            double y1,
            double x2,
            double y2
    ) {
        double dx = x - x1;
        double bx = x2 - x1;
        double dy = y - y1;
        double by = y2 - y1;
        double bLengthSq = bx * bx + by * by;

        double dot = dx * bx + dy * by;
        // Projection parameter of the point along the segment, 0 at the start and 1 at the end.
        // For segment (0,0)-(4,0) and point (2,3), dot = 8 and f = 0.5, so the perpendicular
        // branch returns 3. For point (6,1), f = 1.5, so the endpoint branch returns sqrt(5). A
        // zero-length segment makes f NaN, so the else branch returns the distance to that single
        // point.
        double f = dot / bLengthSq;

        if (0.0 <= f && f <= 1.0) {
            double det = abs(((y1 - y) * bx - (x1 - x) * by) / bLengthSq);
            return det * sqrt(bLengthSq);

        } else {
            double toStartSq = dx * dx + dy * dy;
            double toEndSq = (x - x2) * (x - x2) + (y - y2) * (y - y2);

            return (toStartSq < toEndSq) ? sqrt(toStartSq) : sqrt(toEndSq);
        }
    }

    public static double rangeToPoint(
            double x1,
            double y1,
            double x2,
            double y2
    ) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return sqrt(dx * dx + dy * dy);
    }

    /**
     * Signed distance to the polygon outline: negative inside, positive outside. Null arrays give
     * NaN. Empty arrays give Double.MAX_VALUE.
     */
    public static double rangeToPolygon(
            double x,
            double y,
            double[] px,
            double[] py
    ) {
        //-------------------------------------------------------------------------------
        // Validate arguments
        //-------------------------------------------------------------------------------
        if (px == null) { return NaN; }
        if (py == null) { return NaN; }

        //-------------------------------------------------------------------------------
        // Compute range
        //-------------------------------------------------------------------------------
        final int   count      = Math.min(px.length, py.length);
        final boolean inside   = pointInPolygon(x, y, px, py);
        double minRange = Double.MAX_VALUE;

        for (int i = 0; i < count; i++) {
            final int j = (i + 1) % count;
            final double range = rangeToLineSegment(x, y, px[i], py[i], px[j], py[j]);
            if (range < minRange) {
                minRange = range;
            }
        }

        return (inside) ? (-minRange) : (minRange);
    }

    /**
     * Treats px and py as two-element arrays holding the x and y bounds of an axis-aligned
     * rectangle. Inside is detected only when px[0] < px[1] and py[0] < py[1]. A point on the
     * border is not strictly inside and gets 0.
     */
    public static double rangeToSquare(
            double x,
            double y,
            double[] px,
            double[] py
    ) {
        double south = rangeToLineSegment(x, y, px[0], py[0], px[1], py[0]);
        double north = rangeToLineSegment(x, y, px[0], py[1], px[1], py[1]);
        double west  = rangeToLineSegment(x, y, px[0], py[0], px[0], py[1]);
        double east  = rangeToLineSegment(x, y, px[1], py[0], px[1], py[1]);

        double minRange = min(min(min(south, north), west), east);
        return (px[0] < x && x < px[1] && py[0] < y && y < py[1]) ?
                (minRange * -1.0) :
                (minRange);
    }

    /**
     * Arithmetic mean of the vertex coordinates, computed for each axis over that axis's own array
     * length. The square (0,0),(2,0),(2,2),(0,2) gives (1,1). An empty array divides 0 by 0 and
     * yields NaN on that axis.
     */
    public static double[] polygonCentroid(
            double[] px,
            double[] py
    ) {
        double[] xy = new double[] { 0.0, 0.0 };

        for (int i = 0; i < px.length; i++) {
            xy[0] += px[i];
        }
        xy[0] /= px.length;

        for (int i = 0; i < py.length; i++) {
            xy[1] += py[i];
        }
        xy[1] /= py.length;

        return xy;
    }

}
