/*
 * Switches the map to the chosen suggested map by setting its id on the view model.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.MapInfoEntity

class SuggestedMapSelected(private val fragment: Spaces2MapFragment) : (MapInfoEntity) -> Unit {
    override fun invoke(it: MapInfoEntity) {
        fragment.viewModel.mapId.value = it.id
    }
}
