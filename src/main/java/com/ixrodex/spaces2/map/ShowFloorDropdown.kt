/*
 * Builds and shows the floor picker popup over a header layout. It fills a tick adapter with the
 * non-null floors of every map group and pre-ticks the current map through MapSelectedPredicate.
 * It then inflates the popup content, showing the building name or "-". Taps on items go to
 * DropdownItemSelected, which changes the view model's map id and closes the popup. Tapping the
 * popup's own label row only closes it.
 */
package com.ixrodex.spaces2.map

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.popup.DropdownPopup
import com.melvetix.widget.popup.TickAdapter

internal class ShowFloorDropdown(private val view: View, private val fragment: Spaces2MapFragment) :
    (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        val dropdownAdapter = TickAdapter<MapInfoEntity>(false).label(MapNameLabel)

        // When the group list is not loaded, the dropdown is empty. Groups with no floors and null
        // floor entries are skipped.
        dropdownAdapter.setData(fragment.viewModel.mapGroupEntities.value?.flatMap { it.floors.orEmpty().filterNotNull() } ?: mutableListOf())
        dropdownAdapter.select(MapSelectedPredicate(fragment))
        // This local hides the anchor view property, so from here on view means the popup content.
        val view = view.context.inflate(R.layout.spaces2_build_floor_header_popup, null, false)

        view.findViewById<TextView>(R.id.spaces2_build_floor_header_popup_label).text =
            fragment.viewModel.mapEntity.value?.buildingName ?: "-"
        view.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).apply {
            layoutManager = LinearLayoutManager(fragment.requireContext())
        }

        view.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).apply {
            adapter = dropdownAdapter
        }

        // The popup's top padding less 6dp, added to the vertical offset below.
        val yOff: Int = view.paddingTop - view.context.dimen(R.dimen.dp_6)

        // The width comes from the anchor's measured size. The y offset is the anchor height plus
        // yOff, negated. For example, a 120px anchor with yOff 10 moves the popup up by 130px.
        val mPopupWindow =
            DropdownPopup(fragment.requireContext()).setWidth(layout.measuredWidth).build(view)
        // Shift the popup upwards so that it covers the anchor header
        mPopupWindow.showAsDropDown(
            layout,
            0,
            (layout.measuredHeight + yOff) * -1,
            Gravity.START
        )


        dropdownAdapter.onItemClickListener(
            DropdownItemSelected(
                dropdownAdapter,
                fragment,
                mPopupWindow
            )
        )

        view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_popup_label_layout).onClick(
            action = DropdownDismiss(mPopupWindow)
        )
    }

}
