package com.ixrodex.spaces.entities

/**
 * A floor; resourceId names the resources group of its map.
 */
data class MapEntity(
        val id: String? = null,
        val name: String? = null,
        val resourceId: String? = null
)
