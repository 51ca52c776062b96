/*
 * Takes a building list and does nothing with it.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.BuildingEntity

object NoopBuildingsObserver : (List<BuildingEntity>) -> Unit {
    override fun invoke(buildings: List<BuildingEntity>) {
    }
}
