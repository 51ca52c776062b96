/*
 * Pairs a nullable Zone with its display text, which defaults to empty.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.zonekit.Zone

data class ZoneLabel(
    val zone: Zone?,
    val text: String = ""
)
