/*
 * Refreshes the building and floor header and the map area each time the observed map info
 * changes, then records the selection in the shared helper state.
 */
package com.ixrodex.spaces2.map

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.melvetix.common.ext.visible
import com.melvetix.widget.layout.SlideLayout

class MapEntityObserver(private val view: View, private val fragment: Spaces2MapFragment) : (MapInfoEntity?) -> Unit {
    override fun invoke(map: MapInfoEntity?) {
        view.findViewById<TextView>(R.id.spaces2_build_floor_header_build_label).run { text = map?.buildingName ?: "Building" }
        view.findViewById<TextView>(R.id.spaces2_build_floor_header_floor_label).run { text = map?.name ?: "Floor" }
        // The cover shows and the drawer hides exactly when the map has no url, and a null map
        // counts as having none.
        view.findViewById<TextView>(R.id.spaces2_map_cover).visible(map?.url.isNullOrEmpty())
        view.findViewById<SlideLayout>(R.id.spaces2_available_drawer).visible(!map?.url.isNullOrEmpty())
        // The selected building id becomes null when the building list is not loaded or contains
        // no building with this map's building id.
        Spaces2Helper.selBuildingId = fragment.viewModel.mapGroupEntities.value?.filter { it.id == map?.buildingId }?.firstOrNull()?.id
        Spaces2Helper.selFloorId = map?.id
    }
}
