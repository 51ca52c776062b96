/*
 * Handles the venue list returned for the building button. It first hides the loading indicator
 * and re-enables the button. When venues arrive, it shows a picker of the allowed venues, sorted
 * by name. Picking one stores its id on the search fragment, resets the filters, shows the venue's
 * name and loads the full venue off the main thread. The load then rebuilds the zone/space,
 * neighbor and floor lists and re-renders the main list.
 */
package com.ixrodex.jibemap.views

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.R
import com.ixrodex.jibemap.solvatec.showPicker
import com.ixrodex.utils.io2main
import com.ixrodex.utils.subscribePlus
import com.zentario.jmapandroidsdk.components.Venue
import com.uber.autodispose.AutoDispose

/**
 * 获取建物列表后的回调函数, 弹出建物选择框, 选择后加载该建物的楼层信息、室内空间信息和neighbor信息
 */
class BuildingPickerCallback(private val searchFragment: JibeSearchFragment) : Function1<Array<out Venue>?, Unit> {
    override fun invoke(venues: Array<out Venue>?) {
        searchFragment.basicActivity.dismissLoading()
        searchFragment.requireView().findViewById<LinearLayoutCompat>(R.id.btn_building).isEnabled = true
        if (venues != null) {
            // Only venues whose id is in allowVenues are offered. The picker index is mapped back
            // through this same filtered and sorted items list, so titles and items must stay in
            // the same order.
            val items = venues.filter { v -> searchFragment.allowVenues.contains(v.id) }.sortedBy { v -> v.name }
            val titles = items.map { v -> v.name }
            showPicker(searchFragment.basicActivity, titles) {
                searchFragment.keyVenueId = items[it].id
                searchFragment.resetFiltersOnBuildingChange()
                searchFragment.requireView().findViewById<TextView>(R.id.jibe_search_building).text = items[it].name
                searchFragment.basicActivity.popupLoading()

                searchFragment.fragment
                        .japi()
                        .populateVenue(searchFragment.keyVenueId)
                        .compose(io2main())
                        .`as`(AutoDispose.autoDisposable(searchFragment.scopeOnDestory))
                        .subscribePlus { venue ->
                            searchFragment.createZoneSpaceList(venue)
                            searchFragment.createNeighborList()
                            searchFragment.createFloorList(venue.buildings.default.floors.all)
                            searchFragment.renderList(searchFragment.mainListAdapter)
                        }
            }
        } else {
            searchFragment.toast("No Building Found.")
        }
    }
}
