package com.ixrodex.utils.gps

/**
 * A fixed place with a fence key; enable says whether its fence is registered.
 */
data class GeoLocation(
    val key: String,
    val latitude: Double,
    val longitude: Double,
    val enable: Boolean
)
