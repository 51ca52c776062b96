/*
 * Lets the user choose a default building and floor and saves the pair with Spaces2Api.
 * onViewCreated attaches a SlidePicker to the root layout and then calls load2show. load2show
 * loads the maps groups, preselects a building and floor from the Spaces2Helper defaults, and
 * wires the row, cancel and save clicks. The current building and floor live in local variables
 * that all of those click lambdas capture, so a choice made in one picker is seen by the others.
 * Spaces2Helper is written when there is exactly one building, when a stored default no longer
 * matches, and after a successful save.
 */
package com.ixrodex.spaces2.settings.location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showError
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.subscribe
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.spaces.SpacesBus
import com.ixrodex.spaces.entities.MapEntity
import com.ixrodex.spaces.entities.MapsGroupEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.widget.CButton
import com.ixrodex.widget.SlidePicker
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.ext.closeKeyBoard
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.popup.TickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.ResultWrapper

class LocationFragment : BasicFragment() {
    /**
     * Stays null until onViewCreated runs, so slidePickerUp, slidePickerDown and the back handler
     * use safe calls and do nothing before then.
     */
    private var slidePicker: SlidePicker? = null

    companion object {
        fun instance(): LocationFragment {
            return LocationFragment().apply {
                // The fragment is created with an empty Bundle because it takes no arguments.
                this.arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        CxMetrics.tracking(116)
        return inflater.inflate(R.layout.spaces2_settings_locations_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker is attached to the same root FrameLayout that selectorView later uses as the
        // inflation parent for its popup.
        slidePicker = SlidePicker.attach(view.findViewById<FrameLayout>(R.id.spaces2_settings_locations_fragment)).also {
            it.height(0.89f)
        }

        // The view is passed down because every label, row and button lookup in load2show goes
        // through it.
        load2show(view)
    }

    private fun load2show(view: View) {
        // If the load fails, showError runs the lambda, which pops this fragment. If the mapped
        // result is null, the let block is skipped and no click handlers are set up.
        SpacesBus.getMapsGroups(true).subscribeIO()
            .observeMain()
            .showError(this) { this.pop() }
            .showLoading(this)
            .toApiEntity()
            .doOnSuccess {
                it?.let { originalMapsGroups ->
                    // Only buildings that have at least one floor can be chosen
                    val buildings = originalMapsGroups.filter { !it.floors.isNullOrEmpty() }
                    // A single building (and a single floor in it) is preselected as the default
                    if (buildings.size == 1) {
                        // For example, groups [A with 2 floors, B with no floors] leave buildings
                        // = [A], so A's id becomes the default building. The floor default is left
                        // alone because A has two floors. A null id is stored as an empty string.
                        Spaces2Helper.defaultBuildingId = buildings[0].id ?: ""
                        buildings[0].floors?.let { floors ->
                            if (floors.size == 1) {
                                Spaces2Helper.defaultFloorId = floors[0].id ?: ""
                            }
                        }
                    }
                    // A stored building id that matches no listed building gives null here, and
                    // the else branch at 101 then clears that default even though nothing has been
                    // saved.
                    var selectedBuilding: MapsGroupEntity? = buildings.firstOrNull {
                        it.id == Spaces2Helper.defaultBuildingId
                    }
                    // The floor is looked up only inside the selected building, so a stored floor
                    // id that belongs to another building yields null and is cleared at 107.
                    var selectedFloor: MapEntity? = selectedBuilding?.floors?.firstOrNull {
                        it.id == Spaces2Helper.defaultFloorId
                    }

                    if (selectedBuilding != null) {
                        view.findViewById<TextView>(R.id.spaces2_settings_locations_building_label).text =
                            selectedBuilding?.buildingName
                    } else {
                        Spaces2Helper.defaultBuildingId = ""
                    }
                    if (selectedFloor != null) {
                        view.findViewById<TextView>(R.id.spaces2_settings_locations_floor_label).text =
                            selectedFloor?.name
                    } else {
                        Spaces2Helper.defaultFloorId = ""
                    }

                    // Each tap builds a new adapter and popup view. The adapter marks the current
                    // choice through select, which may be null.
                    view.findViewById<LinearLayout>(R.id.spaces2_settings_locations_building).onClick {
                        val adapter =
                            TickAdapter<MapsGroupEntity>(false).setData(buildings)
                                .label { it.buildingName }
                                .select(selectedBuilding)
                        val selectorView = selectorView(requireContext(), view, adapter)
                        slidePickerUp { selectorView }

                        adapter.onItemClickListener { _, item, _ ->
                            selectedBuilding = item
                            // A floor belongs to its building, so picking a building drops the
                            // floor choice and empties the floor label. Spaces2Helper is not
                            // changed until save succeeds.
                            selectedFloor = null
                            view.findViewById<TextView>(R.id.spaces2_settings_locations_building_label).text =
                                item.buildingName
                            view.findViewById<TextView>(R.id.spaces2_settings_locations_floor_label).text =
                                ""

                            slidePickerDown()

                            updateSaveButtonStyle(selectedBuilding, selectedFloor, view)
                        }
                    }

                    view.findViewById<LinearLayout>(R.id.spaces2_settings_locations_floor).onClick {
                        if (selectedBuilding == null) {
                            // With no building chosen, pressing OK in the dialog clicks the
                            // building row, which opens the building picker.
                            CXDialog(basicActivity)
                                .title(R.string.Settings)
                                .message(R.string.spaces_settings_location_empty_build)
                                .onOK {
                                    view.findViewById<LinearLayout>(R.id.spaces2_settings_locations_building)
                                        .performClick()

                                    it.dismiss()
                                }.show()
                            return@onClick
                        }

                        // A building with null floors shows an empty list. The non-null assertion
                        // relies on the early return just above.
                        val adapter =
                            TickAdapter<MapEntity>(false).setData(selectedBuilding!!.floors ?: arrayListOf())
                                .label { it.name }
                                .select(selectedFloor)
                        val selectorView = selectorView(requireContext(), view, adapter)
                        slidePickerUp { selectorView }

                        adapter.onItemClickListener { _, item, _ ->
                            selectedFloor = item
                            view.findViewById<TextView>(R.id.spaces2_settings_locations_floor_label).text =
                                item.name

                            slidePickerDown()

                            updateSaveButtonStyle(selectedBuilding, selectedFloor, view)
                        }
                    }

                    view.findViewById<CButton>(R.id.spaces2_settings_locations_cancel).onClick {
                        pop()
                    }

                    view.findViewById<CButton>(R.id.spaces2_settings_locations_save).onClick {
                        // Save can still be pressed when it is drawn dimmed. The checks below send
                        // the user to the missing choice instead of calling the API.
                        basicActivity.closeKeyBoard()

                        // Only a null id is rejected here, while updateSaveButtonStyle also treats
                        // an empty id as missing.
                        if (selectedBuilding?.id == null) {
                            CXDialog(basicActivity)
                                .title(R.string.Settings)
                                .message(R.string.spaces_settings_location_empty_build)
                                .onOK {
                                    view.findViewById<LinearLayout>(R.id.spaces2_settings_locations_building)
                                        .performClick()

                                    it.dismiss()
                                }.show()
                            return@onClick
                        }

                        if (selectedFloor?.id == null) {
                            // Pressing OK in this dialog clicks the floor row, which reopens the
                            // floor picker for the current building.
                            CXDialog(basicActivity)
                                .title(R.string.Settings)
                                .message(R.string.spaces_settings_location_empty_floor)
                                .onOK {
                                    view.findViewById<LinearLayout>(R.id.spaces2_settings_locations_floor)
                                        .performClick()

                                    it.dismiss()
                                }.show()
                            return@onClick
                        }

                        // The ids are written to Spaces2Helper only when the request succeeds, so
                        // a failed call keeps the earlier defaults.
                        val newBuildingId = selectedBuilding!!.id!!
                        val newFloorId = selectedFloor!!.id!!

                        lifecycleScope.launch(Dispatchers.Main) {
                            // The timestamp string pairs this showLoading with the closeLoading
                            // call below, which runs after whichever branch of the when is taken.
                            val LoadingFlag = System.currentTimeMillis().toString()
                            showLoading(LoadingFlag)
                            val defaultBuildingId = newBuildingId
                            val defaultFloorId = newFloorId
                            // A network error shows a connectivity toast, and a generic error
                            // shows its code. Any other ResultWrapper case is ignored. Only
                            // Success stores the new defaults and leaves the screen.
                            when (val apiOperations = Spaces2Api.setUserDefaultLocation(defaultBuildingId, defaultFloorId)) {
                                is ResultWrapper.NetworkError -> toast(R.string.network_connectivity_issues)
                                is ResultWrapper.GenericError -> toast("Error (code: ${apiOperations.code})")
                                is ResultWrapper.Success -> {
                                    Spaces2Helper.defaultBuildingId = defaultBuildingId
                                    Spaces2Helper.defaultFloorId = defaultFloorId
                                    pop()
                                }
                                else -> {}
                            }
                            closeLoading(LoadingFlag)
                        }
                    }

                    // Sets the initial save style for the preselected values. Each later pick
                    // repeats this call.
                    updateSaveButtonStyle(selectedBuilding, selectedFloor, view)
                }
            }.subscribe(this)
    }

    /**
     * For example, a chosen building with a null floor gives 0.5. Both ids must be non-null and
     * non-empty to get 1.0.
     */
    private fun updateSaveButtonStyle(
        selectedBuilding: MapsGroupEntity?,
        selectedFloor: MapEntity?,
        view: View
    ) {
        if (selectedBuilding?.id.isNullOrEmpty() || selectedFloor?.id.isNullOrEmpty()) {
            view.findViewById<CButton>(R.id.spaces2_settings_locations_save).alpha = 0.5f
        } else {
            view.findViewById<CButton>(R.id.spaces2_settings_locations_save).alpha = 1.0f
        }
    }

    /**
     * The popup is inflated against the fragment root with attach set to false, so it takes that
     * parent's layout params but is only added when the caller passes it to slideUp.
     */
    private fun selectorView(context: Context, view: View, adapter: TickAdapter<*>): View {
        return inflate(
            context,
            R.layout.spaces2_settings_locations_popup,
            view.findViewById(R.id.spaces2_settings_locations_fragment),
            false
        ).apply {
            val layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.spaces2_settings_locations_popup_container).layoutManager =
                layoutManager
            findViewById<RecyclerView>(R.id.spaces2_settings_locations_popup_container).adapter =
                adapter

            // The close icon hides the picker without changing the current selection.
            findViewById<SVGImageColorView>(R.id.spaces2_settings_locations_popup_close).onClick {
                slidePickerDown()
            }
        }
    }

    /**
     * The lambda runs with a FrameLayout receiver and returns the view to show. The call is a
     * no-op while slidePicker is null.
     */
    fun slidePickerUp(method: FrameLayout.() -> View) {
        slidePicker?.slideUp(method)
    }

    fun slidePickerDown() {
        slidePicker?.slideDown()
    }

    override fun onBackPressedSupport(): Boolean {
        // When a picker is open, back only closes it and returns true to consume the event.
        // Otherwise the default back handling runs.
        if (slidePicker?.isSlideUp == true) {
            slidePicker?.slideDown()
            return true
        }
        return super.onBackPressedSupport()
    }
}
