/*
 * Predicate that tells whether a map is the one currently chosen in the view model.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.MapInfoEntity

internal class MapSelectedPredicate(
    private val fragment: Spaces2MapFragment,
) : (MapInfoEntity) -> Boolean {
    override fun invoke(map: MapInfoEntity): Boolean {
        return fragment.viewModel.let {
            // If the map id is unset or empty, nothing is selected, even a map whose own id is
            // null.
            return@let !it.mapId.value.isNullOrEmpty() && map.id == fragment.viewModel.mapId.value
        }
    }

}
