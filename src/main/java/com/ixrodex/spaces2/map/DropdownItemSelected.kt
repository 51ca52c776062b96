/*
 * Handles a tap on a floor entry. It ticks that entry in the adapter, stores its id as the view
 * model's map id, and then closes the popup.
 */
package com.ixrodex.spaces2.map

import android.view.View
import android.widget.PopupWindow

import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.melvetix.widget.popup.TickAdapter

internal class DropdownItemSelected(
    private val dropdownAdapter: TickAdapter<MapInfoEntity>,
    private val fragment: Spaces2MapFragment,
    private val popup: PopupWindow
) :
    (View, MapInfoEntity, Int) -> Unit {
    override fun invoke(view: View, entity: MapInfoEntity, position: Int) {
        dropdownAdapter.select(entity)
        fragment.viewModel.mapId.value = entity.id
        popup.dismiss()
    }

}
