package com.ixrodex.spaces.entities

/**
 * A building with its floors.
 */
data class MapsGroupEntity(
        val id: String? = null,
        val buildingName: String? = null,
        val floors: List<MapEntity>? = null
)
