/*
 * Shows a search page over one venue's map data: a keyword box plus space-type, floor and
 * neighborhood dropdowns narrow the venue's amenities and destinations into an expandable list
 * under a single venue row. The map holder passed to the constructor supplies the venue loader
 * (japi), the floor data and the zone kit, so it must be set before onCreate or the page closes at
 * once. Each filter change is stored in the selected* fields, and then renderList reloads the
 * venue and rebuilds displayList from scratch. A tapped result goes to onSearchItemClick or
 * onClickMyLocation, and the page then pops.
 */
package com.ixrodex.jibemap.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.jibemap.api.DestinationBean
import com.ixrodex.jibemap.api.DestinationBinder
import com.ixrodex.jibemap.api.JibeNativeApi
import com.ixrodex.jibemap.api.LocationBean
import com.ixrodex.jibemap.api.LocationBinder
import com.ixrodex.jibemap.api.VenueBean
import com.ixrodex.jibemap.api.VenueBinder
import com.ixrodex.jibemap.solvatec.FloorLabel
import com.ixrodex.jibemap.solvatec.SolvatecHolder
import com.ixrodex.jibemap.solvatec.ZoneLabel
import com.ixrodex.jibemap.solvatec.allWayPoint
import com.ixrodex.jibemap.solvatec.getModelFloorName
import com.ixrodex.jibemap.solvatec.getModelFullLocation
import com.ixrodex.jibemap.solvatec.getNameX
import com.ixrodex.jibemap.solvatec.getWayPoint
import com.ixrodex.locationservice.LoService
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.io2main
import com.ixrodex.utils.subscribePlus
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.addTextChangedListener
import com.melvetix.common.ext.dimen
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.color
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeadersGridLayoutManager
import com.melvetix.widget.title.TitleBar
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Amenity
import com.zentario.jmapandroidsdk.components.BaseModel
import com.zentario.jmapandroidsdk.components.Destination
import com.zentario.jmapandroidsdk.components.Floor
import com.zentario.jmapandroidsdk.components.Waypoint
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.autoDispose

/**
 * All inputs come through the constructor and none are written to the arguments bundle, so a page
 * the system rebuilds gets only the defaults. keyVenueId is the venue handed to populateVenue,
 * showSetStartPointTxt adds the prompt and a current-location row, and floor is selected up front
 * once the view exists.
 */
class JibeSearchFragment constructor(
    var keyVenueId: Int = 0,
    val showSetStartPointTxt: Boolean = false,
    fragment: SolvatecHolder? = null,
    val floor: Floor? = null
) : BasicFragment() {

    /**
     * The map this page searches. A page the fragment manager recreates after the activity was
     * recreated has none, and closes at once.
     */
    lateinit var fragment: SolvatecHolder

    init {
        // The property is assigned only for a non-null holder, which leaves it uninitialized
        // otherwise; onCreate and onCreateView test for exactly that state.
        if (fragment != null) this.fragment = fragment
    }

    /**
     * A null value means "all". onFloorSelected and onZoneSelected store null whenever the chosen
     * label carries no floor or zone.
     */
    var selectedFloorLabel: FloorLabel? = null
    var selectedZoneLabel: ZoneLabel? = null

    /**
     * Both callbacks are invoked from the item click listener just before pop(), and by default
     * they do nothing.
     */
    var onSearchItemClick: (DestinationBean, venueId: Int) -> Unit = { _, _ -> }
    var onClickMyLocation: (LocationBean) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nearly every later step dereferences fragment, so a page without a holder closes before
        // a view is built.
        if (!this::fragment.isInitialized) pop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container. A null container gives a null view, and so
        // does a recreated page, which closes.
        if (!this::fragment.isInitialized) return null
        return container?.inflate(R.layout.jibe_map_search_fragment, false)
    }

    /**
     * Holds the top-level rows: an optional location row, then the venue row that owns every
     * result. renderList clears and refills it, and notifyLocationUpdate edits the location row in
     * place.
     */
    val displayList = arrayListOf<NodeWrap>()
    var selectedSpaceType: SpaceType = SpaceType.All

    val mainListAdapter: ExpandAdapter = ExpandAdapter()
    /**
     * In a property initializer, the name refers to the nullable constructor parameter, so this is
     * empty when no holder was passed. createFloorList overwrites it, and the clear-filter button
     * rebuilds the floor list from it.
     */
    var allFloors: Array<Floor> = fragment?.inpixons()?.activeVenue?.buildings?.default?.floors?.all ?: emptyArray()

    /**
     * updateServerAllowId replaces these defaults with the meeting's ids whenever those parse.
     */
    var allowVenues = arrayOf(1487, 1492, 1499, 1670, 1686, 1744)

    /**
     * The order matters here. Views and the three filter lists are prepared first, the adapter is
     * bound before the first render, and the preselected floor and zone are applied last because
     * each of them triggers another render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.title_bar).apply {
            setMMainTitle("Search A Place")
            setMMinorTitle(GlobalHelper.meeting?.name ?: "")
            findViewById<LinearLayout>(com.melvetix.R.id.left_container).addView(
                TextView(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                            .apply {
                                // Adds a "Close" text button to the title bar's left container
                                // that simply pops this page.
                                marginStart = basicActivity.dimen(R.dimen.dp_12)
                            }
                    text = string(R.string.Close)
                    setTextColor(color(context, R.color.infrastructure_ic_btn_back))
                    textSize = 16f
                    gravity = Gravity.CENTER_VERTICAL
                    setOnClickListener {
                        pop()
                    }
                }
            )
        }
        // The start-point prompt is shown only when the page was opened to pick a starting point,
        // the same flag that adds the location row.
        if (showSetStartPointTxt) {
            requireView().findViewById<TextView>(R.id.txt_please_set_startpoint).apply {
                visible()
            }
        } else {
            requireView().findViewById<TextView>(R.id.txt_please_set_startpoint).apply {
                gone()
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.btn_neighbor_type).apply {
            visible(AppConfig.usingJibeNeighbor)
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.btn_space_type).apply {
            visible(AppConfig.showSpaceTypeFilter)
        }

        requireView().findViewById<View>(R.id.space_view).apply {
            // The spacer sits between the neighbor and space-type buttons, so it is shown only
            // when both are enabled.
            visible(AppConfig.usingJibeNeighbor && AppConfig.showSpaceTypeFilter)
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.jibe_main_list).apply {
            val params = (layoutParams as ViewGroup.MarginLayoutParams)
            // With both filter buttons disabled the filter row is empty, and the list moves up to
            // 40dp instead of 80dp.
            params.topMargin =
                if (!AppConfig.usingJibeNeighbor && !AppConfig.showSpaceTypeFilter) {
                    basicActivity.dimen(R.dimen.dp_40)
                } else {
                    basicActivity.dimen(R.dimen.dp_80)
                }
        }

        // The three dropdown lists share one setup. Whether a list is open is tracked in its tag
        // ("show" or null), not in its visibility.
        requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
            layoutManager = LinearLayoutManager(basicActivity)
            addItemDecoration(DividerItemDecoration(this@JibeSearchFragment.context))
        }

        requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
            layoutManager = LinearLayoutManager(basicActivity)
            addItemDecoration(DividerItemDecoration(this@JibeSearchFragment.context))
        }

        requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
            layoutManager = LinearLayoutManager(basicActivity)
            addItemDecoration(DividerItemDecoration(this@JibeSearchFragment.context))
        }

        // The floor list uses the holder's active venue floors here. The space-type list may be
        // filled later, after its own venue fetch completes.
        createZoneSpaceList()
        createNeighborList()
        createFloorList(fragment.inpixons().activeVenue.buildings.default.floors.all)
        SpaceType.reset2All()
        // Resets the keyword, every selection and every dropdown, then rebuilds the lists.
        // Clearing each tag makes the next tap on a filter button open its list again.
        requireView().findViewById<LinearLayout>(R.id.jibe_clear_filter).onClick {

            requireView().findViewById<EditText>(R.id.map_search_keywords).text.clear()
            selectedZoneLabel = null
            selectedFloorLabel = null
            selectedSpaceType = SpaceType.All
            SpaceType.reset2All()
            createZoneSpaceList()
            createNeighborList()
            // Re-enables the neighbor dropdown, because choosing the Amenity space type may have
            // disabled it.
            if (AppConfig.usingJibeNeighbor) {
                enableNeighborFunction()
            }
            createFloorList(allFloors)
            requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
                gone()
                this@apply.tag = null
            }
            requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
                gone()
                this@apply.tag = null
            }
            requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
                gone()
                this@apply.tag = null
            }
            renderList(mainListAdapter)
        }
        updateServerAllowId()
        view.findViewById<RecyclerView>(R.id.map_search_list).apply {
            layoutManager = StickyHeadersGridLayoutManager(this@JibeSearchFragment.context, 1)
        }
        bindAdapter(mainListAdapter)
        view.findViewById<RecyclerView>(R.id.map_search_list).adapter = mainListAdapter
        // The loading popup stays up until renderList's subscription receives the venue.
        basicActivity.popupLoading()
        renderList(mainListAdapter)
        requireView().findViewById<EditText>(R.id.map_search_keywords).addTextChangedListener({ editable ->
            val txt = editable.toString()
            // A single character does not search. For example, typing "a" leaves the old results,
            // "ab" renders, and deleting back to "" renders everything. The text is passed
            // untrimmed here, while the other callers trim it.
            if (txt.length > 1 || txt.isEmpty()) {
                renderList(mainListAdapter, txt)
            }
        })
        mainListAdapter.setOnItemClick { node, _ ->
            if (node.raw is DestinationBean) {
                // Destination rows are only ever added under the venue row, so the parent is
                // non-null and holds a VenueBean.
                onSearchItemClick.invoke(node.raw, (node.parent!!.raw as VenueBean).venueId)
                pop()
            } else if (node.raw is LocationBean && node.raw.location != null) {
                onClickMyLocation.invoke(node.raw)
                pop()
            }
        }
        requireView().findViewById<ImageView>(R.id.jibe_building_accordion).visible(
            GlobalHelper.usingMultiVenue()
        )
        // Only acts for multi-venue setups. The button stays disabled until getVenueList calls
        // back, which blocks repeated requests; the list it returns is not used here.
        requireView().findViewById<LinearLayoutCompat>(R.id.btn_building).onClick {
            if (!GlobalHelper.usingMultiVenue()) return@onClick
            basicActivity.popupLoading()
            requireView().findViewById<LinearLayoutCompat>(R.id.btn_building).isEnabled = false
            fragment.japi().getVenueList { _ ->
                basicActivity.dismissLoading()
                requireView().findViewById<LinearLayoutCompat>(R.id.btn_building).isEnabled = true
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.map_search_list_refresh)
            .setOnRefreshListener {
            // clear first
            JibeNativeApi.cacheVenues.clear()
            renderList(mainListAdapter)
        }
        floor?.apply {
            // The label prefers the floor's shortName, then its name. onFloorSelected stores the
            // selection and renders.
            onFloorSelected(FloorLabel(this, shortName ?: name ?: ""))
        }
        // Carries over a zone already selected on the map holder.
        fragment.cxZoneKit().selectedZone?.apply {
            onZoneSelected(ZoneLabel(this, name))
        }
    }


    /**
     * True when any filter is active: a zone, a floor, a space type other than All, or any keyword
     * text (even one character, which does not itself trigger a search). renderList uses it to
     * decide the clear-filter button.
     */
    private fun hasFilter() =
        (selectedZoneLabel != null) || selectedFloorLabel != null || selectedSpaceType != SpaceType.All || requireView().findViewById<EditText>(
            R.id.map_search_keywords
        ).text.isNotEmpty()

    /**
     * Unlike the clear-filter button, this leaves the dropdown label texts and adapters untouched
     * and does not render, so the caller must rebuild and call renderList afterwards.
     */
    fun resetFiltersOnBuildingChange() {
        // Clear the keyword
        requireView().findViewById<EditText>(R.id.map_search_keywords).text.clear()

        // Reset to ALL
        selectedZoneLabel = null
        selectedFloorLabel = null
        selectedSpaceType = SpaceType.All

        // Hide all filter lists
        requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
            gone()
            this@apply.tag = null
        }
        requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
            gone()
            this@apply.tag = null
        }
        requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
            gone()
            this@apply.tag = null
        }

        // Reset filter data
        SpaceType.reset2All()

        // The main list is not refreshed here
    }


    private fun checkUserLocation() {
        // Polls every 2000 ms. After each update it reschedules itself only while the page is
        // visible, and with no view nothing is scheduled.
        view?.postDelayed({
            notifyLocationUpdate()
            if (isVisible) {
                checkUserLocation()
            }
        }, 2000)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Starts the location polling loop each time the page becomes visible.
        checkUserLocation()
    }

    /**
     * Replaces allFloors and rebuilds the floor dropdown. The stored selectedFloorLabel survives,
     * so its text is shown again.
     */
    internal fun createFloorList(floors: Array<Floor>) {
        allFloors = floors
        // A venue with no floors hides the floor button and selects an "all floors" label. Through
        // onFloorSelected that rebuilds the other lists and renders.
        if (floors.isEmpty()) {
            requireView().findViewById<LinearLayoutCompat>(R.id.btn_floor_type).apply {
                gone()
            }
            onFloorSelected(FloorLabel(null, getString(R.string.all_floors)))
            requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
                gone()
                this@apply.tag = null
            }
            return
        }
        requireView().findViewById<TextView>(R.id.btn_floor_type_icon).text =
            getString(R.string.layer_icon)
        requireView().findViewById<TextView>(R.id.jibe_search_floor_type).text =
            selectedFloorLabel?.text ?: getString(R.string.all_floors)
        requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
            adapter = object : JibeFloorFilterAdapter(allFloors, this@JibeSearchFragment.context) {
                override fun onSelectFloorType(type: FloorLabel) {
                    this@JibeSearchFragment.onFloorSelected(type)
                }

                override fun isFloorSelected(type: FloorLabel): Boolean {
                    // The "all floors" row has a null floor and counts as selected when nothing is
                    // chosen; otherwise rows match on shortName.
                    return if (selectedFloorLabel == null && type.floor == null) {
                        true
                    } else selectedFloorLabel?.floor?.shortName == type.floor?.shortName
                }
            }
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.btn_floor_type).onClick {
            // Opening this list closes the other two, so at most one dropdown is open. Tapping
            // again while it is open just closes it.
            if (requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).tag == null) {
                requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
                    visible()
                    this@apply.tag = "show"
                }
                requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
                    gone()
                    this@apply.tag = null
                }
                requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
                    gone()
                    this@apply.tag = null
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
                    gone()
                    this@apply.tag = null
                }
            }
        }
    }


    internal fun createNeighborList() {
        // The neighborhood filter is hidden when the feature is off or the zone kit has no zones.
        // It is then forced to "all", and onZoneSelected renders again.
        if (!AppConfig.usingJibeNeighbor || fragment.cxZoneKit().zoneResult == null || fragment.cxZoneKit().zoneResult!!.all.isNullOrEmpty()) {
            requireView().findViewById<LinearLayoutCompat>(R.id.btn_neighbor_type).apply {
                gone()
            }
            requireView().findViewById<View>(R.id.space_view).apply {
                gone()
            }
            onZoneSelected(ZoneLabel(null, getString(R.string.all_neighborhoods)))
            requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
                gone()
                this@apply.tag = null
            }
            return
        }
        requireView().findViewById<TextView>(R.id.btn_neighbor_type_icon).text =
            getString(R.string.neighbourhood_icon)
        requireView().findViewById<TextView>(R.id.jibe_search_zone_type).text =
            selectedZoneLabel?.text ?: getString(R.string.all_neighborhoods)
        requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
            adapter = object : JibeZoneFilterAdapter(fragment.cxZoneKit()) {
                override fun onSelectZoneType(type: ZoneLabel) {
                    this@JibeSearchFragment.onZoneSelected(type)
                }

                override fun isZoneSelected(type: ZoneLabel): Boolean {
                    // The "all neighborhoods" row has a null zone and counts as selected when no
                    // zone is set; otherwise rows match on zone name.
                    return if (selectedZoneLabel == null && type.zone == null) {
                        true
                    } else {
                        selectedZoneLabel?.zone?.name == type.zone?.name
                    }
                }
            }
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.btn_neighbor_type).onClick {
            // A hidden arrow marks the filter as disabled by disableNeighborFunction, so taps are
            // ignored until enableNeighborFunction shows it again.
            if (requireView().findViewById<ImageView>(R.id.neighbor_type_arrow).visibility == View.GONE) return@onClick
            if (requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).tag == null) {
                requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
                    visible()
                    this@apply.tag = "show"
                }
                requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
                    gone()
                    this@apply.tag = null
                }
                requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
                    gone()
                    this@apply.tag = null
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
                    gone()
                    this@apply.tag = null
                }
            }
        }
    }

    /**
     * Closes the neighbor dropdown, shows the label and stores the zone, with null for the "all"
     * label. It then refreshes the space-type list and renders with the trimmed keyword.
     */
    private fun onZoneSelected(type: ZoneLabel) {
        requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
            gone()
            this.tag = null
        }

        requireView().findViewById<TextView>(R.id.jibe_search_zone_type).text = type.text
        selectedZoneLabel = type
        if (type.zone == null) {
            selectedZoneLabel = null
        }

        createZoneSpaceList()
        val keywords =
            requireView().findViewById<EditText>(R.id.map_search_keywords).text.toString().trim()

        renderList(mainListAdapter, keywords)
    }


    /**
     * Like onZoneSelected, but it also rebuilds the neighbor list. When zones are unavailable,
     * that list's own onZoneSelected renders too, so one floor change can render twice.
     */
    private fun onFloorSelected(type: FloorLabel) {
        requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
            gone()
            this.tag = null
        }

        requireView().findViewById<TextView>(R.id.jibe_search_floor_type).text = type.text
        selectedFloorLabel = type
        if (type.floor == null) {
            selectedFloorLabel = null
        }

        createNeighborList()
        createZoneSpaceList()

        val keywords =
            requireView().findViewById<EditText>(R.id.map_search_keywords).text.toString().trim()

        renderList(mainListAdapter, keywords)
    }


    /**
     * Uses a venue the caller already has; otherwise it loads keyVenueId first and builds the list
     * when the result arrives.
     */
    internal fun createZoneSpaceList(activeVenue: ActiveVenue? = null) {
        if (activeVenue != null) {
            setupZoneSpaceList(activeVenue)
        } else {
            fetchVenueAndSetupZoneSpaceList()
        }
    }

    private fun fetchVenueAndSetupZoneSpaceList() {
        // Loads on an IO thread and delivers on the main thread. autoDispose drops a result that
        // arrives after the page is destroyed.
        fragment.japi().populateVenue(keyVenueId).compose(io2main())
            .autoDispose(scopeOnDestory).subscribePlus { activeVenue ->
                setupZoneSpaceList(activeVenue)
            }
    }

    /**
     * Fills the space-type dropdown for this venue. Its click handler captures activeVenue, so
     * later floor rebuilds use this venue's floors.
     */
    private fun setupZoneSpaceList(activeVenue: ActiveVenue) {
        requireView().findViewById<TextView>(R.id.jibe_search_space_type).text =
            selectedSpaceType.label
        requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
            // getSpaceTypeList also writes hasData onto the shared SpaceType entries before the
            // adapter reads them.
            adapter = object : JibeSpaceFilterAdapter(getSpaceTypeList(activeVenue)) {
                override fun onSelectSpaceType(type: SpaceType) {
                    requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
                        gone()
                        this@apply.tag = null
                    }

                    requireView().findViewById<TextView>(R.id.jibe_search_space_type).text =
                        type.label
                    selectedSpaceType = type

                    // Rebuilds the floor and neighbor lists so their labels and adapters stay in
                    // step with the new space type.
                    createFloorList(activeVenue.buildings.default.floors.all)
                    createNeighborList()

                    val keywords = requireView().findViewById<EditText>(R.id.map_search_keywords)
                        .text.toString().trim()

                    // The callback runs inside renderList's subscription after filtering, so the
                    // neighbor state follows the space type that was just applied.
                    renderList(mainListAdapter, keywords) { _, _ ->
                        // Neighborhood filtering does not apply to amenities
                        if (selectedSpaceType == SpaceType.Amenity) {
                            // disableNeighborFunction resets the zone and renders again. That
                            // inner render passes no callback, so there is no loop.
                            disableNeighborFunction(activeVenue)
                        } else if (AppConfig.usingJibeNeighbor) {
                            enableNeighborFunction()
                        }
                    }
                }

                override fun isSpaceSelected(type: SpaceType): Boolean {
                    return selectedSpaceType == type
                }
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.btn_space_type).onClick {
            if (requireView().findViewById<RecyclerView>(R.id.jibe_space_list).tag == null) {
                requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
                    visible()
                    this@apply.tag = "show"
                }

                requireView().findViewById<RecyclerView>(R.id.jibe_neighbor_list).apply {
                    gone()
                    this@apply.tag = null
                }
                requireView().findViewById<RecyclerView>(R.id.jibe_floor_list).apply {
                    gone()
                    this@apply.tag = null
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.jibe_space_list).apply {
                    gone()
                    this@apply.tag = null
                }
            }
        }
    }

    /**
     * Undoes disableNeighborFunction: shows the arrow that gates taps, restores full opacity and
     * shows the spacer.
     */
    internal fun enableNeighborFunction() {
        requireView().findViewById<ImageView>(R.id.neighbor_type_arrow).apply {
            visible()
        }
        requireView().findViewById<TextView>(R.id.jibe_search_zone_type).apply {
            alpha = 1.0f
        }

        requireView().findViewById<View>(R.id.space_view).apply {
            visible()
        }
    }


    /**
     * Hides the arrow, which makes the neighbor button ignore taps, and dims the label. The zone
     * is then reset to "all", which renders, and the neighbor and floor lists are rebuilt.
     */
    internal fun disableNeighborFunction(activeVenue: ActiveVenue) {
        requireView().findViewById<ImageView>(R.id.neighbor_type_arrow).apply {
            gone()
        }

        requireView().findViewById<TextView>(R.id.jibe_search_zone_type).apply {
            alpha = 0.6f
        }

        onZoneSelected(ZoneLabel(null, getString(R.string.all_neighborhoods)))
        createNeighborList()
        createFloorList(activeVenue.buildings.default.floors.all)
    }

    /**
     * Registers one binder per row type placed in displayList. This must happen before the adapter
     * receives data.
     */
    fun bindAdapter(adapter: ExpandAdapter) {
        adapter.register(LocationBean::class, LocationBinder())
        adapter.register(VenueBean::class, VenueBinder())
        adapter.register(DestinationBean::class, DestinationBinder())
    }

    private fun updateServerAllowId() {
        try {
            // Parses a comma-separated id list. For example, "12,34" gives [12, 34]. "12, 34"
            // throws because " 34" is not an Int, and the exception is caught, so the previous
            // array stays. A missing meeting or buildId yields null and returns early.
            val array = GlobalHelper.meeting?.buildId?.split(
                ","
            )
                ?.map {
                    it.toInt()
                }?.toTypedArray()
            if (array.isNullOrEmpty()) return
            allowVenues = array
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyLocationUpdate() {
        // Does nothing when there is no location row, that is, when showSetStartPointTxt is false.
        // It uses lastLocation, while renderList seeds the row from lastValidLocation.
        val indexLocation = displayList.indexOfFirst {
            it.raw is LocationBean
        }
        if (indexLocation == -1) return
        (displayList[indexLocation].raw as LocationBean).location =
            if (LoService.locationIsValid) LoService.lastLocation else null
        mainListAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds displayList synchronously with only the location and venue rows. The venue is then
     * loaded asynchronously, and amenities and destinations are filtered by waypoint id, keyword,
     * space type, zone and floor into result rows under the venue row, which are finally handed to
     * the adapter.
     */
    @SuppressLint("CheckResult")
    fun renderList(
        adapter: ExpandAdapter,
        keyword: String = "",
        onFilteredDest: (List<Destination>, List<Amenity>) -> Unit = { _, _ -> }
    ) {
        adapter.notifyDataSetChanged()
        displayList.clear()

        val currentLocation = if (LoService.locationIsValid) {
            LoService.lastValidLocation
        } else {
            null
        }

        if (showSetStartPointTxt) {
            // The location row is null-located when the service reports no valid location. Its
            // click is ignored until notifyLocationUpdate fills it in.
            val currentLocationWrap = NodeWrap(LocationBean(currentLocation), null, true)
            displayList.add(currentLocationWrap)
        }

        val venue = VenueBean(keyVenueId)
        val venueWrap = NodeWrap(venue, null, keyVenueId != -1)
        displayList.add(venueWrap)

        // Everything below runs on the main thread once the venue arrives, and autoDispose skips
        // it after the page is destroyed.
        fragment.japi().populateVenue(keyVenueId)
            .compose(io2main())
            .autoDispose(scopeOnDestory).subscribePlus { event ->
                basicActivity.dismissLoading()
                requireView().findViewById<TextView>(R.id.jibe_search_building).text =
                    event.name
                // Marks the venue row as loaded before its children are added.
                venue.setLoading(false)

                /**
                 * Do Amenities Filtering:
                 * Drop the amenities whose first waypoint's external id splits into exactly two parts on "_"
                 */
                val amenities = event.amenities.all
                Log.d("FilterLog", "Initial amenities count: ${amenities.size}")

                // Drops items whose first waypoint's external id splits into exactly two parts on
                // "_": "A_B" is dropped, while "A" and "A_B_C" are kept. A null id becomes "",
                // which is one part, so it is kept. An amenity with no waypoints is treated the same way.
                val amenitiesWithValidWaypoints = amenities.filter { amenity ->
                    val externalId = amenity.waypoints.firstOrNull()?.externalId ?: ""

                    val hasUnderscoreCount = externalId.split("_").size == 2
                    if (hasUnderscoreCount) {
                        Log.d("AmenityFilterLog", "Filtered out amenity: ${amenity.name} due to invalid waypoint")
                    }
                    !hasUnderscoreCount
                }
                Log.d("AmenityFilterLog", "Amenities after waypoint filter: ${amenitiesWithValidWaypoints.size}")

                // Keeps an amenity whose name is non-empty and whose display name contains the
                // keyword, ignoring case, or any of whose keywords contains it. With an empty
                // keyword every non-empty name matches, and a nameless amenity stays only if it
                // has at least one keyword.
                val filteredAmenities = amenitiesWithValidWaypoints.filter {
                    if (!it.name.isNullOrEmpty() && getNameX(it).contains(keyword, true))
                        true
                    else
                        it.keywords.any {set ->
                            set.contains(keyword, true)
                        }
                }
                Log.d("FilterLog", "Amenities after keyword filter: ${filteredAmenities.size}")

                // Amenities survive only under the All and Amenity space types.
                val selectedAmenities = filteredAmenities.filter {
                    when (selectedSpaceType) {
                        SpaceType.Amenity -> true
                        SpaceType.All -> true
                        else -> false
                    }
                }
                Log.d("FilterLog", "Amenities after space type filter: ${selectedAmenities.size}")

                // Each waypoint is tested on its own, so an amenity with several matching
                // waypoints adds one row per waypoint.
                selectedAmenities.sortedBy { it.name }.forEach { model ->
                    allWayPoint(model).forEach { wp ->
                        if (isInSelectedZone(wp) && isInSelectedFloor(event, model, wp)) {
                            addChildNode(event, model, wp, venueWrap)
                        }
                    }
                }

                Log.d("FilterLog", "Total results after with only amenities : ${displayList.flatMap { it.children }.size}")

                val destinations = event.destinations.all
                Log.d("FilterLog", "Initial destinations count: ${destinations.size}")

                // Applies the same two-part external id rule as for amenities, without the log.
                val destinationsWithValidWaypoints = destinations.filter { destination ->
                    val externalId = destination.waypoints.firstOrNull()?.externalId ?: ""
                    val hasUnderscoreCount = externalId.split("_").size == 2
                    !hasUnderscoreCount
                }
                Log.d("FilterLog", "Destinations after waypoint filter: ${destinationsWithValidWaypoints.size}")

                // Room keeps destinations with a tag containing "meeting", such as "Meeting Room".
                // Desk needs a tag equal to "work space", ignoring case. Amenity drops every
                // destination, and All keeps every one.
                val selectedDestinations = destinationsWithValidWaypoints.filter {
                    when (selectedSpaceType) {
                        SpaceType.Amenity -> false
                        SpaceType.Room -> it.tags.any { e ->
                            e.contains("meeting", true)
                        }
                        SpaceType.Desk -> it.tags.any { t -> t.equals("work space", true) }
                        else -> true
                    }
                }
                Log.d("FilterLog", "Destinations after space type filter: ${selectedDestinations.size}")

                val activeRoomArray = listOf("cubicle-standard", "workspace-workstation", "office")

                // With no keyword, destinations tagged with any of the three listed values are
                // hidden, ignoring case. With a keyword, only the name or the keywords are
                // searched and the tags are ignored, so "off" finds a destination named "Office"
                // even when it is tagged "office".
                val finalDestList = selectedDestinations.filter { dest ->
                    if (keyword.isEmpty()) {
                        dest.tags.none { tag ->
                            activeRoomArray.any { key -> tag.equals(key, true) }
                        }
                    } else {
                        val nameMatch = dest.name?.contains(keyword, true) == true
                        val keywordMatch = dest.keywords?.any {
                            it.contains(keyword, true)
                        } == true
                        nameMatch || keywordMatch
                    }
                }
                // Sorted by name, each destination is tested at its single waypoint from
                // getWayPoint. If that is null, the zone check passes and the floor falls back to
                // the model's floor.
                finalDestList.sortedBy { it.name }.forEach { model ->
                    if (isInSelectedZone(model.getWayPoint())
                        && isInSelectedFloor(event, model, model.getWayPoint())
                    ) {
                        addChildNode(event, model, model.getWayPoint(), venueWrap)
                    }
                }
                // The callback receives the lists before the zone and floor checks, so they may
                // hold more entries than the rows shown.
                onFilteredDest(finalDestList, selectedAmenities)
                adapter.setData(displayList)

                requireView().findViewById<LinearLayout>(R.id.jibe_clear_filter).apply {
                    // The clear-filter button's visibility follows hasFilter().
                    gone(!hasFilter())
                }

                // Counts the direct children of the top-level rows. For example, 0 shows the
                // no-results text and 3 shows the plural "results" form.
                requireView().findViewById<TextView>(R.id.zone_tv_suggestions).text = with(displayList.flatMap { it.children }.size){
                    if(this == 0){
                        activity?.getString(R.string.no_results)
                    }else {
                        activity?.resources?.getQuantityString(
                            R.plurals.results,
                            this,
                            this
                        )
                    }
                }
                adapter.notifyDataSetChanged()
                requireView().findViewById<SmartRefreshLayout>(R.id.map_search_list_refresh)
                    ?.finishRefresh(true)
            }
    }

    /**
     * Looks up the floor name at the waypoint, falling back to the model's own floor. The check
     * passes when no floor is known, when no floor is selected, or when the names are equal. For
     * example, a selected "L2" keeps a row on "L2" or on an unknown floor and drops one on "L1".
     */
    private fun isInSelectedFloor(activeVenue: ActiveVenue, baseModel: BaseModel, wp: Waypoint?): Boolean {
        val floorName = if (wp != null) {
            activeVenue.getModelFloorName(baseModel, wp.id) ?: activeVenue.getModelFloorName(baseModel)
        } else {
            activeVenue.getModelFloorName(baseModel)
        }

        // Unlike the floor dropdown's highlight, which compares shortName, this compares floor
        // names.
        return floorName == null || selectedFloorLabel?.floor?.name == null || selectedFloorLabel?.floor?.name == floorName
    }

    /**
     * Passes when there is no waypoint or no zone selection. Otherwise the waypoint id must be
     * among the waypoint ids of the zone's locations, and a zone with no locations matches
     * nothing.
     */
    private fun isInSelectedZone(wp: Waypoint?) = if (wp != null && selectedZoneLabel != null) {
        val zone = selectedZoneLabel?.zone
        val wpIds = zone?.locations?.flatMap {
            it.waypointIds.toList()
        } ?: emptyList()
        wpIds.contains(wp.id)
    } else {
        true
    }


    private fun addChildNode(activeVenue: ActiveVenue, baseModel: BaseModel, wp: Waypoint?, parent: NodeWrap) {
        val fullLoc = if (wp != null) {
            // Prefers the location text for this waypoint and falls back to the model-wide
            // location.
            activeVenue.getModelFullLocation(baseModel, wp.id) ?: activeVenue.getModelFullLocation(baseModel)
        } else {
            activeVenue.getModelFullLocation(baseModel)
        }

        // When wp is null the model's own waypoint is used, and the !! throws if that is null too.
        val bean = DestinationBean(activeVenue, wp ?: baseModel.getWayPoint()!!, getNameX(baseModel), fullLoc, baseModel)
        parent.addChildNode(
            bean
        )
    }

    /**
     * Marks which space types have any data in this venue and orders the dropdown so that types
     * with data come first.
     */
    private fun getSpaceTypeList(activeVenue: ActiveVenue): Array<SpaceType> {
        // An amenity counts only when none of its waypoints has a two-part external id
        val hasAmenity = activeVenue.amenities.all.any {
                it.waypoints.none {
                    it.externalId?.split("_")?.size == 2
                }
            }

        var hasRoom = false
        var hasDesk = false

        // Once a flag turns true it is no longer re-evaluated, so later destinations cannot reset
        // it.
        activeVenue.destinations.all.forEach {
            if (!hasRoom) {
                hasRoom = it.tags.any { e ->
                    e.contains("meeting", true)
                }
            }

            if (!hasDesk) {
                hasDesk = it.tags.any { t -> t.equals("work space", true) }
            }
        }
        // These flags live on the shared SpaceType entries, so they persist until the next call
        // overwrites them.
        SpaceType.Amenity.apply {
            hasData = hasAmenity
        }
        SpaceType.Desk.apply {
            hasData = hasDesk
        }
        SpaceType.Room.apply {
            hasData = hasRoom
        }
        // sortedByDescending is stable, so All, Amenity, Desk and Room keep this order within each
        // group: with data first, then without.
        return arrayOf(
            SpaceType.All,
            SpaceType.Amenity,
            SpaceType.Desk,
            SpaceType.Room
        ).sortedByDescending { it.hasData }.toTypedArray()
    }

}
