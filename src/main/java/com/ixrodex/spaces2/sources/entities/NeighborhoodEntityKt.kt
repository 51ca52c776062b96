/*
 * Keeps neighborhoods whose points, building id and floor id are all non-null and non-empty.
 */
package com.ixrodex.spaces2.sources.entities

fun Collection<NeighborhoodEntity>.filter2Active() : List<NeighborhoodEntity>{
    return this.filter {
        !it.points.isNullOrEmpty() && !it.buildingId.isNullOrEmpty() && !it.floorId.isNullOrEmpty()
    }
}
