/*
 * Handles a pick in the building dropdown by ticking the chosen building, switching the map to
 * that building's first floor, and then closing the popup.
 */
package com.ixrodex.spaces2.map

import android.view.View
import android.widget.PopupWindow
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.melvetix.widget.popup.TickAdapter

class BuildingDropdownItemSelected(private val dropdownAdapter: TickAdapter<BuildingEntity>, private val fragment: Spaces2MapFragment, private val popup: PopupWindow) : (View, BuildingEntity, Int) -> Unit {
    override fun invoke(view: View, it: BuildingEntity, position: Int) {
        dropdownAdapter.select(it)
        val floorId = it.floors?.firstOrNull()?.id
        // If the building has no floors, or its first floor id is null or empty, the current map
        // stays as it is.
        if (!floorId.isNullOrEmpty())
            fragment.viewModel.mapId.value = floorId
        popup.dismiss()
    }
}
