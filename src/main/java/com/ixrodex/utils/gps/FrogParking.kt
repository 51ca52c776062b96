package com.ixrodex.utils.gps

import com.ixrodex.infos.source.remote.InfoApi
import com.melvetix.common.ext.subscribePlus
import com.melvetix.common.logger.printInfo

/**
 * Reports the arrival at the parking fence of meetingId, as a campus check-in does.
 */
fun sendFrogParkingMsg(meetingId: String) {
    InfoApi().geofenceEnter(meetingId)
        .subscribePlus {
            printInfo("parking geofence enter ($meetingId): $it")
        }
}
