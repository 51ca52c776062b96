package com.ixrodex.spaces.entities

import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping

/**
 * The old name of a bookable space; the fields are the spaces2 ones.
 */
class ResourceEntity : com.ixrodex.spaces2.sources.entities.ResourceEntity() {
    val isRoom: Boolean
        get() = Spaces2TypesMapping.isRoomOrVirtual(type)
}
