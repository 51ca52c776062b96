/*
 * Registers one campus geofence per meeting in GlobalHelper.meetings, after the feature flag and
 * the location permission checks pass. Any earlier registration is removed, and the new set is
 * added under the same PendingIntent. That PendingIntent targets the CampusGeoFencing receiver. It
 * must stay identical (same target, request code 0) between the remove and add calls, or the
 * removal would not match the old fences. If meetings is null, nothing is changed. If no meeting
 * qualifies, the existing fences are removed.
 */
package com.ixrodex.utils.gps

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixrodex.AppConfig
import com.ixrodex.main.source.meetings.entities.coordinateLocation
import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagGb
import com.ixrodex.utils.GlobalHelper
import com.google.android.gms.location.LocationServices
import com.melvetix.common.ext.isGpsEnable
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.logger.printInfo

fun Context.addCampusGeoFencing() {
    if (!AppConfig.usingGeoFenceFeature) return
    // checkSinglePermission returns true when a permission is missing. This branch returns when
    // any of the three is missing.
    if (checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
        checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
        checkSinglePermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
        cxMock.tLog(tag = tagGb, log = "campus check in --> permissions error")
        return
    }

    cxMock.tLog(tag = tagGb, log = "campus check in --> GPS Status: ${isGpsEnable()}")

    // Only meetings with a radius strictly above 1.0 get a fence. For example, 1.0 is skipped and
    // 1.5 is kept. The meeting id becomes the fence's request id, which the receiver later sends
    // to the server.
    GlobalHelper.meetings?.filter { meeting -> meeting.geofenceRadius > 1.0 }?.map {
        val meetingCoordinate = it.coordinateLocation()
        createGeoFence(it.id, meetingCoordinate.latitude, meetingCoordinate.longitude, it.geofenceRadius)
    }?.toArrayList()?.also { geofences ->
        if(geofences.isEmpty()) {
            cxMock.tLog(tag = tagGb, log = "campus check in --> geofences empty")
            // This return leaves addCampusGeoFencing entirely, not just the also block, because
            // the lambda is inline.
            LocationServices.getGeofencingClient(this).removeGeofences(campusGeofencePendingIntent())
            return
        }

        val geofencingClient = LocationServices.getGeofencingClient(this)

        //先清除原有的围栏
        geofencingClient.removeGeofences(campusGeofencePendingIntent())
            .addOnCompleteListener {
                cxMock.tLog(tag = tagGb, log = "campus check in --> remove success")
            }
            .addOnFailureListener {
                cxMock.tLog(tag = tagGb, log = "campus check in --> remove failure ${it.message}")
            }

        // geofencingRequest sets the initial triggers to dwell and enter. A device that is already
        // inside a fence therefore gets those events soon after registration.
        geofencingClient.addGeofences(geofencingRequest(geofences), campusGeofencePendingIntent())
            .addOnFailureListener {
                it.printStackTrace()
                cxMock.tLog(tag = tagGb, log = "campus check in --> init failure. ${it.message}")
            }
            .addOnSuccessListener {
                cxMock.tLog(tag = tagGb, log = "campus check in --> init success.")
                // The fences are logged only after registration succeeds, one id line and one
                // coordinate line each.
                geofences.forEach { geofence ->
                    cxMock.tLog(tag = tagGb, log = "campus check in --> id:${geofence.requestId} ")
                    cxMock.tLog(tag = tagGb, log = "campus check in -> lat:${geofence.latitude},long:${geofence.longitude} ")
                }

                printInfo("addGeofences Success")
            }
    }
}

/**
 * Each call with this target and request code 0 resolves to the same PendingIntent, and
 * FLAG_UPDATE_CURRENT keeps it in place. From Android S onward, FLAG_MUTABLE is required so that
 * Play services can attach the geofencing event extras.
 */
fun Context.campusGeofencePendingIntent(): PendingIntent {
    val intent = Intent(this, CampusGeoFencing::class.java)
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    return PendingIntent.getBroadcast(this, 0, intent, flags)
}
