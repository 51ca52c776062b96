/*
 * Shows colleagues' bookings over a date range, grouped by day under sticky headers, with a
 * space-type selector, a collapsible colleague filter panel and a date picker in the host title
 * bar. CBViewModel LiveData observers feed the adapters. User actions such as picking a date or
 * type, confirming the filter, refreshing or loading more are written back into the view model.
 * The filter panel's natural height is measured once before its first draw, pinned as a fixed
 * height, and the panel is hidden. After that, the click handler and onBackPressedSupport show and
 * hide it by height animation, sharing filterHeightAnimator and filterViewMeasureHeight.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.find.RecyclerScrollHelper
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.widget.SelectorAdapter
import com.ixrodex.spaces2.widget.datetimer.DatePicker
import com.ixrodex.widget.NestedRecyclerView
import com.ixrodex.widget.keyboard.KeyboardResizeFixes
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.visible
import com.melvetix.ext.showKeyBoard
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.recycleView.stickyheaders.StickyLayoutManager
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeaderHandler
import com.melvetix.widget.title.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class CBFragment : BasicFragment() {

    companion object {
        fun instance() = CBFragment()
    }

    /**
     * ViewModelProvider(this) scopes the view model to the fragment, so the same instance outlives
     * view recreation while the fragment lives.
     */
    private val cbViewModel: CBViewModel by lazy {
        ViewModelProvider(this).get(CBViewModel::class.java)
    }

    /**
     * Holds the animator returned by the latest animHeightShow call and is passed to every later
     * show or hide call. Only the open click reassigns it.
     */
    internal var filterHeightAnimator: ValueAnimator? = null

    /**
     * Stays 0 until the pre-draw listener in onViewCreated measures the filter panel. It then
     * serves as the target height for every show and hide animation.
     */
    internal var filterViewMeasureHeight = 0F

    /**
     * Stays null until onViewCreated binds it, so the ?. calls in changeNoFoundDates and
     * onSupportVisible do nothing before then.
     */
    internal var filterBinder: CBFilterBinder? = null

    /**
     * Created once with the fragment. The sticky header handler also reads its entities, so it
     * must be the same instance that is set on the booking list.
     */
    internal val adapter: CBItemsAdapter = CBItemsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container and returns null when there is no container.
        return container?.inflate(R.layout.spaces2_colleague_booking_fragment, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local var captured by the lambdas below, so the visibility callbacks read whatever
        // value the deferred layout listener assigns later.
        var keyboardFixes: KeyboardResizeFixes? = null

        // Creates the keyboard fixes at once only when the view has already been laid out.
        // Otherwise construction waits for the first layout change.
        if (view.isLaidOut && !view.isLayoutRequested) {
            keyboardFixes?.removeListener()
            val rootV = view.findViewById<View>(R.id.spaces2_colleague_booking_filter)
            val dropHeight = view.context.dimen(R.dimen.dp_58)
            keyboardFixes = KeyboardResizeFixes(rootV, dropHeight)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // Removes itself first, so only the first layout change builds the fixes.
                    v?.removeOnLayoutChangeListener(this)
                    keyboardFixes?.removeListener()
                    val rootV = view.findViewById<View>(R.id.spaces2_colleague_booking_filter)
                    val dropHeight = view.context.dimen(R.dimen.dp_58)
                    keyboardFixes = KeyboardResizeFixes(rootV, dropHeight)
                }
            })
        }

        // Attaches the listener each time the fragment becomes visible and detaches and resets it
        // when hidden. If the fragment becomes visible before layout, keyboardFixes is still null,
        // so nothing is attached until the next visible event.
        runOnVisibleForever {
            keyboardFixes?.addListener()
        }

        runOnInVisibleForever {
            keyboardFixes?.removeListener()
            keyboardFixes?.reset()
        }

        // The title bar can be null, in which case no date icon is added.
        val title: TitleBar? = (requireContext() as IReceiveTitleListener).titleBar
        if (title != null) {
            val dateIconImageView = SVGImageColorView(title.context)
            dateIconImageView.id = R.id.spaces2_colleagues_bookings_date_icon
            dateIconImageView.setImageResource(R.drawable.spaces2_ic_calendar)
            dateIconImageView.setSVGColor(title.mMainTitleColor)
            val l = LinearLayout.LayoutParams(
                    title.context.dimen(R.dimen.dp_22),
                    title.context.dimen(R.dimen.dp_22)
            )
            dateIconImageView.layoutParams = l
            dateIconImageView.onClick {
                // The start date is read when the icon is clicked. Picking the same day leaves the
                // popup open and changes nothing, and only a different day dismisses the popup and
                // updates the view model.
                val startDate = cbViewModel.startDate.value
                val minDay = Spaces2Helper.getDecrementDateTime()
                // Dates can be picked from the decremented minimum up to two years after it.
                DatePicker()
                        .minDateTime(minDay)
                        .maxDateTime(minDay.plusYears(2))
                        .selectStartTime(startDate)
                        .onApplyListener { popupWindow, startTime, _ ->
                            if (!startDate.isSameDay(startTime)) {
                                popupWindow.dismiss()
                                cbViewModel.startDate.value = startTime
                            }
                        }
                        .build(title.context)
                        .showAsDropDown(title)
            }
            title.attachViewToRight { _, _ -> dateIconImageView }
            // The icon sits in the host's title bar rather than in this fragment's view, so it is
            // shown and hidden along with this fragment's visibility.
            runOnVisibleForever {
                dateIconImageView.visible()
            }
            runOnInVisibleForever {
                dateIconImageView.gone()
            }
        }

        cbViewModel.loading.observe(viewLifecycleOwner) {
            // A request index of 1 is treated as the first page and drives the pull-to-refresh
            // animation while hiding the list. Any other index drives the load-more footer.
            val isNewState = cbViewModel.requestIndex == 1
            if (it.second == BasicViewModel.LoadState.LOADING) {
                if (isNewState) {
                    view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleagues_bookings_refresh)
                            .autoRefreshAnimationOnly()
                    view.findViewById<FrameLayout>(R.id.spaces2_colleagues_bookings_container_layout).gone()
                } else {
                    view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleagues_bookings_refresh)
                            .autoLoadMoreAnimationOnly()
                }
            } else {
                if (isNewState) {
                    view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleagues_bookings_refresh)
                            .finishRefresh(600)
                    // The list is revealed after 580 ms, just before the 600 ms delayed refresh
                    // finish, so it reappears as the header collapses.
                    view.postDelayed({
                        view.findViewById<FrameLayout>(R.id.spaces2_colleagues_bookings_container_layout).visible()
                    }, 580)
                } else {
                    view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleagues_bookings_refresh)
                            .finishLoadMore(600)
                }
            }
        }

        /*
         * TYPE LIST
         * */
        cbViewModel.spaces2Types.observe(viewLifecycleOwner) { spaces2Types ->
            view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter).gone(spaces2Types.isEmpty())
            // Every emission of the type list rebuilds the layout manager, the adapter and the
            // scroll helper.
            val linearLayoutManager = LinearLayoutManager(view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter).context)
            linearLayoutManager.orientation = RecyclerView.HORIZONTAL
            view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter)
                    ?.layoutManager = linearLayoutManager
            val selectorAdapter = SelectorAdapter<Spaces2TypesEntity>()
                    .setData(spaces2Types)
                    .selected(cbViewModel.selectedSpaces2Type.value ?: cbViewModel.allSpaces2Types)
                    .label { it.name ?: "null" }
                    .icon { it.icon ?: "" }
            view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter)
                    ?.adapter = selectorAdapter
            val helper = RecyclerScrollHelper(view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter))
            // A position of -1 scrolls to position 0. Any selection, including one without a
            // position, is pushed to the view model.
            selectorAdapter.onItemSelected = { position, data ->
                if (position != -1) {
                    helper.smoothMoveToPosition(position)
                } else {
                    helper.smoothMoveToPosition(position + 1)
                }
                cbViewModel.selectedSpaces2Type.value = data
            }
        }

        /*
        * SELECTED COLLEAGUES LIST
        * */
        val filterAdapter = CBFilterAdapter()
        val filterSelectedUserLayoutManager =
                LinearLayoutManager(view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter_selected_user).context)
        filterSelectedUserLayoutManager.orientation = RecyclerView.HORIZONTAL
        view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter_selected_user)
                ?.layoutManager = filterSelectedUserLayoutManager
        view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter_selected_user)
                ?.adapter = filterAdapter

        /* ////////////////////////////////////////////////////////////////////////////////////////////////////////////
         * THE CONTENT DISPLAY
         * */
        filterAdapter.onRemovedListener = { colleague ->
            cbViewModel.selectedColleagues.remove(colleague)
        }

        // The handler reads adapter.entities on each call, so header positions follow whatever
        // data the adapter currently holds.
        val stickyHeaderHandler = StickyHeaderHandler { adapter.entities }

        //header layoutManager
        val stickyLayoutManager = StickyLayoutManager(context, stickyHeaderHandler)

        view.findViewById<NestedRecyclerView>(R.id.spaces2_colleagues_bookings_container)
                .layoutManager = stickyLayoutManager

        view.findViewById<NestedRecyclerView>(R.id.spaces2_colleagues_bookings_container)
                .adapter = adapter

        // A click provides the day and that colleague's bookings. The popup is built around the
        // first booking, so items must not be empty.
        adapter.onColleagueItemClickListener = { _, date, items ->
            CBItemPopup(items.first())
                    .setData(items)
                    .setOnItemMapClick { it, builder ->
                        builder.dismiss()
                        toSVGMap(date, it, adapter)
                    }
                    .setOnItemNaviClickListener { it, builder ->
                        builder.dismiss()
                        lifecycleScope.launch {
                            // The current time in milliseconds is used as the loading id, so
                            // closeLoading dismisses the same indicator that showLoading opened.
                            val loadingId = System.currentTimeMillis().toString()

                            showLoading(loadingId)
                            // The venue id can be null, and it is passed to the live map together
                            // with the resource's external id as the placemark.
                            val venueId: String? = it.resource?.fixBuildingExternalId()
                            closeLoading(loadingId)

                            //启动导航
                            SimpleRouter.P_LIVE_MAP.start(basicActivity, bundle = Bundle().apply {
                                putString("placemark", it.resource?.externalId)
                                putString("venueId", venueId)
                            })
                        }
                    }
                    .popup(requireActivity(), view)
        }

        /*
         * Resources 上的预定列表 包括多个
         * Colleague 的
         * */
        cbViewModel.displayColleaguesBookings.observe(viewLifecycleOwner) { list ->
            adapter.clear()
            view.findViewById<LinearLayout>(R.id.spaces2_colleagues_bookings_cover)
                    .visible(list.isEmpty())
            view.findViewById<NestedRecyclerView>(R.id.spaces2_colleagues_bookings_container)
                    .gone(list.isEmpty())
            val startDate = cbViewModel.getStartDate()
            val endDate = cbViewModel.getIndexEndDate()
            adapter.setData(startDate, endDate, list)
            // Runs after setData so the filter panel and the not-found label show the same range
            // as the list.
            changeNoFoundDates(view)
        }

        view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleagues_bookings_refresh)
                .setOnRefreshListener {
                    // true reloads from the first page, and false requests the next page for
                    // load-more.
                    cbViewModel.getColleaguesBookings(true)
                }

        view.findViewById<SmartRefreshLayout>(R.id.spaces2_colleagues_bookings_refresh)
                .setOnLoadMoreListener {
                    cbViewModel.getColleaguesBookings(false)
                }

        /* ////////////////////////////////////////////////////////////////////////////////////////////////////////
         * FILTER PAGER
         * */
        val filterLayoutView = view.findViewById<View>(R.id.spaces2_colleague_booking_filter)
        // Runs once before the first draw. It records the laid-out height, pins that height on the
        // constraint params and then hides the panel, which the height animations later expand
        // back to.
        OneShotPreDrawListener.add(filterLayoutView) {
            filterViewMeasureHeight = filterLayoutView.measuredHeight.toFloat()
            (filterLayoutView.layoutParams as? ConstraintLayout.LayoutParams)?.also {
                // Clearing the bottom constraint lets the fixed height apply.
                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                it.height = filterViewMeasureHeight.toInt()
                filterLayoutView.layoutParams = it
            }
            view.findViewById<View>(R.id.spaces2_colleague_booking_filter).gone()
        }

        val filterBinder = CBFilterBinder(this)

        val filterView = view.findViewById<View>(R.id.spaces2_colleague_booking_filter)

        // Keeps the bound binder so the listeners below and the colleague observer can reach it.
        this.filterBinder = filterBinder.bind(filterView)

        // Cancel only collapses the panel and leaves the selected colleagues untouched.
        this.filterBinder?.onCancelListener = {
            view.findViewById<View>(R.id.spaces2_colleague_booking_filter)
                    .animHeightHide(filterHeightAnimator, filterViewMeasureHeight, true)
        }

        // Done collapses the panel, then replaces the whole selection with what was picked in the
        // panel.
        this.filterBinder?.onDoneClickListener { _, selected ->
            this.filterBinder?.onCancelListener?.invoke()
            cbViewModel.selectedColleagues.clear()
            cbViewModel.selectedColleagues.addAll(selected)
        }

        cbViewModel.colleagues.observe(viewLifecycleOwner) {
            this.filterBinder?.setColleagues(it)
        }

        /* ////////////////////////////////////////////////////////////////////////////////////////////////////////
         * SEARCH VIEW
         * */
        view.findViewById<LinearLayout>(R.id.spaces2_colleagues_booking_layout).onClick {
            // Each open click starts a new show animation from the previous animator and adds a
            // fresh listener to it. The keyboard for the search input appears only when the
            // animation ends.
            filterHeightAnimator = view.findViewById<View>(R.id.spaces2_colleague_booking_filter)
                    .animHeightShow(filterHeightAnimator, filterViewMeasureHeight, true)
            filterHeightAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    requireContext().showKeyBoard(view.findViewById<EditText>(R.id.spaces2_colleague_booking_filter_input))
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })
            // Loads the current selection into the panel each time it opens, so edits that were
            // cancelled are discarded.
            this.filterBinder?.setSelected(cbViewModel.selectedColleagues.get())
        }
        view.findViewById<TextView>(R.id.spaces2_colleagues_booking_search).onClick {
            // The search label reuses the layout's click handler, so both open the panel the same
            // way.
            view.findViewById<LinearLayout>(R.id.spaces2_colleagues_booking_layout).performClick()
        }

        /* ////////////////////////////////////////////////////////////////////////////////////////////////////////
         * SELECTED COLLEAGUES
         * */
        cbViewModel.selectedColleagues.addChangedListener { colleague, state ->
            if (state == CBSelectedObserver.ADD) {
                filterAdapter.addColleague(colleague)
            } else {
                filterAdapter.removeColleague(colleague)
            }
            val isEmpty = filterAdapter.colleagues.isEmpty()
            view.findViewById<RecyclerView>(R.id.spaces2_colleagues_filter_selected_user).gone(isEmpty)
        }
    }

    /**
     * Reads the view model's current range and pushes it to the filter panel and to the
     * empty-state label. A null view updates only the panel.
     */
    private fun changeNoFoundDates(view: View?) {
        val startDate = cbViewModel.getStartDate()
        val endDate = cbViewModel.getIndexEndDate()
        filterBinder?.setDates(startDate, endDate)
        view?.findViewById<TextView>(R.id.spaces2_colleagues_not_found_dates)
                ?.text = Spaces2Helper.dateShowFormat2(startDate, endDate)
    }

    /**
     * Builds the list shown on the colleague map: the tapped booking first, then at most one
     * booking per other colleague on the same floor whose time overlaps on that day. Times are
     * parsed as UTC, and the bounds are inclusive. For example, if the tap is 09:00–12:00, then
     * 12:00–14:00 overlaps because 12:00 ≤ 12:00 and 14:00 ≥ 09:00.
     */
    internal fun toSVGMap(date: Long, colleagueItem: ColleagueBookingEntity, mAdapter: CBItemsAdapter) {
        // Takes an empty list when there are no bookings for that day, so only the tapped booking
        // is sent.
        val thisBookings = mAdapter.classifyEntities.getOrDefault(date, ArrayList())
        val map = LinkedHashMap<String, ColleagueBookingEntity>()
        // Returns without navigating if the tapped booking's start or end cannot be parsed, or if
        // its colleague id is null or empty.
        val startTime = Spaces2Helper.toDateTime(colleagueItem.startDate, colleagueItem.startTime, "UTC")
                ?: return
        val endTime = Spaces2Helper.toDateTime(colleagueItem.endDate, colleagueItem.endTime, "UTC")
                ?: return
        val startInstant = startTime.toEpochMilli()
        val endInstant = endTime.toEpochMilli()
        val id = colleagueItem.colleague?.id
        if (id.isNullOrEmpty()) return
        // The tapped booking is inserted first, and LinkedHashMap keeps that order. Other bookings
        // by the same colleague are skipped at the id check below.
        map[id] = colleagueItem
        thisBookings.forEach {
            if (it.colleague?.id != colleagueItem.colleague?.id) {
                // Bookings without a floor id are never added.
                if (it.resource?.floorId.isNullOrEmpty()) {
                    return@forEach
                }
                if (it.resource?.floorId == colleagueItem.resource?.floorId) {
                    val otherId = it.colleague?.id
                    if (otherId.isNullOrEmpty()) return@forEach
                    val sTime = Spaces2Helper.toDateTime(it.startDate, it.startTime, "UTC")
                            ?: return@forEach
                    val eTime = Spaces2Helper.toDateTime(it.endDate, it.endTime, "UTC")
                            ?: return@forEach
                    val sInstant = sTime.toEpochMilli()
                    val eInstant = eTime.toEpochMilli()
                    if (sInstant <= endInstant && eInstant >= startInstant) {
                        val mItem = map[otherId]
                        val startTime2 = Spaces2Helper.toDateTime(mItem?.startDate, mItem?.startTime, "UTC")?.toEpochMilli()
                        // Of one colleague's overlapping bookings, the latest-starting one is
                        // kept. For example, an existing 10:00 entry blocks a 09:00 one, but a
                        // 10:00 entry replaces a 09:00 one. On equal start times the first entry
                        // stays.
                        if (startTime2 != null && startTime2 >= sInstant) return@forEach
                        map[otherId] = it
                    }
                }
            }
        }
        SimpleRouter.P_SPACES2_MAP_COLLEAGUES.start(basicActivity, bundle = Bundle().apply {
            putParcelable("colleagueBooking", colleagueItem)
            putParcelableArrayList("colleagueBookings", map.values.toList().toArrayList())
        })
    }

    /**
     * Each time the fragment becomes visible, it reloads bookings from the first page and
     * refreshes the colleague list. This work is wrapped in runOnViewCreated.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        runOnViewCreated {
            cbViewModel.getColleaguesBookings(true)
            // The panel shows its refreshing state until the colleague request calls back.
            filterBinder?.refreshing()
            cbViewModel.getColleaguesShareFromSelected {
                filterBinder?.finishRefresh()
            }
        }
    }

    /**
     * Back collapses the filter panel while it is visible and consumes the event. Otherwise
     * default handling runs.
     */
    override fun onBackPressedSupport(): Boolean {
        val filterLayout = view?.findViewById<View>(R.id.spaces2_colleague_booking_filter)
        if (filterLayout != null && filterLayout.visibility == View.VISIBLE) {
            view?.findViewById<View>(R.id.spaces2_colleague_booking_filter)
                    ?.animHeightHide(filterHeightAnimator, filterViewMeasureHeight, true)
            return true
        }
        return super.onBackPressedSupport()
    }
}
