/*
 * Pairs a floor, which may be null, with display text that defaults to empty.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.components.Floor

data class FloorLabel(val floor: Floor?, val text: String = "")
