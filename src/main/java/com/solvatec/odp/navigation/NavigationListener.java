/*
 * Callback contract through which navigation results are delivered. It covers geofence bounds with
 * an elapsed time, a position with accuracy and heading, a detailed fix with satellite counts and
 * a per-satellite array, a signal measurement keyed by a long identifier, an inside or outside
 * status with position and code, and a raw LocationFix.
 */
package com.solvatec.odp.navigation;

import com.solvatec.odp.svc.LocationFix;

public interface NavigationListener {

    void onGeofence(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, double micId, double elapsedMs);

    void onLocation(
            double latitudeInDegrees,
            double longitudeInDegrees,
            double horizontalAccuracyInMeters,
            double heading,
            double orientationUnc,
            double altitude
    );

    void onDetailedFix(
            double latitudeInDegrees,
            double longitudeInDegrees,
            double altitudeInMeters,
            double accuracyHInMeters,
            double accuracyVInMeters,
            double speedInMS,
            double speedAccuracyMS,
            int satelliteCount,
            int usedCount,
            int constellationType,
            int mode,
            int[] satelliteTrackGPS_0to31,
            double elapsedRealTimeMillis
    );

    void onMeasurement(
            long nicMac,
            double pathLoss,
            double rssiUnc,
            double ellapsedMilliseconds,
            double antennaRssi
    );

    void onStatus(
            boolean isInside,
            long nicMac,
            double latitudeInDegrees,
            double longitudeInDegrees,
            int code
    );

    /**
     * Unlike the other callbacks, this one passes the fix object as a whole instead of unpacked
     * values.
     */
    void onServiceEvent(LocationFix fix);

}
