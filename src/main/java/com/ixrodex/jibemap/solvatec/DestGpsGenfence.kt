package com.ixrodex.jibemap.solvatec

import com.google.android.gms.location.LocationServices
import com.melvetix.common.base.BasicActivity
import io.paperdb.Paper

/**
 * The GPS geofence at a Google Maps leg's destination and the route saved for it in Paper
 * (LAST_ROUTING_INFO + request id, LAST_REQUEST_ROUTING_KEY).
 */
object DestGpsGenfence {
    const val LAST_REQUEST_ROUTING_KEY = "last_request_routing_key"
    const val LAST_ROUTING_INFO = "last_routing_info_"

    fun remove(activity: BasicActivity, requestId: String) {
        LocationServices.getGeofencingClient(activity).removeGeofences(listOf(requestId))
        Paper.init(activity)
        Paper.book().delete(LAST_ROUTING_INFO + requestId)
        if (Paper.book().read<String>(LAST_REQUEST_ROUTING_KEY) == requestId) {
            Paper.book().delete(LAST_REQUEST_ROUTING_KEY)
        }
    }
}
