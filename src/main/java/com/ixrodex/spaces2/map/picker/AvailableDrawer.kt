/*
 * Drives the slide-up map drawer where the user sets the search time window, dates and space type,
 * and reports changes through callback properties and DrawerViewModel. It keeps two type slots:
 * the applied type, which goes out with searches, and the browsed type, which is marked in the
 * grid and whose filters are listed. Clicks on the time fields, date selector, reset and
 * working-hours buttons all end in updateTimes. That method stores the times, refreshes type
 * availability and labels, and then either searches at once or, while the drawer is open, marks a
 * search to run on close. The init block must finish wiring adapters and listeners before any
 * public setter runs, and setTypeEntities should precede selectedType so the browsed type can be
 * matched.
 */
package com.ixrodex.spaces2.map.picker

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.basic.BusinessApp
import com.ixrodex.basic.TestUserConfig
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.map.picker.adapter.FilterAdapterBuilder
import com.ixrodex.spaces2.map.picker.adapter.RecentlyAdapter
import com.ixrodex.spaces2.map.picker.adapter.SearchTypesAdapter
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ActionType
import com.ixrodex.spaces2.sources.entities.FilterEntity
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.advanceBookingLimit
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.sources.entities.isEnable
import com.ixrodex.spaces2.sources.entities.maxBookableHoursPerDay
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.applyDisableAlpha
import com.ixrodex.utils.ext.throwWhenDebug
import com.ixrodex.widget.SlidePicker
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.format
import com.melvetix.common.ext.fullMax
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.locationOnScreen
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.plusHours
import com.melvetix.common.ext.plusMilli
import com.melvetix.common.ext.plusMinutes
import com.melvetix.common.ext.rotateAnim
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.truncate2Day
import com.melvetix.common.ext.truncate2Hours
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.layout.SlideLayout
import com.melvetix.widget.picker.time.TimerPopup
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeadersGridLayoutManager
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * The floating panel in the map,
 * used to update the search time & type.
 */
class AvailableDrawer(
    val basicActivity: BasicActivity,
    var slidePicker: SlidePicker?,
    val view: SlideLayout,
    val viewModel: DrawerViewModel,
) {

    /**
     * Null means unset: getStartTime fills it lazily with Spaces2Helper.getDecrementDateTime().
     */
    private var startTime: ZonedDateTime? = null
    private var endTime: ZonedDateTime? = null
    /**
     * Days picked in the date picker, possibly not adjacent. When non-empty they replace the start
     * and end dates for availability and the date label. The reset-to-now button clears them.
     */
    var selectedDates = arrayListOf<ZonedDateTime>()
    /**
     * The applied type, always stored through setSelectedType as a clone() result; null means no
     * type filter.
     */
    private var selectedType: Spaces2TypesEntity? = null
    /**
     * The type browsed in the grid, whose filters the filter list shows. It becomes the applied
     * type only through the map-filter action or selectedType().
     */
    private var selectingType: Spaces2TypesEntity? = null
    /**
     * Set from the first value the date picker returns (0 when absent) and zeroed by reset-to-now.
     */
    var rangesLeft: Int = 0

    /**
     * True from the end of a slide up to the end of a slide down; the slide handlers check it so
     * each transition is handled once.
     */
    var pickerVisible: Boolean = false
        private set

    /**
     * Receives start, end and the applied type whenever a new search should run; null disables
     * searching.
     */
    var onFilterUpdate: ((ZonedDateTime, ZonedDateTime, Spaces2TypesEntity?) -> Unit)? =
        null
    var onSlideUp: (Boolean) -> Unit = {}
    var onRecentlyBookClick: (View, RecentlyEntity) -> Unit = { _, _ -> }
    var onBookAction: (Spaces2TypesEntity?) -> Unit = {}
    var onRecentlyBookTimeUpdate: (ZonedDateTime, ZonedDateTime) -> Unit = { _, _ -> }

    /**
     * The grid's type list after any test-user filtering, used to look up entities by their type
     * key.
     */
    private val typeEntities: ArrayList<Spaces2TypesEntity> = arrayListOf()
    private val recentlyEntities: ArrayList<RecentlyEntity> = arrayListOf()

    /**
     * Bounds for the working-hours shortcut, recomputed by updateTimes; null hides that button.
     */
    private var workingStartTime: ZonedDateTime? = null
    private var workingEndTime: ZonedDateTime? = null

    val typesAdapter = SearchTypesAdapter()
    private val filterAdapterBuilder = FilterAdapterBuilder()
    private val filterAdapter: ExpandAdapter
    /**
     * The recently-booked list adapter.
     */
    internal var recentlyAdapter: RecentlyAdapter? = null

    /**
     * Whether the recent-bookings list shows every entry or only the first.
     */
    private var isExpandRecently = false
    /**
     * Set when times or filters change while the drawer is open, so the search runs once when it
     * slides down.
     */
    private var updateSearchWhenPickerVisible: Boolean = false

    /**
     * Listener and adapter wiring; filterAdapter must be assigned here before setSelectingType can
     * use it.
     */
    init {
        // Without a supplied picker, one is attached to the drawer's parent, which must be a
        // ViewGroup or the cast throws.
        if (slidePicker == null) {
            slidePicker = SlidePicker.attach(
                view.parent as ViewGroup
            )
        }

        // Each action row in the filter list carries a type string that selects one of the
        // branches below.
        filterAdapterBuilder.onActionClickListener = { _, data ->
            when (data.type) {
                // Reset clears the browsed type. If a type was applied, it is cleared and a search
                // runs without it. The reset-to-now click then restores the default times.
                ActionType.RESET.type -> {
                    setSelectingType(null)
                    if (selectedType != null) {
                        setSelectedType(null)
                        // The getters fill any unset time from the helper defaults before the !!
                        // checks.
                        onFilterUpdate?.invoke(getStartTime()!!, getEndTime()!!, selectedType)
                    }
                    view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now)
                        .performClick()
                }

                // Cancel only toggles the drawer through its indicator, leaving the applied type
                // and the browsed choice as they are.
                ActionType.CANCEL.type -> {
                    view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator)
                        .performClick()

                }

                // Applying filters requires every required filter to be chosen. The browsed type
                // then becomes the applied one, with the chosen filters, and the search is
                // deferred to the slide-down handler.
                ActionType.MAP_FILTER.type -> {
                    if (filterChecker(filterAdapterBuilder.selectedItems)) {
                        setSelectedType(selectingType)
                        selectedType?.filters =
                            filterAdapterBuilder.selectedItems.toArrayList()
                        updateSearchWhenPickerVisible = true
                        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator)
                            .performClick()
                    }

                }

                // Booking searches at once with the applied type and clears the deferred flag so
                // closing does not search a second time. It then passes the browsed type, not the
                // applied one, to onBookAction.
                ActionType.BOOK.type -> {
                    if (filterChecker(filterAdapterBuilder.selectedItems)) {
                        onFilterUpdate?.invoke(
                            getStartTime()!!,
                            getEndTime()!!,
                            selectedType
                        )
                        updateSearchWhenPickerVisible = false
                        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator)
                            .performClick()
                        onBookAction.invoke(selectingType)
                    }
                }

            }
        }
        // Built after the action listener is set on the builder.
        filterAdapter = filterAdapterBuilder.build()

        // Runs at the end of a slide down. Only when the drawer was open does it flush a deferred
        // search and reset both flags.
        view.setOnEndSlideDown {
            if (!pickerVisible) return@setOnEndSlideDown
            if (updateSearchWhenPickerVisible) {
                onFilterUpdate?.invoke(
                    getStartTime()!!,
                    getEndTime()!!,
                    selectedType
                )
            }
            pickerVisible = false
            updateSearchWhenPickerVisible = false
            // Closing resyncs the browsed type with the applied one, so a choice that was made
            // but never applied is dropped; one made while the drawer opens stays.
            selectedType(selectedType)
        }
        // Runs at the end of a slide up; it marks the drawer open and tells onSlideUp.
        view.setOnEndSlideUp {
            if (pickerVisible) return@setOnEndSlideUp
            pickerVisible = true
            onSlideUp.invoke(pickerVisible)
        }

        // Slid down, the drawer keeps its handle in sight.
        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator).doOnLayout {
            // The indicator height is only known after layout, so it is read in doOnLayout.
            view.reservedTranslationY = it.height.toFloat()
        }
        // The indicator toggles the drawer. The action handlers and showAvailablePicker reuse it
        // through performClick.
        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator).onClick {
            if (pickerVisible) {
                view.slideDown()
            } else {
                view.slideUp()
            }
        }
        // The picked range count and dates are kept even when some values are missing. Only a
        // complete result is handed on to OnRangeChanged for this drawer.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_dateselector).onClick {
            datePicker { ranges, startDate, endDate, startTime, endTime, dates ->
                rangesLeft = ranges ?: 0
                selectedDates = ArrayList(dates.orEmpty())
                if (startDate == null || endDate == null || startTime == null || endTime == null) {
                    return@datePicker
                }
                OnRangeChanged(this)(ranges ?: 0, startDate, endDate, startTime, endTime, dates.orEmpty())
            }
        }

        // Restores the default window. setIsSingleDay is true when the start and end fall on the
        // same day. Multi-date state is cleared first, so updateTimes uses the start and end
        // dates.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now).onClick {
            val start = Spaces2Helper.getDecrementDateTime()
            val end = Spaces2Helper.updateEndDateTime(start)
            this.viewModel.setIsSingleDay(start.min() == end?.min())
            selectedDates.clear()
            rangesLeft = 0
            updateTimes(start, end!!)
        }
        // Applies the working-hours window, but only after checking it against the applied type's
        // booking limits.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).onClick {
            if (workingStartTime == null || workingEndTime == null) return@onClick
            val startDate = workingStartTime?.min()
            val startTime = workingStartTime?.milliOfDay()
            var endDate: ZonedDateTime? = workingEndTime?.min()
            var endTime: Long? = workingEndTime?.milliOfDay()
            // An end at exactly midnight counts as the end of the previous day. For example, 09:00
            // to next-day 00:00 is checked as one day ending at fullMilliOfDay.
            if (endTime != null && endTime == 0L) {
                endDate = endDate?.minusDays(1)
                endTime = workingEndTime?.fullMilliOfDay()
            }
            if (selectedType != null &&
                !selectedType.isEnable(
                    startDate,
                    endDate,
                    startTime,
                    endTime
                )
            ) {
                // If the limit check fails, the window is not applied. A dialog shows the type's
                // limit message when there is one; otherwise nothing happens.
                val activity = view.context as BasicActivity? ?: return@onClick
                val limitMessage = selectedType?.getLimitMessage(activity)
                if (limitMessage.isNullOrEmpty()) return@onClick
                InfoDialog(activity).message(limitMessage).onOK().show()
                return@onClick
            }
            updateTimes(workingStartTime!!, workingEndTime!!)
        }

        // The start and end time fields open popups; see setupTimePicker.
        setupTimePicker()

        // Clicks on recent bookings are passed straight to onRecentlyBookClick.
        recentlyAdapter = RecentlyAdapter().also {
            it.onItemClickListener = { view, item ->
                onRecentlyBookClick.invoke(view, item)
            }
        }
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_recently_container)
            .layoutManager = LinearLayoutManager(view.context).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_recently_container).adapter =
            recentlyAdapter
        // Toggling expansion rebuilds the list against the current times.
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_recently).onClick {
            isExpandRecently = !isExpandRecently
            updateRecently(
                getStartTime(),
                getEndTime(),
                getStartTime()?.milliOfDay(),
                getEndTime()?.milliOfDay()
            )
        }
        // Three-column grid of space types.
        typesAdapter.setDrawerViewModel(viewModel)
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_search_type).layoutManager =
            GridLayoutManager(view.context, 3)
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_search_type).adapter =
            typesAdapter
        // On a tap, the scroll target is read now and the smooth scroll is posted to the scroll
        // view's queue. The browsed type is then updated and sent to the view model. The time
        // fields are refreshed with invokedFromSelectedType true, so standard-booking times get
        // reported.
        typesAdapter.onSelectedListener = {
            val top = view.findViewById<TextView>(R.id.spaces2_available_drawer_search_label).top
            view.findViewById<NestedScrollView>(R.id.spaces2_available_drawer_scroll).post {
                view.findViewById<NestedScrollView>(R.id.spaces2_available_drawer_scroll)
                    .smoothScrollTo(0, top)
            }
            setSelectingType(it)
            this.viewModel.setSpaceType(selectingType)
            checkStartAndEndTimeViewEnable(getStartTime(), getEndTime(), true)
            checkAllDayButton()
        }

        // Single-column filter list with sticky headers, backed by the adapter built above.
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_search_container)
            .apply {
                layoutManager = StickyHeadersGridLayoutManager<ExpandAdapter>(
                    view.context, 1
                )
                adapter = filterAdapter
            }
        // The view model takes its time zone from the current meeting.
        this.viewModel.setSpaceTimeZone(GlobalHelper.meeting.getZoneId())
    }

    /**
     * Keeps the view model's start in step with the drawer.
     */
    fun setStartTime(session: ZonedDateTime?) {
        this.startTime = session
        viewModel.setStartTime(session)
    }

    /**
     * The lazy default is written to the field directly, not through setStartTime, so the view
     * model does not see it.
     */
    fun getStartTime(): ZonedDateTime? {
        if (startTime == null) {
            startTime = Spaces2Helper.getDecrementDateTime()
        }
        return startTime
    }

    fun setEndTime(session: ZonedDateTime?) {
        this.endTime = session
        viewModel.setEndTime(session)
    }

    /**
     * The default end is derived from getStartTime(), so this call can also fill the start. The
     * end stays null if the helper returns null.
     */
    fun getEndTime(): ZonedDateTime? {
        if (endTime == null) {
            endTime = Spaces2Helper.updateEndDateTime(getStartTime())
        }
        return endTime
    }

    fun getSelectedType(): Spaces2TypesEntity? {
        return selectedType
    }

    fun getSelectingType(): Spaces2TypesEntity? {
        return selectingType
    }

    /**
     * null clears the applied type; a clone that is not a Spaces2TypesEntity also ends up as null.
     */
    private fun setSelectedType(value: Spaces2TypesEntity?) {
        this.selectedType = value?.clone() as? Spaces2TypesEntity
    }

    /**
     * A different type key replaces the browsed type, updates the grid mark and rebuilds the
     * filter nodes. The same key, including null to null, keeps the nodes and only recomputes
     * which filters are checked. Those are the applied type's filters when the browsed and applied
     * keys match, and none otherwise.
     */
    private fun setSelectingType(value: Spaces2TypesEntity?) {
        if (value?.type != selectingType?.type) {
            selectingType = value?.clone() as? Spaces2TypesEntity
            typesAdapter.setSelected(value)
            typesAdapter.notifyDataSetChanged()
            updateFilters(selectingType)
        } else {
            val isTypeSelected = selectingType?.type == selectedType?.type
            filterAdapterBuilder.setSelected(
                isTypeSelected,
                if (isTypeSelected) selectedType?.filters.toArrayList() else arrayListOf(),
                selectingType?.filters,
                filterAdapter.sourceList
            )
            filterAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Combines a day with a millisecond-of-day offset. For an end value, the day steps back one
     * when the drawer's current end, not the given date, is exactly midnight.
     */
    fun adjustTimeAsPerDayLightSaving(
        date: ZonedDateTime,
        time: Long,
        isEndDate: Boolean = false,
    ): ZonedDateTime {
        val endDate = if (getEndTime()!!.milliOfDay() == 0L && isEndDate) {
            date.minusDays(1)
        } else {
            date
        }
        // With the config flag off, the local fields are relabelled as UTC before adding. The
        // offset is then pure wall-clock time, so 9 hours added to midnight gives 09:00 even on a
        // DST change day.
        return if (AppConfig.shouldChangeTimeAsPerDayLightSaving) {
            endDate.plusMilli(time)
        } else {
            endDate.withZoneSameLocal(ZoneOffset.UTC).plusMilli(time)
        }
    }

    /**
     * Records that the time fields last showed standard-booking times, so leaving that mode
     * restores the default times once.
     */
    private var isFromStandardBookingDuration = false
    /**
     * Switches the time fields between standard-booking mode, where they are dimmed and show the
     * view model's fixed times, and free mode, where they show the drawer's own times.
     */
    private fun checkStartAndEndTimeViewEnable(
        start: ZonedDateTime?,
        end: ZonedDateTime?,
        invokedFromSelectedType: Boolean = false,
    ) {
        if (viewModel.getIsStandardBookingSpecific(selectingType)) {
            isFromStandardBookingDuration = true
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).applyDisableAlpha(
                true
            )
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).applyDisableAlpha(
                true
            )
            // The label text is set, but the label stays hidden in both modes.
            view.findViewById<TextView>(R.id.spaces2_available_drawer_all_day_booking_label).apply {
                text = context.getString(R.string.spaces2_picker_all_day_booking)
            }.gone()
            val startEndZDT = viewModel.getStartEndZoneDateTime()
            startEndZDT.first?.let {
                val startTimeFormat = it.format(Spaces2Helper.timeShowFormat())
                if (startTimeFormat != null) {
                    view.findViewById<TextView>(R.id.spaces2_available_drawer_start).text =
                        startTimeFormat
                }
            }
            startEndZDT.second?.let {
                val endTimeFormat = it.format(Spaces2Helper.timeShowFormat())
                if (endTimeFormat != null) {
                    view.findViewById<TextView>(R.id.spaces2_available_drawer_end).text =
                        endTimeFormat
                }
            }

            // Fixed times are reported only when a type selection caused the call and both ends
            // exist.
            if (invokedFromSelectedType && startEndZDT.first != null && startEndZDT.second != null) {
                onRecentlyBookTimeUpdate.invoke(startEndZDT.first!!, startEndZDT.second!!)
            }
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).applyDisableAlpha(
                false
            )
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).applyDisableAlpha(
                false
            )
            view.findViewById<TextView>(R.id.spaces2_available_drawer_all_day_booking_label).gone()
            // Leaving standard-booking mode replaces the times with the view model's defaults.
            // setStartTime and setEndTime keep the view model in step.
            if (isFromStandardBookingDuration) {
                val standardBookingZDT = viewModel.getDefaultZDateTime(start, end)
                setStartTime(standardBookingZDT.first)
                setEndTime(standardBookingZDT.second)
            }
            getStartTime()?.format(Spaces2Helper.timeShowFormat())?.let {
                view.findViewById<TextView>(R.id.spaces2_available_drawer_start).text = it
            }
            getEndTime()?.format(Spaces2Helper.timeShowFormat())?.let {
                view.findViewById<TextView>(R.id.spaces2_available_drawer_end).text = it
            }
            isFromStandardBookingDuration = false
        }
    }

    /**
     * The single path for time changes. It stores the times, recomputes availability for each
     * type, labels and the reset button, then searches or defers, and finally recomputes the
     * working-hours shortcut. fromMap suppresses the immediate search when the drawer is closed.
     */
    fun updateTimes(
        start: ZonedDateTime,
        end: ZonedDateTime,
        fromMap: Boolean = false,
    ) {
        setStartTime(start)
        setEndTime(end)
        var startDate = start.min()
        val startTime = start.milliOfDay()
        var endDate = end.min()
        var endTime = end.milliOfDay()
        // A midnight end belongs to the previous day. For example, 10:00 to next-day 00:00 becomes
        // one day with endTime at fullMilliOfDay.
        if (endTime == 0L) {
            endDate = endDate.minusDays(1)
            endTime = end.fullMilliOfDay()
        }
        typesAdapter.enableMap.clear()
        // Multi-date mode feeds each pair from AppTime.getRanges to the adapter at the start
        // zone's midnight, using the start's time of day for both bounds. More than one pair flags
        // a non-consecutive selection.
        if (selectedDates.isNotEmpty()) {
            val ranges = AppTime.getRanges(selectedDates.map { it.toLocalDate() })
            typesAdapter.enableMap.clear()
            ranges.forEach {
                typesAdapter.updateEnableStatus(
                    it.first.atStartOfDay(start.zone),
                    it.second.atStartOfDay(start.zone),
                    startTime,
                    endTime,
                    selectedDates.size > 1
                )
            }
            typesAdapter.nonConsecutiveDateSelected(ranges.size > 1)
        } else {
            typesAdapter.nonConsecutiveDateSelected(false)
            typesAdapter.setTimes(startDate, endDate, startTime, endTime)
        }
        typesAdapter.notifyDataSetChanged()

        // The default window; the reset button shows only while the times differ from it.
        val originStart = Spaces2Helper.getDecrementDateTime()
        val originEnd = Spaces2Helper.updateEndDateTime(originStart)

        updateDateTextView(startDate, endDate)

        if (start.isEqual(originStart) && end.isEqual(originEnd!!)) {
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now).gone()
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_reset_to_now).visible()
        }
        // Passing false here keeps standard-booking times from being reported twice;
        // onRecentlyBookTimeUpdate runs on the next line anyway.
        checkStartAndEndTimeViewEnable(start, end, false)
        onRecentlyBookTimeUpdate.invoke(start, end)
        // A closed drawer searches at once unless the call came from the map. An open drawer
        // defers the search to its slide-down handler.
        if (!pickerVisible && !fromMap)
            onFilterUpdate?.invoke(
                start,
                end,
                selectedType
            )
        if (pickerVisible) {
            updateSearchWhenPickerVisible = true
        }

        var workingStartHour: Int? = null
        var workingStartMinute: Int? = null
        var workingEndHour: Int? = null
        var workingEndMinute: Int? = null

        // Working hours are "H:m" text split on ':'. They are used only when
        // AppConfig.hasStartEndTime is set. The start minute is rounded with the increment helper
        // and the end minute with the decrement helper.
        val workingHourStartTime = GlobalHelper.meeting?.workingHourStartTime
        if (!workingHourStartTime.isNullOrEmpty() && AppConfig.hasStartEndTime) {
            val array = workingHourStartTime.split(":")
            workingStartHour = array.getOrNull(0)?.toIntOrNull()
            workingStartMinute = array.getOrNull(1)?.toIntOrNull()?.run {
                Spaces2Helper.getIncrementIntervalMinute(this)
            }
        }
        val workingHourEndTime = GlobalHelper.meeting?.workingHourEndTime
        if (!workingHourEndTime.isNullOrEmpty() && AppConfig.hasStartEndTime) {
            val array = workingHourEndTime.split(":")
            workingEndHour = array.getOrNull(0)?.toIntOrNull()
            workingEndMinute = array.getOrNull(1)?.toIntOrNull()?.run {
                Spaces2Helper.getDecrementIntervalMinute(this)
            }
        }

        // The shortcut start is the start day at the working hour and minute, but never earlier
        // than the default start. For example, with 08:00 hours and a default start of 10:30 that
        // day, 10:30 is used.
        workingStartTime = getStartTime()
        workingStartTime = if (workingStartHour != null) {
            workingStartTime?.truncate2Day()?.plusHours(workingStartHour)
                ?.run {
                    if (workingStartMinute != null) {
                        this.truncate2Hours()?.plusMinutes(workingStartMinute)
                    } else {
                        this
                    }
                }?.run {
                    if (this.isAfter(originStart)) this else originStart
                } ?: originStart
        } else {
            workingStartTime?.truncate2Day()?.run {
                if (this.isAfter(originStart)) this else originStart
            } ?: originStart
        }
        // The shortcut end is the end day at the working hour and minute. Without a working end
        // hour, it is that day's fullMax(), or the end unchanged when it is exactly midnight.
        workingEndTime = getEndTime()
        workingEndTime = if (workingEndHour != null) {
            workingEndTime?.truncate2Day()?.plusHours(workingEndHour)?.run {
                if (workingEndMinute != null) {
                    this.truncate2Hours()?.plusMinutes(workingEndMinute)
                } else {
                    this
                }
            }
        } else {
            if (getEndTime()?.milliOfDay() != 0L) {
                getEndTime()?.fullMax()
            } else {
                workingEndTime
            }
        }
        // With neither working bound configured, the shortcut is dropped and hidden; otherwise
        // checkAllDayButton decides.
        if (workingStartHour == null && workingEndHour == null) {
            workingStartTime = null
            workingEndTime = null
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).gone()
        } else {
            checkAllDayButton()
        }
    }

    /**
     * Picks the date label. One single-day pair reads as Today plus the short date when it is
     * today, and as a weekday date otherwise. Both add the ordinal suffix of startDate's day. One
     * longer pair shows both ends, several pairs show the Multiple string, and no picked dates
     * falls back to the helper's format.
     */
    private fun updateDateTextView(startDate: ZonedDateTime, endDate: ZonedDateTime) {
        if (selectedDates.isNotEmpty()) {
            val ranges = AppTime.getRanges(selectedDates.map { it.toLocalDate() })
            if (ranges.size == 1) {
                if (ranges.first().first == ranges.first().second) {
                    if (selectedDates.first()
                            .isSameDay(selectedDates.last()) && selectedDates.first()
                            .isSameDay(Spaces2Helper.getDecrementDateTime())
                    ) {
                        view.findViewById<TextView>(R.id.spaces2_available_drawer_date).text =
                            BusinessApp.instance()
                                .string(R.string.Today) + ", " + startDate.format(
                                "MMM d"
                            ) + Spaces2Helper.run { startDate.dayOfMonth.delegateOrdinalAbbrev() }
                    } else {
                        view.findViewById<TextView>(R.id.spaces2_available_drawer_date).text =
                            AppTime.formatLocalDate(
                                ranges.first().first, "EEE, MMM d"
                            ) + Spaces2Helper.run {
                                startDate.dayOfMonth.delegateOrdinalAbbrev()
                            }
                    }
                } else {
                    view.findViewById<TextView>(R.id.spaces2_available_drawer_date).text =
                        AppTime.formatLocalDate(
                            ranges.first().first
                        ) + " - " + AppTime.formatLocalDate(
                            ranges.first().second
                        )
                }
            } else if (ranges.size > 1) {
                view.findViewById<TextView>(R.id.spaces2_available_drawer_date).text =
                    BusinessApp.instance().string(R.string.Multiple)
            }
        } else {
            view.findViewById<TextView>(R.id.spaces2_available_drawer_date).text =
                Spaces2Helper.dateShowFormat(startDate, endDate).first
        }
    }

    /**
     * Wires the start and end time popups; both open only outside standard-booking mode and
     * otherwise defer to the view model's popup.
     */
    private fun setupTimePicker() {
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).onClick {
            // Start time
            // The earliest bookable day and time are computed on every click.
            val defaultSt = viewModel.getStandardBookingDurationStartTime(Spaces2Helper.getDecrementDateTime())
            // The earliest bookable day and time both come from the view model's standard-booking
            // start.
            val minStartDate: ZonedDateTime = defaultSt.min()
            val minStartTime: Long = defaultSt.milliOfDay()
            if (!viewModel.getIsStandardBookingSpecific(selectingType)) {
                val startSelection = selectedDates.firstOrNull() ?: getStartTime()!!.min()
                val popup = TimerPopup(R.layout.spaces2_dropdown_timer)
                // On the earliest day, the list begins at the earliest time; on any other day it
                // begins at midnight.
                val newMinuteOfDay = if (startSelection.isSameDay(minStartDate)) {
                    minStartTime
                } else {
                    0L
                }
                // Slots are millisecond-of-day values placed on a UTC day, so the list does not
                // depend on the space's zone. The last slot is dropped from the start list.
                val startDate = newMinuteOfDay.toZonedDateTime(ZoneIds.UTC)
                val endDate = startDate.fullMax()
                val timestamps = Spaces2Helper.getAllTimeMillis(startDate, endDate)
                popup.setTimestamps(timestamps.take(timestamps.size - 1))
                popup.setFormat(Spaces2Helper.timeShowFormat())
                popup.setSelected(getStartTime()?.milliOfDay() ?: 0L)
                popup.setOnItemClickListener(PopupStartTimeListener(this))
                popup.popup(view.context).apply {
                    width = view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).measuredWidth
                    height = view.context.dimen(R.dimen.dp_150)

                    val location = IntArray(2).also { view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).getLocationOnScreen(it) }
                    // The popup opens below the field when its 150dp height fits above the
                    // navigation bar. Otherwise it opens above, offset by margin, popup height and
                    // field height.
                    val space = DeviceUtils.screenHeight - DeviceUtils.navigationBarHeight - (location[1] + view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).height)
                    val isDropDown = height < space

                    val margin = view.context.dimen(R.dimen.dp_4)
                    showAsDropDown(view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime), 0, if (isDropDown) margin
                    else (margin + height + view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_starttime).measuredHeight) * -1, Gravity.START or Gravity.BOTTOM)
                }
            } else {
                viewModel.onStandardBookingDurationPopup()
            }
        }
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).onClick {
            if (!viewModel.getIsStandardBookingSpecific(selectingType)) {
                val popup = TimerPopup(R.layout.spaces2_dropdown_timer)
                // End slots run from the start's time of day to the end of that day, with the
                // first slot dropped.
                val startDate = getStartTime()!!.milliOfDay()
                    .toZonedDateTime(ZoneIds.UTC)
                val endDate = startDate.fullMax()
                val time = Spaces2Helper.getAllTimeMillis(startDate, endDate)
                popup.setTimestamps(time.drop(1))
                popup.setFormat(Spaces2Helper.timeShowFormat())
                popup.setSelected(getEndTime()?.milliOfDay() ?: 0L)
                popup.setOnItemClickListener(PopupEndTimeListener(this))
                popup.popup(view.context).apply {
                    width = view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).measuredWidth
                    height = view.context.dimen(R.dimen.dp_150)

                    val location = IntArray(2).also { view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).getLocationOnScreen(it) }
                    val space = DeviceUtils.screenHeight - DeviceUtils.navigationBarHeight - (location[1] + view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).height)
                    val isDropDown = height < space

                    val margin = view.context.dimen(R.dimen.dp_4)
                    showAsDropDown(view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime), 0, if (isDropDown) margin
                    else (margin + height + view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_endtime).measuredHeight) * -1, Gravity.START or Gravity.BOTTOM)
                }
            } else {
                viewModel.onStandardBookingDurationPopup()
            }
        }
    }

    /**
     * Opens the date-time picker in the slide picker, bounded by the browsed type's booking limits
     * and the meeting's working hours. listener receives the applied selection before the picker
     * slides down.
     */
    private fun datePicker(listener: (Int?, ZonedDateTime?, ZonedDateTime?, Long?, Long?, List<ZonedDateTime>?) -> Unit) {
        val defaultST = viewModel.getStandardBookingDurationStartTime(Spaces2Helper.getDecrementDateTime())
        val (advanceBookingWindow, canBookIndefinitely) = selectingType.advanceBookingLimit()
        val maxReservationDays = selectingType.maxBookableLength()
        val maxReservationMill = selectingType.maxBookableHoursPerDay()
        val minDateZoned: ZonedDateTime = defaultST.min()
        // Without an advance window and without indefinite booking, dates are capped two years
        // out; otherwise the cap is the window in days.
        val maxDateZoned = if (advanceBookingWindow.isNullOrZone() && !canBookIndefinitely) {
            defaultST.plusYears(2)
        } else {
            defaultST.plusDays(advanceBookingWindow!!)
        }
        val minTimeRange = defaultST.milliOfDay()
        // A per-day limit in hours becomes milliseconds, so 8 hours gives 28,800,000; zero or null
        // means no limit.
        val maxTimeRange =
            if (maxReservationMill.isNullOrZone()) null else maxReservationMill!! * 60 * 60 * 1000L
        val dateTimeHelper =
            DateTimerView(this.basicActivity, this.viewModel.viewModelScope).showDatesPreselected(
                false
            ).minDate(minDateZoned).maxDate(maxDateZoned).maxDateRange(maxReservationDays?.toLong())
        var minTime = 0L
        var maxTime = 0L
        // "08:30" becomes 8 × 3,600,000 + 30 × 60,000 = 30,600,000 ms. An unset bound stays 0, so
        // configuring only a start gives min > max.
        if (!GlobalHelper.meeting?.workingHourStartTime.isNullOrEmpty() && AppConfig.hasStartEndTime) {
            val arrayStartTime = GlobalHelper.meeting?.workingHourStartTime?.split(":")
            val workingStartHour = arrayStartTime?.getOrNull(0)?.toIntOrNull()
            minTime = if (workingStartHour != null) (workingStartHour * 60 * 60 * 1000L) else 0
            val workingStartMinute = arrayStartTime?.getOrNull(1)?.toIntOrNull()
            if (workingStartMinute != null) minTime += (workingStartMinute * 60 * 1000).toLong()
        }
        if (!GlobalHelper.meeting?.workingHourEndTime.isNullOrEmpty() && AppConfig.hasStartEndTime) {
            val arrayEndTime = GlobalHelper.meeting?.workingHourEndTime?.split(":")
            val workingEndHour = arrayEndTime?.getOrNull(0)?.toIntOrNull()
            maxTime = if (workingEndHour != null) {
                workingEndHour * 60 * 60 * 1000L
            } else {
                0L
            }
            val workingEndMinute = arrayEndTime?.getOrNull(1)?.toIntOrNull()
            if (workingEndMinute != null) maxTime += (workingEndMinute * 60 * 1000).toLong()
        }
        // Inverted bounds raise an error only through throwWhenDebug, and neither bound is then
        // applied.
        if (minTime > maxTime) {
            throwWhenDebug("The minimum time cannot be greater than the maximum time")
        } else {
            dateTimeHelper.minTime(minTime)
            dateTimeHelper.maxTime(maxTime)
        }
        val dateTimer = dateTimeHelper
            .minTimeOfMinDate(minTimeRange).maxTimeRange(maxTimeRange).setSelectedStartEndDates(
                getStartTime(),
                getEndTime(),
                getStartTime()?.milliOfDay(),
                getEndTime()?.milliOfDay(),
                selectedDates
            ).enableNonConsecutiveDateSelection(true).setDrawerViewModel(viewModel)
            .onApplyListener { ranges, startDate, endDate, startTime, endTime, dates ->
                listener.invoke(ranges, startDate, endDate, startTime, endTime, dates)
                slidePicker?.slideDown()
            }.onCloseListener {
                slidePicker?.slideDown()
            }.onDisableDateClickListener {
                if (selectingType == null) return@onDisableDateClickListener
                val activity = view.context as BasicActivity? ?: return@onDisableDateClickListener
                val message = selectingType?.getLimitMessage(activity)
                if (message.isNullOrEmpty()) return@onDisableDateClickListener
                InfoDialog(activity).message(message).onOK().show()
            }.setOnDragDetected {
                view.setSlideEnable(!it)
                slidePicker?.enableSlide(!it)
            }
        slidePicker?.slideUp(DateTimerBuilder(dateTimer))
    }

    /**
     * Shows the working-hours shortcut only when both bounds exist and the view model allows it.
     */
    private fun checkAllDayButton() {
        if (workingStartTime != null && workingEndTime != null
            && viewModel.shouldDisableAllDayLabel()
        )
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).visible()
        else
            view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_work_time).gone()
    }

    /**
     * Replaces the recent bookings and re-evaluates them against the current times.
     */
    fun setRecentlyBook(remoteRecentlyBook: List<RecentlyEntity>) {
        recentlyEntities.clear()
        recentlyEntities.addAll(remoteRecentlyBook)
        updateRecently(
            getStartTime(),
            getEndTime(),
            getStartTime()?.milliOfDay(),
            getEndTime()?.milliOfDay()
        )
    }

    /**
     * Re-evaluates recent bookings and redraws the list, showing all entries when expanded or only
     * the first. Only entries whose active value is "true" are rechecked; an entry set to false
     * stays false until setRecentlyBook replaces the list.
     */
    private fun updateRecently(
        startDate: ZonedDateTime?, endDate: ZonedDateTime?,
        startTime: Long?, endTime: Long?,
    ) {
        recentlyEntities.forEach {
            val type = typeEntities.firstOrNull { type -> type.type == it.type }
            if (it.active.equals("true", true))
                it.active = type.isEnable(
                    startDate,
                    endDate,
                    startTime,
                    endTime
                ).toString()
        }
        val entities: ArrayList<RecentlyEntity> = recentlyEntities
        view.findViewById<RecyclerView>(R.id.spaces2_available_drawer_recently_container)
            .gone(entities.isEmpty())
        view.findViewById<LinearLayout>(R.id.spaces2_available_drawer_recently)
            .gone(entities.isEmpty())
        // The expand arrow appears only with more than one entry; with exactly one, the insert and
        // remove ranges below are empty.
        view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_recently_arrow)
            .visible(entities.size > 1)
        if (entities.isEmpty().not()) {

            if (isExpandRecently) {
                recentlyAdapter?.setEntities(entities) {
                    shouldDisableRecentlyBookedItem(it)
                }
                recentlyAdapter?.notifyItemRangeInserted(1, recentlyEntities.size - 1)
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_recently_arrow)
                    .rotateAnim(0F, 180F)
            } else {
                recentlyAdapter?.setEntities(arrayListOf(entities[0])) {
                    shouldDisableRecentlyBookedItem(it)
                }
                recentlyAdapter?.notifyItemRangeRemoved(1, recentlyEntities.size - 1)
                view.findViewById<SVGImageColorView>(R.id.spaces2_available_drawer_recently_arrow)
                    .rotateAnim(180F, 0F)
            }
            recentlyAdapter?.setDisableUntilApiFetch(false)
        }
    }

    /**
     * With more than one date picked, room or virtual bookings are disabled. If such a type is
     * applied, both type slots are cleared, so rendering the list can change the filters.
     */
    private fun shouldDisableRecentlyBookedItem(recentlyEntity: RecentlyEntity): Boolean {
        val shouldDisableRecentItemWhenMultipleDatesSelected = selectedDates.size > 1 &&
                Spaces2TypesMapping.isRoomOrVirtual(recentlyEntity.type)
        if (shouldDisableRecentItemWhenMultipleDatesSelected) {
            if (selectedType != null && selectedType?.type == recentlyEntity.type) {
                clearType()
            }
        }
        return shouldDisableRecentItemWhenMultipleDatesSelected
    }

    /**
     * For test users, the grid and lookups use the filtered list, while the view model always gets
     * the full list.
     */
    fun setTypeEntities(searchTypeEntities: List<Spaces2TypesEntity>) {
        val types = (TestUserConfig.getInstanceIfTestUser()?.filterSpacesTypes(
            searchTypeEntities
        ) ?: searchTypeEntities)

        typeEntities.clear()
        typeEntities.addAll(types)
        viewModel.setSpaceTypeEntities(searchTypeEntities)
        typesAdapter.setEntities(types)
        typesAdapter.notifyDataSetChanged()
        checkAllDayButton()
    }

    /**
     * Applies a type and browses the same type key. The browsed entity is a fresh clone from
     * typeEntities, so it has that entity's filter definitions; it is null when the key is not in
     * the list.
     */
    fun selectedType(selected: Spaces2TypesEntity?) {
        setSelectedType(selected)
        setSelectingType(
            typeEntities.firstOrNull {
                it.type == selected?.type
            }?.clone() as? Spaces2TypesEntity
        )
    }

    /**
     * Rebuilds filter nodes from the type's filters and non-null actions. Filters start checked
     * only when this type is also the applied one.
     */
    private fun updateFilters(selecting: Spaces2TypesEntity?) {
        val filters = selecting?.filters.toArrayList()
        val actions = selecting?.actions.toArrayList()
        val isSameType = selecting?.type == selectedType?.type
        val selectedItems =
            (if (isSameType) selectedType?.filters.toArrayList() else arrayListOf())
        val nodes = filterAdapterBuilder.createNodes(filters, actions.filterNotNull())
        filterAdapterBuilder.setSelected(
            isSameType,
            selectedItems,
            selectingType?.filters,
            nodes
        )
        filterAdapter.setData(nodes)
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * Returns false and shows a toast naming the first required filter of the browsed type whose
     * key is absent from filters. A null filters list passes every check.
     */
    fun filterChecker(filters: List<FilterEntity>?): Boolean {
        val filterChecker = selectingType?.filters?.firstOrNull { filter->
            filter?.required == true &&
                    filters?.none { result -> result?.key == filter.key } ?: false
        }
        if (filterChecker != null) {
            view.toast("${filterChecker.name} is required")
            return false
        }
        return true
    }

    /**
     * Clicks the indicator, so if the drawer is already open this slides it down.
     */
    fun showAvailablePicker() {
        view.findViewById<FrameLayout>(R.id.spaces2_available_drawer_indicator).performClick()
    }

    /**
     * Only a pair whose second value is true clears the type slots; the first value is not read.
     */
    fun resetFilter(value: Pair<Spaces2TypesEntity?, Boolean>?) {
        if (value?.second == true) {
            clearType()
        }
    }

    /**
     * Each slot is cleared only when set, so the grid and filter list refresh only as needed.
     */
    private fun clearType() {
        if (selectedType != null) {
            setSelectedType(null)
        }
        if (selectingType != null) {
            setSelectingType(null)
        }
    }
}
