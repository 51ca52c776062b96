package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity

/**
 * Function [ArrayList] of [NeighborhoodEntity] to [Unit]
 * program execution set new NeighborhoodEntity set with [StatusPanel]
 */
internal class NeighborhoodsListener(
    private val panel: StatusPanel
) : (ArrayList<NeighborhoodEntity>) -> Unit {
    override fun invoke(neighborhoods: ArrayList<NeighborhoodEntity>) {
        // The list is passed on unchanged, so an empty list reaches the panel as well.
        panel.setNeighborhoods(neighborhoods)
    }
}
