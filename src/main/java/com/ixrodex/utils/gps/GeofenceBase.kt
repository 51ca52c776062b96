/*
 * Holds shared geofence helpers. Fixed GeoLocation entries are defined with enable set to false.
 * Requests are built with enter and dwell initial triggers. Circular fences are built with enter,
 * exit and dwell transitions. A permission check returns true when a permission is missing.
 */
package com.ixrodex.utils.gps

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.melvetix.common.ext.toArrayList

val location1 = GeoLocation(
    key = "imdcampus-1",
    latitude = 46.510329576957815,
    longitude = 6.620195130705373,
    enable = false
)

val location5 = GeoLocation(
    key = "zhuhai_frogparking_home",
    latitude = 22.240329,
    longitude = 113.541909,
    enable = false
)

/**
 * With both initial triggers set, a device already inside a fence at registration gets enter at
 * once and dwell after the loitering delay.
 */
fun geofencingRequest(geofences: List<Geofence>) = GeofencingRequest.Builder().apply {
    setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL or GeofencingRequest.INITIAL_TRIGGER_ENTER)
    addGeofences(geofences.toArrayList())
}.build()

/**
 * The radius is narrowed from Double to Float. NEVER_EXPIRE keeps the fence until it is removed
 * explicitly. The 10 000 ms loitering delay sets how long the device must stay inside before dwell
 * fires.
 */
fun createGeoFence(key: String, latitude: Double, longitude: Double, radius: Double): Geofence {
    return Geofence.Builder()
        .setRequestId(key)
        .setExpirationDuration(Geofence.NEVER_EXPIRE)
        .setCircularRegion(
            latitude,
            longitude,
            radius.toFloat()
        )
        .setLoiteringDelay(10 * 1000)
        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
        .build()
}

// Returns true when the permission is NOT granted.
fun Context.checkSinglePermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
