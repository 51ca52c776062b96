/*
 * Checks the parking location each time the observed lifecycle resumes. It requests a location
 * update from the current activity and measures the distance from the first reported fix to the
 * Edwards parking point. If the fix is within the parking radius, it calls onEnter.
 */
package com.ixrodex.utils.gps

import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagGb
import com.ixrodex.utils.ext.requestLocationUpdate
import com.melvetix.common.base.BasicActivity

class GPSLocationFinder: DefaultLifecycleObserver {
    private var isOnBackground = false
    /**
     * Defaults to a no-op, so the owner must assign it before resume for a match to have any
     * effect.
     */
    var onEnter: () -> Unit = {}

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isOnBackground) return
        cxMock.tLog(tag = tagGb, log = "Parking --> GPSLocationFinder: Requesting location")
        // If no activity is available, no update is requested and onEnter cannot fire.
        BasicActivity.availableActivity?.requestLocationUpdate {
            // An empty update is ignored. Only the first location is measured.
            val location = it.firstOrNull() ?: return@requestLocationUpdate
            cxMock.tLog(tag = tagGb, log = "Parking --> GPSLocationFinder: Get user location [${location.latitude}, ${location.longitude}]")
            val destinationLocation = Location("Edwards").apply {
                latitude = GeofenceConst.EDWARDS_PARKING_GEOFENCE_LATITUDE
                longitude = GeofenceConst.EDWARDS_PARKING_GEOFENCE_LONGITUDE
            }
            // distanceTo returns metres, compared against the 1000 m radius. For example, 999 m
            // calls onEnter and 1001 m does not.
            if (location.distanceTo(destinationLocation) <= GeofenceConst.EDWARDS_PARKING_GEOFENCE_RADIUS) {
                onEnter()
            }
        }
    }
}
