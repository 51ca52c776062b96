package com.ixrodex

import com.ixrodex.basic.BasicConfiguration

/**
 * The Extend location SDK's key and host; with the ixrodex.apiHost setting the host points at that
 * machine.
 */
object EXtendConst {
    val key: String = "EXTEND_KEY_PLACEHOLDER"
    val host: String = BasicConfiguration.hostOverride()?.let { "${it.scheme}://${it.host}:${it.port}" }
        ?: "https://extend-host.example"
}
