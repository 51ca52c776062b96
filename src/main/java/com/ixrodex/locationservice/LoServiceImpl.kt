package com.ixrodex.locationservice

import com.ixrodex.jibemap.naosdk.SensorStatus

/**
 * The sensor status of the live map on screen, shared with other screens.
 */
object LoServiceImpl {
    var naoStatus: SensorStatus? = null
}
