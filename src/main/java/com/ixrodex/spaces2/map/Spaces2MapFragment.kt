/*
 * Shows a floor map with a time and space-type drawer, a slide-up pager for booking forms, and
 * building and floor dropdowns. The drawer (AvailableDrawer, backed by DrawerViewModel) writes
 * start, end and type into AvailableMap2ViewModel's LiveData. The view model's map, resources,
 * neighborhoods and statuses flow back into observers here that drive the header, the status panel
 * and the picker. Tapping a map polygon either explains who holds a busy resource or opens
 * BookFragment with times snapped to the type's standard booking duration. Both view models are
 * created in onCreateView, before onViewCreated and the public entry methods use them; those
 * methods run their work through runOnViewCreated or runOnVisible.
 */
package com.ixrodex.spaces2.map

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.map.picker.AvailableDrawer
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.utils.toDateTimeZoneDateTime
import com.ixrodex.widget.SlidePager
import com.ixrodex.widget.SlidePicker
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrEmpty
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.is12AM
import com.melvetix.svgmap.SVGMapOptions
import com.melvetix.widget.dialog.CXDialog
import com.melvetix.widget.popup.DropdownPopup
import com.melvetix.widget.popup.TickAdapter
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds a child AvailableMap2Fragment for drawing and owns the view models that feed it.
 */
class Spaces2MapFragment: BasicFragment() {

    /**
     * Created in onCreateView; also handed to viewModel there, so both share one drawer state.
     */
    lateinit var drawerViewModel: DrawerViewModel
    /**
     * Created in onCreateView, so every use from onCreate goes through runOnViewCreated.
     */
    lateinit var viewModel: AvailableMap2ViewModel
    /**
     * Built at the end of onViewCreated; every use goes through ?. so calls made before that do
     * nothing.
     */
    private var picker: AvailableDrawer? = null
    /**
     * Slides BookFragment up over the map; a null pager means no form opens on a polygon tap or
     * book action.
     */
    var slidePager: SlidePager? = null
    /**
     * Hosts the drawer's sliding content; onBackPressedSupport closes it before anything else.
     */
    var slidePicker: SlidePicker? = null
    /**
     * Kept so the next suggestion result can dismiss the previous dialog before showing its own.
     */
    private var suggestionDialog: Dialog? = null
    private var standardBookingDurationPopup: Dialog? = null
    /**
     * Public and set from outside; while true, onSupportVisible skips its refresh. This class only
     * ever sets it back to false.
     */
    var isFromColleagueBookings: Boolean = false

    /**
     * Forwards the child map fragment's loading calls to this fragment's own loader, so both use
     * the same keys and container.
     */
    private val loadingHandler = object: LoadingHandler {
        override fun showLoading(key: String, desc: String, cancelable: Boolean, onFragment: Boolean) {
            this@Spaces2MapFragment.showLoading(
                key,
                desc,
                cancelable,
                onFragment
            )
        }

        override fun closeLoading(key: String, onFragment: Boolean) {
            this@Spaces2MapFragment.closeLoading(
                key,
                onFragment
            )
        }
    }

    companion object {
        fun instance(): Spaces2MapFragment = Spaces2MapFragment()
    }

    /**
     * Inflates the layout and wires what must exist before onViewCreated: the view models, the
     * loader container, the loading observer and the minute-tick receiver.
     */
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View = inflater.inflate(R.layout.spaces2_map_fragment, container, false).apply {

        // Scoped to this fragment, so the same instances are returned across configuration
        // changes.
        viewModel = ViewModelProvider(this@Spaces2MapFragment).get(AvailableMap2ViewModel::class.java)
        drawerViewModel = ViewModelProvider(this@Spaces2MapFragment).get(DrawerViewModel::class.java)
        // Linked before any observer or drawer callback reads drawer state through the map view
        // model.
        viewModel.setDrawerViewModel(drawerViewModel)
        // showLoading calls with onFragment = true, from here and from the drawer, appear in this
        // container.
        setFragmentLoaderContainer(findViewById(R.id.loader_container))

        // Each pair is (key, state). A null or empty key is ignored. LOADING shows the loader; any
        // other state closes that key.
        viewModel.loading.observe(this@Spaces2MapFragment.viewLifecycleOwner) { loadPair ->
            if(loadPair?.first.isNullOrEmpty()) {
                return@observe
            }
            if(loadPair.second == BasicViewModel.LoadState.LOADING) {
                showLoading(
                    loadPair.first,
                    string(R.string.spaces2_map_loading) ?: "Loading",
                    onFragment = true
                )
            } else {
                closeLoading(
                    loadPair.first,
                    true
                )
            }
            // Registered on every emission, so a loader still open when the view is destroyed is
            // closed with it.
            runOnViewDestroy { closeLoading(loadPair.first, true) }
        }
        viewModel.observeAvailableUpdate(basicActivity)
        // Seeds the map id from the floor remembered in Spaces2Helper.
        viewModel.mapId.value = Spaces2Helper.selFloorId

        // Refreshes the time frame every minute while the fragment is visible
        val receiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_TIME_TICK -> {
                        // The system sends ACTION_TIME_TICK once a minute; hidden fragments skip
                        // the refresh.
                        if(isSupportVisible) viewModel.refreshTimeFrame()
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        // Registering on view creation and unregistering on view destruction keeps exactly one
        // registration per view. ACTION_TIME_TICK is a system broadcast, so it still reaches a
        // receiver flagged RECEIVER_NOT_EXPORTED.
        this@Spaces2MapFragment.runOnViewCreated {
            this@Spaces2MapFragment.basicActivity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }
        this@Spaces2MapFragment.runOnViewDestroy {
            this@Spaces2MapFragment.basicActivity.unregisterReceiver(receiver)
        }
    }

    /**
     * Creates or reuses the map child, then attaches the click handlers, dialogs, header
     * dropdowns, status panel and drawer callbacks, all bound to the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses a map child already in the child fragment manager, for example after a restore,
        // instead of adding a second one. Arguments and loadingHandler are set only on a newly
        // created child.
        var mapFragment = childFragmentManager.fragments.lastOrNull { it is AvailableMap2Fragment<*> } as AvailableMap2Fragment<*>?
        if(mapFragment == null) {
            mapFragment = AvailableMap2Fragment<AvailableMap2ViewModel>().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putParcelable("OPTIONS", SVGMapOptions())
                    putBoolean("USE_PARENT_VM", true)
                    putSerializable("CLAZZ", AvailableMap2ViewModel::class.java)
                }
                fragment.loadingHandler = loadingHandler
            }
        }
        slidePager = SlidePager.attach(
            view,
            view.findViewById(R.id.spaces2_map_slide_container),
            childFragmentManager
        )
        slidePicker = SlidePicker.attach(
            view.findViewById<ConstraintLayout>(R.id.spaces2_map_fragment)
        ).apply { height(0.89f) }
        // Busy resources (busy or busy30) only show a dialog and return. Others open a booking
        // form with times adjusted for the resource's type.
        mapFragment.onPolygonItemClick = onPolygonItemClick@{ resource ->
            if(resource.busy || resource.busy30) {
                val busyTime = resource.busyTime.orEmpty()
                // True when any busy entry carries both a non-empty user id and user name.
                val isSelfBooked = busyTime.any { it.userId.isNullOrEmpty().not() && it.userName.isNullOrEmpty().not() }
                if(isSelfBooked) {
                    val formatterDate = DateTimeFormatter.ofPattern("MMM dd, yyyy")
                    val formatterTime = DateTimeFormatter.ofPattern("hh:mm a")
                    val builder = SpannableStringBuilder(getString(R.string.booked_by))
                    val dialog = BusyDialog(basicActivity)
                    // Only entries with both fields are kept. They are sorted so first() is the
                    // earliest; isSelfBooked guarantees the list is not empty.
                    val bookings = busyTime
                        .filter {it.userId.isNullOrEmpty().not() && it.userName.isNullOrEmpty().not() }
                        .sortedBy { it.startDateTime() }
                    bookings.first().run {
                        // The filter above kept only non-empty userName values, so !! cannot fail
                        // here.
                        val bookedBy = userName!!.capitaliseEachWord()
                        val startDateTime = startDateTime()
                        val endDateTime = endDateTime()
                        val dateFormatter = startDateTime.format(formatterDate)
                        val timeFormatterStart = startDateTime.format(formatterTime)
                        val timeFormatterEnd = endDateTime.format(formatterTime)
                        val message = getString(R.string.on_from_to, bookedBy, dateFormatter, timeFormatterStart, timeFormatterEnd)
                        // The span starts where the message starts and covers bookedBy.length
                        // characters. It marks only the name while the on_from_to text begins with
                        // the name.
                        val start = builder.length
                        builder.append(message)
                        val clickableSpan = AttendeeLinkSpan(this, this@Spaces2MapFragment, dialog)
                        builder.setSpan(clickableSpan, start, start+bookedBy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // With 3 named bookings, othersCount is 2 and the and_x_others plural for
                        // 2 is appended after a comma.
                        val othersCount = bookings.size - 1
                        if(othersCount > 0) {
                            builder.append(", ${this@Spaces2MapFragment.basicActivity.resources.getQuantityString(R.plurals.and_x_others, othersCount, othersCount)}")
                        }
                    }
                    dialog.title(resource.name).message(builder).show()
                } else {
                    // Busy with no named booker: a fixed busy message with no link.
                    BusyDialog(basicActivity)
                        .title(
                            resource.name
                        )
                        .message(
                            R.string.spaces2_map_status_busy_book
                        )
                        .show()
                }
                return@onPolygonItemClick
            }
            // For types with a standard booking duration, the view model's times are snapped to
            // that duration before the form opens.
            val isStandardBookingSpecific = drawerViewModel.getIsStandardBookingSpecific(type = resource.type)
            val standardBookingDurationType = drawerViewModel.getStandardBookingDurationType(resource.type)
            if(isStandardBookingSpecific) {
                // Both times must already be set before any polygon can be tapped.
                val startTime = viewModel.startZonedDateTime.value!!
                val endTime = viewModel.endZonedDateTime.value!!
                val (start, end) = drawerViewModel.getStartEndZoneDateTime(
                    startTime,
                    endTime,
                    standardBookingDurationType
                )
                val start0 = viewModel.startZonedDateTime.value
                // Written back only when the snapped time differs. Each write emits, and the
                // endZonedDateTime observer pushes times into the picker.
                if((start0 != null) && (start != null) && start0.isEqual(start).not()) {
                    viewModel.startZonedDateTime.value = start ?: viewModel.startZonedDateTime.value!!
                }
                val end0 = viewModel.endZonedDateTime.value
                if((end0 != null) && (end != null) && end0.isEqual(end).not()) {
                    viewModel.endZonedDateTime.value = end ?: viewModel.endZonedDateTime.value!!
                }
            }
            // One decorator per batched range from the drawer. Each range's date and time strings
            // are joined, parsed in the space's time zone, and snapped to the standard duration.
            // They are formatted back to yyyy-MM-dd and HH:mm:ss for BookFragment. spaceTimeZoneId
            // must be set.
            val curDateTimeFrame = viewModel.batchOfDates.value.map { batchTime ->
                fun getDateTime(date: String?, time: String?) = (date + ' ' + time).toDateTimeZoneDateTime(drawerViewModel.spaceTimeZoneId!!)
                val (start, end) = drawerViewModel.getStartEndZoneDateTime(
                    getDateTime(batchTime.startDate, batchTime.startTime),
                    getDateTime(batchTime.endDate, batchTime.endTime),
                    standardBookingDurationType
                )
                // getStartEndZoneDateTime must return both ends for every batch entry, or !!
                // throws.
                return@map ResourceBookDecorator(
                    start!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                    start.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                    end!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                    end.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                    resource
                )
            }.toCollection(ArrayList())
            // The main decorator uses the view model's current, possibly just snapped, times. The
            // batch list travels as resources.
            slidePager?.let {
                val resourceBookDecorator = ResourceBookDecorator(
                    viewModel.startZonedDateTime.value!!,
                    viewModel.endZonedDateTime.value!!,
                    resource
                )
                val standardBookingDuration = standardBookingDurationType?.standardBookingDuration
                val isSingleDay = drawerViewModel.getIsSingleDay()
                it.slideUp(
                    BookFragment.instance(
                        resourceBookDecorator,
                        standardBookingDuration = standardBookingDuration,
                        isSingleDay = isSingleDay,
                        isMidnight = drawerViewModel.getIsMidnight(),
                        resources = curDateTimeFrame
                    )
                )
            }
        }

        // Attached only after its polygon click handler is assigned.
        loadRootFragment(R.id.spaces2_map_container, mapFragment)

        // Only UnauthorizedException gets a response here, a popup from Spaces2Helper; other
        // errors are ignored by this callback.
        viewModel.errorMessage = {
            if(it is UnauthorizedException) {
                Spaces2Helper.unauthorizedPopup(
                    basicActivity,
                    it
                )
            }
        }

        // With floor suggestions enabled and some found, a list dialog lets the user jump to a
        // suggested map by setting mapId. Otherwise a message dialog appears, chosen by
        // spaces2HasSuggestion, whose OK reopens the available picker. The old dialog is dismissed
        // first in both cases.
        viewModel.filteredSuggestions = {
            if(it.isNotEmpty() && AppConfig.hasFloorSuggestions) {
                suggestionDialog?.dismiss()
                suggestionDialog = SuggestionDialog(basicActivity)
                    .message(view.string(R.string.spaces2_map_suggestions_found))
                    .onReturn(
                        { suggestionDialog?.dismiss() },
                        view.string(R.string.spaces2_map_suggestions_return)
                    )
                    .onItemClickListener { map -> viewModel.mapId.value = map.id }
                    .setMaps(it)
                suggestionDialog?.show()
            } else {
                suggestionDialog?.dismiss()
                val message = if(AppConfig.spaces2HasSuggestion) view.string(R.string.spaces2_map_suggestions_none) else view.string(R.string.spaces2_map_suggestions_none_floor)
                suggestionDialog = SuggestionDialog(basicActivity).message(message).onOK(ReopenAvailablePicker(this@Spaces2MapFragment))
                suggestionDialog?.show()
            }
        }

        // Each emission builds a new info dialog naming the type (pair.first) with its first
        // letter capitalised.
        drawerViewModel.onStandardBookingDurationPopup.observe(viewLifecycleOwner) {
            val typeName = it.first
            standardBookingDurationPopup = SuggestionDialog(basicActivity).message(
                view.string(
                    R.string.spaces2_map_standard_booking_duration_info,
                    typeName.updateCase(TextCase.Firstcase)
                )
            ).onOK()
            standardBookingDurationPopup?.show()
        }

        // An empty observer keeps the LiveData actively observed. The dropdowns and
        // isShowFloorSwitchButton only read its value.
        viewModel.mapGroupEntities.observe(viewLifecycleOwner) { }

        // With at most one floor across all buildings and floor suggestions on, both header rows
        // are hidden. Otherwise only the floor row shows, with the map's name. This observer never
        // shows the building row.
        viewModel.mapEntity.observe(viewLifecycleOwner) {
            if(isShowFloorSwitchButton().not() && AppConfig.hasFloorSuggestions) {
                view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_floor).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_build).visibility = View.GONE
                return@observe
            }
            view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_floor).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_build).visibility = View.GONE
            view.findViewById<TextView>(R.id.spaces2_build_floor_header_floor_text).text = it?.name
        }
        // A second observer on the same LiveData hands each map entity to MapEntityObserver.
        viewModel.mapEntity.observe(viewLifecycleOwner) { MapEntityObserver(view, this)(it) }

        // Building dropdown: the remembered building is ticked. Picking one sets mapId to that
        // building's first floor. A building with no floors only closes the popup.
        view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_build).onClick { layout ->
            val buildings = viewModel.mapGroupEntities.value
            if(buildings.isNullOrEmpty()) return@onClick
            val adapter = TickAdapter<BuildingEntity>(false).label { it.buildingName }
            adapter.setData(buildings)
            adapter.select { it.id == Spaces2Helper.selBuildingId }
            val popupView = view.context.inflate(R.layout.spaces2_build_floor_header_popup, null, false)
            popupView.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).layoutManager = LinearLayoutManager(requireContext())
            popupView.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).adapter = adapter
            // Same width as the header. A y-offset of minus the header's height lifts the dropdown
            // up over the header row.
            val window = DropdownPopup(requireContext()).setWidth(layout.measuredWidth).build(popupView)
            window.showAsDropDown(layout, 0, layout.measuredHeight * -1, Gravity.START)
            adapter.onItemClickListener { _, building, _ ->
                building.floors?.firstOrNull()?.let { viewModel.mapId.value = it.id }
                window.dismiss()
            }
        }

        // Floor dropdown: needs a remembered building, lists that building's floors, and ticks the
        // floor matching mapId. The label shows the current map name, or "-" when there is none.
        view.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_floor).onClick { layout ->
            if(Spaces2Helper.selBuildingId.isNullOrEmpty()) {
                CXDialog(basicActivity).message("Please select a building").onOK().show()
                return@onClick
            }
            // Floors are gathered from buildings whose id matches selBuildingId; null entries are
            // dropped before display.
            val floors = viewModel.mapGroupEntities.value
                ?.filter { it.id == Spaces2Helper.selBuildingId }
                ?.flatMap { it.floors.toArrayList() }
            val adapter = TickAdapter<MapInfoEntity>(false).label { it.name }
            adapter.setData(floors.toArrayList().filterNotNull())
            adapter.select { it.id == viewModel.mapId.value }
            val popupView = view.context.inflate(R.layout.spaces2_build_floor_header_popup, null, false)
            popupView.findViewById<TextView>(R.id.spaces2_build_floor_header_popup_label).text = viewModel.mapEntity.value?.name ?: "-"
            popupView.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).layoutManager = LinearLayoutManager(requireContext())
            popupView.findViewById<RecyclerView>(R.id.spaces2_build_floor_header_popup).adapter = adapter
            val window = DropdownPopup(requireContext()).setWidth(layout.measuredWidth).build(popupView)
            window.showAsDropDown(layout, 0, layout.measuredHeight * -1, Gravity.START)
            adapter.onItemClickListener { _, floor, _ ->
                viewModel.mapId.value = floor.id
                window.dismiss()
            }
            // Tapping the label row only closes the popup.
            popupView.findViewById<LinearLayout>(R.id.spaces2_build_floor_header_popup_label_layout).onClick {
                window.dismiss()
            }
        }

        // Choosing a neighborhood writes selNeighborhood. That observer then passes the value back
        // to the panel through NeighborhoodSelector.
        val statusPanel = StatusPanel(view.findViewById(R.id.spaces2_map_resource_status)).apply {
            onNeighborhoodSelected = {
                viewModel.selNeighborhood.value = it
            }
        }
        viewModel.neighborhoods.observe(viewLifecycleOwner) {
            statusPanel.setNeighborhoods(it)
        }
        viewModel.selNeighborhood.observe(viewLifecycleOwner) {
            NeighborhoodSelector(statusPanel)(it)
        }
        viewModel.deskStatus.observe(viewLifecycleOwner) {
            // Runs in lifecycleScope on the main dispatcher, so it is cancelled when the
            // fragment's lifecycle ends.
            lifecycleScope.launch(Dispatchers.Main) {
                statusPanel.updateDeskResources(this@Spaces2MapFragment, it)
            }
        }
        // The disabled-tips row is hidden once at setup.
        view.findViewById<View>(R.id.spaces2_map_resource_status).findViewById<LinearLayout>(R.id.spaces2_map_panel_disabled_tips).visibility = View.GONE
        viewModel.sensorsIds.observe(viewLifecycleOwner) {
            SensorColorsListener(statusPanel)(it)
        }
        viewModel.resources.observe(viewLifecycleOwner) {
            // The whole status panel is hidden when there are no resources.
            view.findViewById<View>(R.id.spaces2_map_resource_status).visibility = if(it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        picker = AvailableDrawer(
            basicActivity,
            slidePicker,
            view.findViewById(R.id.spaces2_available_drawer),
            drawerViewModel
        )
        // Unlike the map loader above, only FINAL closes a key here; other non-LOADING states
        // leave it open.
        drawerViewModel.loading.observe(viewLifecycleOwner) { pair ->
            when (pair.second) {
                BasicViewModel.LoadState.LOADING -> {
                    showLoading(pair.first, onFragment = true)
                }
                BasicViewModel.LoadState.FINAL -> {
                    closeLoading(pair.first, true)
                }
                else -> { }
            }
        }
        drawerViewModel.remoteTypes.observe(viewLifecycleOwner) {
            picker?.setTypeEntities(it)
        }
        drawerViewModel.remoteRecentlyBook.observe(viewLifecycleOwner) {
            picker?.setRecentlyBook(it)
        }
        // Loads the types; the result reaches the picker through the remoteTypes observer above.
        drawerViewModel.getTypes()
        // Every end-time change pushes both times to the picker, then copies the picker's selected
        // dates and remaining range count back into the view model. Writers set startZonedDateTime
        // before endZonedDateTime, as in onFilterUpdate and showReservation, so the start read
        // here matches.
        viewModel.endZonedDateTime.observe(viewLifecycleOwner) {
            picker?.updateTimes(
                viewModel.startZonedDateTime.value!!,
                viewModel.endZonedDateTime.value!!,
                true
            )
            viewModel.selectedDates = picker?.selectedDates.orEmpty()
            viewModel.rangesLeft = picker?.rangesLeft ?: 0
        }
        // Snaps the drawer's times to the chosen type's duration, falling back to the raw time for
        // any missing end. spacesType is set last, so the end-time observer runs before the type
        // changes.
        picker?.onFilterUpdate = { startTime, endTime, spacesType ->
            val (start, end) = drawerViewModel.getStartEndZoneDateTime(
                startTime,
                endTime,
                spacesType
            )
            viewModel.startZonedDateTime.value = start ?: startTime
            viewModel.endZonedDateTime.value = end ?: endTime
            viewModel.spacesType.value = spacesType
        }
        // Types are reloaded each time the drawer slides up.
        picker?.onSlideUp = {
            if(it) drawerViewModel.getTypes()
        }
        // Rebuilds the batch of date ranges used to fetch recently booked spaces. The batch is
        // cleared first. With one range left and dates picked, each (first, last) pair from
        // AppTime.getRanges becomes one entry, from the first date at the start time to the last
        // date at the end time, each keeping its own zone. With none left, one entry spans the
        // adjusted start and end. Any other count leaves the batch empty and fetches nothing.
        picker?.onRecentlyBookTimeUpdate = { startTime, endTime ->
            viewModel.batchOfDates.update { emptyList() }
            val (start, end) = drawerViewModel.getStartEndZoneDateTime(
                startTime,
                endTime,
            )
            val startDateTime = start ?: startTime
            val endDateTime = end?.is12AM() ?:endTime
            if(picker?.rangesLeft == 1 && picker?.selectedDates.isNullOrEmpty().not()) {
                Log.d("Breadcrumbs", "Selected Dates: ${picker?.selectedDates}")

                val ranges = picker?.selectedDates?.map { it.toLocalDate() }?.let { AppTime.getRanges(it) }

                Log.d("Breadcrumbs", "Ranges: $ranges")

                if(!ranges.isNullOrEmpty()) {
                    ranges.forEach { range ->
                        val rangeStartTime = range.first.atTime(startDateTime.toLocalTime()).atZone(startDateTime.zone)
                        val rangeEndTime = range.second.atTime(endDateTime.toLocalTime()).atZone(endDateTime.zone)

                        viewModel.addToBatchOfDates(rangeStartTime, rangeEndTime)
                    }
                    Log.d("Breadcrumbs", "batchOfDates: ${viewModel.batchOfDates.value}")
                    drawerViewModel.getRecentlyBook(viewModel.batchOfDates.value)
                }
            } else if((picker?.rangesLeft ?: 0) == 0) {
                viewModel.addToBatchOfDates(startDateTime, endDateTime)
                drawerViewModel.getRecentlyBook(viewModel.batchOfDates.value)
            }
        }
        // The picker's times are snapped to the tapped item's type duration, then
        // OpenRecentlyBooked runs in a main-thread coroutine tied to the fragment lifecycle.
        picker?.onRecentlyBookClick = { _, recently ->
            val standardBookingDurationType = drawerViewModel.getStandardBookingDurationType(recently.type)
            val (start, end) = drawerViewModel.getStartEndZoneDateTime(
                picker?.getStartTime(),
                picker?.getEndTime(),
                standardBookingDurationType
            )
            lifecycleScope.launch(Dispatchers.Main) {
                OpenRecentlyBooked(this@Spaces2MapFragment, recently, start, end, standardBookingDurationType)()
            }
        }
        // Opens a blank booking form from the view model's date and time strings and the picked
        // type, which may be null. Unlike a polygon tap, no batch list is passed.
        picker?.onBookAction = {
            slidePager?.slideUp(
                BookFragment.instance(
                    ResourceBookDecorator().also { form ->
                        form.startDate = viewModel.startDate
                        form.endDate = viewModel.endDate
                        form.startTime = viewModel.startTime
                        form.endTime = viewModel.endTime
                        form.type = it?.type
                        form.typeName = it?.name
                    },
                    standardBookingDuration = it?.standardBookingDuration,
                    isSingleDay = drawerViewModel.getIsSingleDay(),
                    isMidnight = drawerViewModel.getIsMidnight()
                )
            )
        }
        // The drawer view model decides when the picker's filter is reset; the picker receives the
        // emitted value.
        drawerViewModel.isResetFilter.observe(viewLifecycleOwner) {
            picker?.resetFilter(it)
        }
    }

    /**
     * Each of the three argument keys is handled on its own if present. Their work runs through
     * runOnViewCreated because viewModel does not exist until onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened on its own by a route: show what the bundle names
        arguments?.getParcelable<ReservationEntity>("ReservationEntity")?.let { showReservation(it) }
        arguments?.getParcelable<ResourceEntity>("ResourceEntity")?.let { locateResourcePosition(it) }
        arguments?.getParcelable<ColleagueBookingEntity>("colleagueBooking")?.let {
            showColleagueBookings(it, arguments?.getParcelableArrayList<ColleagueBookingEntity>("colleagueBookings").orEmpty())
        }
    }

    /**
     * Skipped while isFromColleagueBookings is set. With no resources yet, it refreshes the time
     * frame and loads the building groups. Otherwise it refreshes and re-emits endZonedDateTime,
     * so the observer in onViewCreated pushes times to the picker again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if(isFromColleagueBookings) return
        if(viewModel.resources.isNullOrEmpty()) {
            viewModel.refreshTimeFrame()
            viewModel.getMapGroupEntity()
            return
        }
        viewModel.refreshTimeFrame {
            viewModel.endZonedDateTime.notifyChanged()
        }
    }

    /**
     * True when all buildings together have more than one floor; two buildings with one floor each
     * count as 2.
     */
    private fun isShowFloorSwitchButton() = (viewModel.mapGroupEntities.value
        ?.flatMap { group -> group.floors ?: ArrayList() } ?: ArrayList()).size > 1

    fun showAvailablePicker() {
        runOnViewCreated {
            picker?.showAvailablePicker()
        }
    }

    /**
     * method must return a view; a null return throws at the !!.
     */
    fun slidePickerUp(
        method: (parent: FrameLayout) -> View?
    ) {
        slidePicker?.slideUp { method(it)!! }
    }

    fun slidePickerDown() {
        slidePicker?.slideDown()
    }

    /**
     * Queues the colleague bookings, then moves the map to one booking's time and floor.
     */
    fun showColleagueBookings(entity: ColleagueBookingEntity, entities: List<ColleagueBookingEntity>) {
        runOnViewCreated {
            viewModel.fromColleagueBookings.addAll(entities)
            // Times are parsed as UTC. Entries that fail to parse change no times, and
            // fromColleagueBookings has already been filled by then.
            val start = Spaces2Helper.toDateTime(entity.startDate, entity.startTime, "UTC")
            val end = Spaces2Helper.toDateTime(entity.endDate, entity.endTime, "UTC")
            if(start == null || end == null) {
                isFromColleagueBookings = false
                return@runOnViewCreated
            }
            // A start earlier than getDecrementDateTime is raised to it; the end is kept as
            // parsed.
            val decrementDateTime = Spaces2Helper.getDecrementDateTime()
            if(start.isBefore(decrementDateTime)) {
                viewModel.startZonedDateTime.value = decrementDateTime
            } else {
                viewModel.startZonedDateTime.value = start
            }
            // The floor is switched only when the resource names a non-empty floor id that differs
            // from the current one.
            if(viewModel.mapId.value != entity.resource?.floorId && entity.resource?.floorId.isNullOrEmpty().not()) {
                viewModel.mapId.value = entity.resource?.floorId
            }
            viewModel.endZonedDateTime.value = end
            isFromColleagueBookings = false
        }
    }

    /**
     * Stores the reservation on the view model, then shows its first resource's floor over the
     * reservation's time, clamped as in showColleagueBookings.
     */
    fun showReservation(reservation: ReservationEntity) {
        runOnViewCreated {
            viewModel.reservation = reservation
            val start = Spaces2Helper.toDateTime(reservation.startDate, reservation.startTime, "UTC")
            val end = Spaces2Helper.toDateTime(reservation.endDate, reservation.endTime, "UTC")
            if(start == null || end == null) {
                isFromColleagueBookings = false
                return@runOnViewCreated
            }
            // A reservation with no resources returns before any time is set and leaves
            // isFromColleagueBookings as it was.
            val resource = reservation.resources?.firstOrNull() ?: return@runOnViewCreated
            val decrementDateTime = Spaces2Helper.getDecrementDateTime()
            if(start.isBefore(decrementDateTime)) {
                viewModel.startZonedDateTime.value = decrementDateTime
            } else {
                viewModel.startZonedDateTime.value = start
            }
            if(viewModel.mapId.value != resource.floorId && resource.floorId.isNullOrEmpty().not()) {
                viewModel.mapId.value = resource.floorId
            }
            viewModel.endZonedDateTime.value = end
            isFromColleagueBookings = false
        }
    }

    /**
     * Stores the resource for the map to locate and switches to its floor when that differs and is
     * non-empty.
     */
    fun locateResourcePosition(resource: ResourceEntity) {
        runOnViewCreated {
            viewModel.locateResource = resource
            if(viewModel.mapId.value != resource.floorId && resource.floorId.isNullOrEmpty().not()) {
                viewModel.mapId.value = resource.floorId
            }
            isFromColleagueBookings = false
        }
    }

    /**
     * A null position sets mapId to null.
     */
    fun selectFloor(position: String?) {
        runOnVisible {
            viewModel.mapId.value = position
        }
    }

    fun selectRoomSpaceType() = runOnVisible {
        // Chooses the last type whose type is "room" once, when the types have loaded, as the
        // drawer's applied and browsed type, so the drawer keeps it as it opens and closes. Its
        // filters are emptied, as a finger's choice applies none (the type lists every option).
        drawerViewModel.remoteTypes.observe(viewLifecycleOwner, object : Observer<List<Spaces2TypesEntity>> {
            override fun onChanged(value: List<Spaces2TypesEntity>) {
                // A list with no room type keeps the observer attached until a later list has one;
                // removal happens only after a match.
                val spaceTypesEntity = value.lastOrNull { it.type == "room" } ?: return
                drawerViewModel.remoteTypes.removeObserver(this)
                picker?.selectedType(spaceTypesEntity.copy(filters = arrayListOf()))
            }
        })
    }

    /**
     * An open slide picker is closed first and the back press is consumed; otherwise the parent
     * handles it.
     */
    override fun onBackPressedSupport(): Boolean {
        when {
            slidePicker?.isSlideUp ?: false -> {
                slidePicker?.slideDown()
                return true
            }
        }
        return super.onBackPressedSupport()
    }

    /**
     * Slides the picker's view down if it is showing; any exception is printed and swallowed.
     */
    fun onFragmentUnSelected() {
        try {
            picker?.run {
                if (pickerVisible) view?.slideDown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uppercases each lowercase letter at a word boundary that is not followed by whitespace.
     * Example: "on a hill" becomes "On a Hill"; the one-letter "a" stays lowercase because a space
     * follows it. Letters that are already uppercase are left as they are.
     */
    fun String.capitaliseEachWord(): String {
        val pattern = "(\\b[a-z](?!\\s))"
        return Regex(pattern).replace(this) { it.value.uppercase() }
    }
}
