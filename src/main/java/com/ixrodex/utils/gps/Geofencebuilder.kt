/*
 * Builds Geofence objects for the parking locations. Only entries with enable set to true are
 * kept. Every fence uses the Edwards parking radius, whatever the entry's coordinates.
 */
package com.ixrodex.utils.gps

import com.google.android.gms.location.Geofence

class Geofencebuilder {
    private val edwardsLocation = GeoLocation(
        key = GeofenceConst.EDWARDS_PARKING_GEOFENCE_MEETING_ID,
        latitude = GeofenceConst.EDWARDS_PARKING_GEOFENCE_LATITUDE,
        longitude = GeofenceConst.EDWARDS_PARKING_GEOFENCE_LONGITUDE,
        enable = true
    )

    /**
     * This must be declared before geofence, because property initialisers run in order and
     * geofence reads it during construction.
     */
    val locations = arrayOf(
        edwardsLocation
    )

    /**
     * Computed once when the instance is created. The 10 s notification responsiveness lets alerts
     * be batched and delayed by up to 10 s, and dwell fires after 10 s inside.
     */
    val geofence = locations.filter { it.enable }
    .map {
        Geofence.Builder()
            .setRequestId(it.key)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setCircularRegion(
                it.latitude,
                it.longitude,
                GeofenceConst.EDWARDS_PARKING_GEOFENCE_RADIUS
            )
            .setLoiteringDelay(10 * 1000)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
            .setNotificationResponsiveness(10 * 1000)
            .build()
    }
}
