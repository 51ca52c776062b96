/*
 * True only for the building whose id equals the shared selected building id. No building matches
 * while that id is null or empty.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.BuildingEntity

object BuildingSelectedPredicate : (BuildingEntity) -> Boolean {
    override operator fun invoke(group: BuildingEntity): Boolean {
        return !Spaces2Helper.selBuildingId.isNullOrEmpty() && group.id == Spaces2Helper.selBuildingId
    }
}
