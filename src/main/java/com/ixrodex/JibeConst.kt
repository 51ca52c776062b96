package com.ixrodex

import com.ixrodex.basic.BasicConfiguration

/**
 * The map SDK's account. MapImpl replaces these per meeting from venue.wayfindingId; with the
 * ixrodex.apiHost setting the host points at that machine.
 */
object JibeConst {
    var HOST: String = BasicConfiguration.hostOverride()?.let { "${it.scheme}://${it.host}:${it.port}" }
        ?: "https://jibe-host.example"
    var CLIENT_ID: String = "JIBE_CLIENT_ID_PLACEHOLDER"
    var CLIENT_SECRET: String = "JIBE_CLIENT_SECRET_PLACEHOLDER"
    var CUSTOMER_ID: Int = 0
    var JIBE_VENUE_ID: Int = 1693
}
