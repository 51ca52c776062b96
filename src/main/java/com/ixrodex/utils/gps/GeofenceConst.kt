/*
 * Fixed values for the single parking fence. The radius is in metres and serves both as the
 * geofence radius and as the distance threshold.
 */
package com.ixrodex.utils.gps

object GeofenceConst {
    const val EDWARDS_PARKING_GEOFENCE_MEETING_ID = "vvktz6lb3sgbvno1m84dzngx"
    const val EDWARDS_PARKING_GEOFENCE_LATITUDE = 33.700096693
    const val EDWARDS_PARKING_GEOFENCE_LONGITUDE = -117.853026596
    const val EDWARDS_PARKING_GEOFENCE_RADIUS = 1000f
}
