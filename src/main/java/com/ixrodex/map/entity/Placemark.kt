package com.ixrodex.map.entity

/**
 * A placemark found by the universal search; id is the map's placemark id.
 */
data class Placemark(
    val id: String? = null,
    val name: String? = null
)
