/*
 * Handles parking geofence broadcasts. It logs every intent, drops null intents and null events,
 * and logs error events and stops. Enter sends the parking message, exit is logged, and any other
 * transition, dwell included, is logged with its numeric value.
 */
package com.ixrodex.utils.gps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagGb
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

class ParkingGeoFencing: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The log line runs before the null check, so even empty deliveries leave a trace.
        cxMock.tLog(tag = tagGb, log = "Parking onReceive --> intent: $intent")
        if (intent == null) return
        GeofencingEvent.fromIntent(intent).also {
            if (it == null) return
            if (it.hasError()) {
                cxMock.tLog(tag = tagGb, log = "Parking onReceive --> error: ${GeofenceStatusCodes.getStatusCodeString(it.errorCode)}")
                return
            }
            when (it.geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> {

                    cxMock.tLog(tag = tagGb, log = "Parking onReceive --> enter")
                    // The fixed Edwards meeting id is sent for every enter event, whichever fence
                    // triggered it.
                    sendFrogParkingMsg(GeofenceConst.EDWARDS_PARKING_GEOFENCE_MEETING_ID)
                }
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    cxMock.tLog(tag = tagGb, log = "Parking onReceive --> exit")
                }
                else -> {
                    cxMock.tLog(tag = tagGb, log = "Parking onReceive --> other: ${it.geofenceTransition}")
                }
            }
        }
    }
}
