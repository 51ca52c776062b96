/*
 * Gives a building's display text, which is its buildingName and may be null.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.BuildingEntity

object BuildingNameLabel : (BuildingEntity) -> String? {
    override fun invoke(building: BuildingEntity): String? {
        return building.buildingName
    }
}
