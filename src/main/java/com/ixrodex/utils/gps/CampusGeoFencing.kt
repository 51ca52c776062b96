/*
 * Handles geofence broadcasts from Play services location: it checks that the intent and the event
 * are present and error-free, then branches on the transition type. Enter and exit are only
 * logged. Dwell reports check-in to the server with the first triggering fence's request id,
 * through geofenceEnter. The fences that reach this receiver are registered by
 * addCampusGeoFencing, through campusGeofencePendingIntent.
 */
package com.ixrodex.utils.gps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixrodex.infos.source.remote.InfoApi
import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagGb
import com.ixrodex.notifications.push.NotificationConst
import com.ixrodex.notifications.push.NotificationHelper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.melvetix.common.ext.subscribePlus
import com.melvetix.common.logger.printInfo

class CampusGeoFencing : BroadcastReceiver() {

    fun sendNotification(ctx: Context) {
        NotificationHelper.notification(ctx, NotificationConst.mMessagesChannel).apply {
            setContentTitle("this is the Campus Geofencing testing.")
            setContentText("gps geofence test.")
        }.also {
            NotificationHelper.popup(it.build())
        }
    }

    /**
     * The id is a meeting id, because addCampusGeoFencing builds each fence with the meeting's id
     * as its request id. The response is logged inside the subscribePlus callback.
     */
    private fun geofenceEnter(targetMeetingId: String) {
        InfoApi().geofenceEnter(targetMeetingId)
            .subscribePlus {
                printInfo(it.toString())
                cxMock.tLog(tag = tagGb, log = "campus check in --> api called(meeting:$targetMeetingId), response: $it")
            }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null){
            cxMock.tLog(tag = tagGb, log = "campus check in --> onReceive, intent was empty")
            return
        }

        // fromIntent yields null when the intent carries no geofencing data, so this guard must
        // run before the event is read.
        GeofencingEvent.fromIntent(intent).also {
            if (it == null){
                cxMock.tLog(tag = tagGb, log = "campus check in --> onReceive, GeofencingEvent was empty")
                return
            }

            // An error event has no usable transition or fences, so the receiver stops after
            // logging the readable status code.
            if (it.hasError()) {
                val errorMessage = GeofenceStatusCodes.getStatusCodeString(it.errorCode)
                cxMock.tLog(tag = tagGb, log = "campus check in --> onReceive, GeofencingEvent hasError:$errorMessage")
                return
            }

            it.triggeringGeofences?.forEach { fence ->
                fence.requestId
            }

            // Test that the reported transition was of interest.
            when (it.geofenceTransition) {
                // Entering alone does not check in. Only the dwell branch below calls the API.
                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                    cxMock.tLog(tag = tagGb, log = "campus check in --> event enter, id: ${it.triggeringGeofences?.firstOrNull()?.requestId}")
                }
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    cxMock.tLog(tag = tagGb, log = "campus check in --> event exit, id: ${it.triggeringGeofences?.firstOrNull()?.requestId}")
                }
                // Dwell fires once the device has stayed inside for the 10 s loitering delay set
                // in createGeoFence. Only the first triggering fence is checked in, so other
                // fences in the same event are skipped, and a null request id makes no call.
                Geofence.GEOFENCE_TRANSITION_DWELL -> {
                    cxMock.tLog(tag = tagGb, log = "campus check in --> event dwell, id: ${it.triggeringGeofences?.firstOrNull()?.requestId}")
                    it.triggeringGeofences?.firstOrNull()?.requestId?.let { id ->
                        geofenceEnter(id)
                    }
                }
            }
        }
    }
}
