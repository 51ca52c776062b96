package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity

/**
 * Function [NeighborhoodEntity] to [Unit]
 * program execution set selected NeighborhoodEntity with [StatusPanel]
 */
internal class NeighborhoodSelector(
    private val panel: StatusPanel
) : (NeighborhoodEntity?) -> Unit {
    override fun invoke(neighborhood: NeighborhoodEntity?) {
        // A null neighborhood is forwarded as is, not filtered out here.
        panel.selectNeighborhood(neighborhood)
    }
}
