/*
 * Builds and runs a calendar-plus-time picker for choosing booking days with a start and end time,
 * then passes the result to an apply callback. Callers set limits, preselected days, listeners and
 * an optional DrawerViewModel through chained setters, then call build. Build reads that setup
 * once to inflate the layout and wire a DateAdapter grid, drag selection, time dropdowns and the
 * buttons. Selected days live in selectedDates and selectedDateRanges, and start and end times are
 * millisecond values shown in UTC. Adapter callbacks, popups and the work-time shortcut all write
 * these shared fields and then rerun updateApplyButton, which decides whether confirm applies or
 * reports a disabled date.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughCallbacks
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode.Companion.WalkthroughShownOn
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.DateCheckType
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.isPastSelection
import com.ixrodex.widget.CButton
import com.melvetix.common.DeviceUtils
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.fullMax
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.intervalDays
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.max
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toast
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.getLocationOnScreen as locationRectOnScreen
import com.melvetix.ext.runDelayed
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.picker.date.DateAdapter
import com.melvetix.widget.picker.date.DateSelectionType
import com.melvetix.widget.picker.time.TimerPopup
import java.time.Year
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity
import com.ixrodex.utils.ext.applyDisableAlpha

/**
 * The WalkthroughCallbacks methods at the bottom all forward to walkthroughDelegate. basicActivity
 * supplies inflation, strings and the walkthrough view model, and lifecycleScope runs the apply
 * callback.
 */
class DateTimerView(val basicActivity: BasicActivity, val lifecycleScope: CoroutineScope) : WalkthroughCallbacks {

    private val walkthroughDelegate = WalkthroughDelegate()

    /**
     * Set through isMeetingTypeAndEditMode. When true, build skips the delayed calendar
     * walkthrough.
     */
    private var isEditReservation: Boolean = false

    /**
     * Upper bound for selEndTime after a new start time is picked in updateStartTime. It is the
     * milli-of-day of today's UTC max() value plus one second, the same formula build uses when it
     * moves a midnight end time back a day. It is computed once, when the object is constructed.
     */
    private val endTimeLimit = (ZonedDateTime.now(ZoneIds.UTC).max()).milliOfDay() + 1000

    /**
     * Holds each chosen day at start of day. Each adapter date change replaces its contents, and
     * confirm passes this same list object to onApplyListener.
     */
    internal val selectedDates: ArrayList<ZonedDateTime> = arrayListOf()

    /**
     * First and last chosen days, normalized through min() by the private setters. Build, the time
     * popups and the work-time shortcut read these rather than the list.
     */
    var selStartDate: ZonedDateTime? = null
        protected set
    var selEndDate: ZonedDateTime? = null
        protected set
    /**
     * Start and end times as milliseconds that every label and popup reads in UTC, so 9:00 is
     * 32,400,000. updateStartTime may overwrite the end whenever a new start is picked.
     */
    var selStartTime: Long? = null
        internal set
    var selEndTime: Long? = null
        internal set

    private var maxDate: ZonedDateTime? = null
    private var minDate: ZonedDateTime? = null
    /**
     * Day-count and duration limits that updateApplyButton checks on each range. A null value, or
     * one for which isNullOrZone is true, turns its check off.
     */
    private var maxDateRange: Long? = null
    private var maxTimeRange: Long? = null
    /**
     * Working-hours bounds from minTime and maxTime. The work-time row copies them into the
     * selection and is shown only when neither is isNullOrZone.
     */
    private var minWorkTime: Long? = 0
    private var maxWorkTime: Long? = null
    /**
     * Earliest allowed start time on the minDate day. It starts the start-time list on that day,
     * keeps the apply button disabled for earlier starts, and makes updateStartTime move the
     * adapter's minDate forward a day.
     */
    private var minTimeOfMinDate: Long? = 0

    /**
     * Holds one DateRange per block of chosen days, each carrying the current times. Confirm sends
     * its size as the first apply argument.
     */
    var selectedDateRanges: ArrayList<DateRange> = arrayListOf()

    /**
     * Callbacks
     */
    var onDatesChanged: (() -> Unit) = {}
        protected set
    var onDisableDateClickListener: (() -> Unit) = {}
        protected set
    var onTimeChanged: (() -> Unit) = {}
        protected set

    var onDragListener: ((isDetected: Boolean) -> Unit) = {}
        protected set

    /**
     * The arguments are the range count, start day, end day, start time, end time and the selected
     * days list. The confirm button invokes it inside lifecycleScope.
     */
    internal var onApplyListener: (
        Int,
        ZonedDateTime?, ZonedDateTime?, Long?, Long?, List<ZonedDateTime>,
    ) -> Unit =
        { _, _, _, _, _, _ -> }

    var onCloseListener: () -> Unit = {}
    var onCancelListener: () -> Unit = {}


    /**
     * Config fields
     */
    private var isRoomOrVirtualMeeting: Boolean = false

    /**
     * Read during build. It shows the title only when true and picks MultipleNonConsecutive over
     * MultipleConsecutive, so it must be set before build.
     */
    var enableNonconsecutiveDateSelection: Boolean = false
    /**
     * Only setSelectedStartEndDates reads this, and only when no explicit day list is given. False
     * leaves selectedDates empty while still setting the start and end days.
     */
    var showDatesPreSelected: Boolean = true

    /**
     * Mirrors the apply button state written by updateApplyButton. Confirm uses it to choose
     * between the disabled-date callback and apply.
     */
    private var isDisabled: Boolean = false

    /**
     * View fields
     */
    private var viewModel: DrawerViewModel? = null

    fun isMeetingTypeAndEditMode(
        isMeeting: Boolean,
        isEdit: Boolean,
    ): DateTimerView {
        this.isRoomOrVirtualMeeting = isMeeting
        this.isEditReservation = isEdit
        return this
    }

    /**
     * Replaces the selection with the given days. It builds one DateRange per pair that
     * AppTime.getRanges returns, at start of day in the meeting zone, and copies selStartTime and
     * selEndTime as they are now. That is why setSelectedStartEndDates stores the times first.
     * Start and end days come from the first and last list entries, so the list must not be empty,
     * because first() throws on empty.
     */
    fun setSelectedDates(selectedDates: List<ZonedDateTime>): DateTimerView {
        clearSelectedDates()
        this.selectedDates.addAll(selectedDates)
        val selectedDatesLocal = selectedDates.map { it.toLocalDate() }
        // To handle list of multiple dates selected
        AppTime.getRanges(selectedDatesLocal).forEach {
            selectedDateRanges.add(
                DateRange(
                    selStartDate = it.first.atStartOfDay(GlobalHelper.meeting.getZoneId()),
                    selEndDate = it.second.atStartOfDay(GlobalHelper.meeting.getZoneId()),
                    selStartTime = selStartTime,
                    selEndTime = selEndTime,
                ),
            )
        }

        // Uses list order, not date order, to pick the start and end days.
        selStartDate(this.selectedDates.first())
        selEndDate(this.selectedDates.last())

        return this
    }

    fun clearSelectedDates() {
        selectedDates.clear()
        selectedDateRanges.clear()
    }

    /**
     * Stores the times before anything else. A non-empty day list is handed to setSelectedDates.
     * Otherwise, when both ends are given, it clears the selection and, if showDatesPreSelected is
     * set, fills every day from start to end inclusive in the start's zone, so the 3rd to the 5th
     * gives three entries. That branch leaves selectedDateRanges empty, and confirm later adds one
     * range built from the sel fields. With neither input, only the times change.
     */
    fun setSelectedStartEndDates(
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
        startTime: Long?,
        endTime: Long?,
        dates: List<ZonedDateTime>,
    ): DateTimerView {
        selStartTime(startTime)
        selEndTime(endTime)

        if (dates.isNotEmpty()) {
            return setSelectedDates(dates)
        } else if (startDate != null && endDate != null) {
            clearSelectedDates()
            // Lay down date sequence and preselect from startDate to endDate
            if (showDatesPreSelected) {
                var cur = startDate.toLocalDate()
                val end = endDate.toLocalDate()

                // !isAfter makes the end day inclusive. A start after the end adds nothing.
                while (!cur.isAfter(end)) {
                    // This is looping by date, so increment days
                    this.selectedDates.add(cur.atStartOfDay(startDate.zone))
                    cur = cur.plusDays(1)
                }
            }
            selStartDate(startDate)
            selEndDate(endDate)
        }

        return this
    }

    fun enableNonConsecutiveDateSelection(enableNonconsecutiveDateSelection: Boolean): DateTimerView {
        this.enableNonconsecutiveDateSelection = enableNonconsecutiveDateSelection
        return this
    }

    fun showDatesPreselected(showSelectedDates: Boolean): DateTimerView {
        this.showDatesPreSelected = showSelectedDates
        return this
    }

    /**
     * Stored through the same min() normalization as the selected days. Build hands it to the
     * adapter and uses it to limit backward navigation.
     */
    fun minDate(minDate: ZonedDateTime?): DateTimerView {
        this.minDate = minDate?.min()
        return this
    }

    /**
     * Passed to the adapter in build. The forward year and month arrows do not consult it.
     */
    fun maxDate(maxDate: ZonedDateTime?): DateTimerView {
        this.maxDate = maxDate?.min()
        return this
    }

    fun maxDateRange(maxDateRange: Long?): DateTimerView {
        this.maxDateRange = maxDateRange
        return this
    }

    /**
     * The input is a millisecond time read in UTC and passed through
     * Spaces2Helper.getDecrementDateTime before it is stored. maxTime and minTimeOfMinDate take
     * the same path.
     */
    fun minTime(minTime: Long): DateTimerView {
        val currentVal = minTime.toZonedDateTime(ZoneIds.UTC)
        val finalVal = Spaces2Helper.getDecrementDateTime(currentVal)
        this.minWorkTime = finalVal.toEpochMilli()
        return this
    }

    fun maxTime(maxTime: Long): DateTimerView {
        val currentVal = maxTime.toZonedDateTime(ZoneIds.UTC)
        val finalVal = Spaces2Helper.getDecrementDateTime(currentVal)
        this.maxWorkTime = finalVal.toEpochMilli()
        return this
    }

    fun maxTimeRange(maxTimeRange: Long?): DateTimerView {
        this.maxTimeRange = maxTimeRange
        return this
    }

    fun minTimeOfMinDate(minTimeOfMinDate: Long?): DateTimerView {
        // A null argument becomes 0 before conversion, so the field holds a value after any call.
        val currentVal = (minTimeOfMinDate ?: 0L).toZonedDateTime(ZoneIds.UTC)
        val finalVal = Spaces2Helper.getDecrementDateTime(currentVal)
        this.minTimeOfMinDate = finalVal.toEpochMilli()
        return this
    }

    private fun selStartDate(date: ZonedDateTime?): DateTimerView {
        selStartDate = date?.min()
        return this
    }

    private fun selEndDate(date: ZonedDateTime?): DateTimerView {
        selEndDate = date?.min()
        return this
    }

    private fun selStartTime(time: Long?): DateTimerView {
        selStartTime = time
        return this
    }

    private fun selEndTime(time: Long?): DateTimerView {
        selEndTime = time
        return this
    }

    fun setDrawerViewModel(viewModel: DrawerViewModel): DateTimerView {
        this.viewModel = viewModel
        return this
    }

    fun onApplyListener(
        listener: (
            Int,
            ZonedDateTime?, ZonedDateTime?, Long?, Long?, List<ZonedDateTime>,
        ) -> Unit,
    ): DateTimerView {
        this.onApplyListener = listener
        return this
    }

    fun onCloseListener(listener: () -> Unit): DateTimerView {
        this.onCloseListener = listener
        return this
    }

    fun onCancelListener(listener: () -> Unit): DateTimerView {
        this.onCancelListener = listener
        return this
    }

    fun onDatesChanged(listener: () -> Unit): DateTimerView {
        this.onDatesChanged = listener
        return this
    }

    fun onDisableDateClickListener(listener: () -> Unit): DateTimerView {
        this.onDisableDateClickListener = listener
        return this
    }

    fun onTimeChanged(listener: () -> Unit): DateTimerView {
        this.onTimeChanged = listener
        return this
    }

    fun setOnDragDetected(onDragDetected: ((isDetected: Boolean) -> Unit)): DateTimerView {
        onDragListener = onDragDetected
        return this
    }

    /**
     * Gives the view model a fresh random batchId, so the adapter's next date change cannot match
     * it and starts a new range list. It then copies the current times into every existing range
     * before notifying onTimeChanged. Every time edit in build ends here.
     */
    fun invokeOnTimeChangedCallback() {
        if (viewModel != null) { viewModel?.batchId = UUID.randomUUID().toString() }
        selectedDateRanges.forEach {
            it.selStartTime = selStartTime
            it.selEndTime = selEndTime
        }
        onTimeChanged()
    }

    /**
     * Inflates the picker into parent without attaching it, or through the activity when parent is
     * null. Configuration must come first, because minDate, maxDate, the title and the initial
     * month are copied into the views here. Listeners created here read the shared fields when
     * each event arrives.
     */
    fun build(parent: ViewGroup?): View {
        val view =
            parent?.inflate(R.layout.spaces2_datetimer_picker, false)
                ?: basicActivity.inflate(R.layout.spaces2_datetimer_picker, null, false)

        val title = view.findViewById<TextView>(R.id.spaces2_timer_title)
        title.gone(!enableNonconsecutiveDateSelection)

        // Both the close icon and the drag indicator dismiss through onCloseListener.
        view.findViewById<SVGImageColorView>(R.id.spaces2_timer_close).onClick { onCloseListener() }
        view.findViewById<FrameLayout>(R.id.spaces2_timer_indicator).onClick { onCloseListener() }

        view.findViewById<CButton>(R.id.spaces2_timer_date_cancel)
            .onClick { onCancelListener() }

        // Bind the dateTimePicker
        val mDateAdapter = DateAdapter()

        mDateAdapter.allowInteractionsOnDisabledDates = true

        // The meeting zone matches the zone setSelectedDates uses for its ranges, and the adapter
        // callback converts its days back with it.
        mDateAdapter.zoneId = GlobalHelper.meeting.getZoneId()

        /**
         * Update year label after adapter changed
         */
        mDateAdapter.onYearChanged = {
            view.findViewById<TextView>(R.id.spaces2_timer_years).text = it.toString()
        }

        /**
         * Update month label after adapter changed
         */
        mDateAdapter.onMonthChanged = {
            view.findViewById<TextView>(R.id.spaces2_timer_month).text = it.toString()
        }

        // Selection touches are handled on the drag container. handleDragTouch finds the grid cell
        // under each point, so taps and drags share one path.
        view.findViewById<View>(R.id.spaces2_timer_date_picker_drag_container)
            .setOnTouchListener { _, motionEvent ->
                handleDragTouch(
                    view,
                    mDateAdapter,
                    motionEvent,
                )
            }

        view.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container)
            .apply {
                // Seven columns, one per weekday.
                layoutManager = GridLayoutManager(view.context, 7)
                adapter = mDateAdapter
            }

        view.findViewById<ImageView>(R.id.spaces2_timer_years_previous).onClick {
            // With a minDate, the arrow asks isPastSelection about the displayed year against
            // minDate and moves back only on a false answer. Without one, it always moves.
            if (minDate != null) {
                isPastSelection(
                    mDateAdapter.selectedYearMonth,
                    DateCheckType.CHECK_IS_PAST_YEAR,
                    minDate!!,
                ) { isPast ->
                    if (!isPast) updateYear(mDateAdapter, -1)
                }
            } else {
                updateYear(mDateAdapter, -1)
            }
        }

        view.findViewById<ImageView>(R.id.spaces2_timer_years_forward).onClick {
            // Forward navigation has no upper bound here.
            updateYear(mDateAdapter, 1)
        }

        view.findViewById<SVGImageColorView>(R.id.spaces2_timer_month_forward).onClick {
            updateMonth(mDateAdapter, 1)
        }

        view.findViewById<SVGImageColorView>(R.id.spaces2_timer_month_previous).onClick {
            if (minDate != null) {
                isPastSelection(
                    mDateAdapter.selectedYearMonth,
                    DateCheckType.CHECK_IS_PAST_MONTH,
                    minDate!!,
                ) { isPast ->
                    if (!isPast) updateMonth(mDateAdapter, -1)
                }
            } else {
                updateMonth(mDateAdapter, -1)
            }
        }

        /**
         * Assign defaults values
         */

        if (selStartDate != null) {
            // The grid opens on the month of the first selected day, otherwise of minDate,
            // otherwise of today in the adapter zone.
            mDateAdapter.year = Year.of(selStartDate!!.year)
            mDateAdapter.month = selStartDate!!.month
        } else {
            val today = (minDate ?: ZonedDateTime.now(mDateAdapter.zoneId))
            mDateAdapter.year = Year.of(today.year)
            mDateAdapter.month = today.month
        }

        // A multi-day selection ending at time 0 is treated as ending at the previous day's close.
        // The end day moves back one, and the end time becomes that day's max() milli-of-day plus
        // one second. For example, the 3rd to the 5th at 0 becomes the 3rd to the 4th. It throws
        // only when the end, moved back, falls before the start.
        if (!selStartDate.isSameDay(selEndDate) && selEndTime == 0L) {
            selEndDate = selEndDate!!.minusDays(1)
            if (selEndDate!!.isBefore(selStartDate!!)) {
                throw RuntimeException("end time can not be zero")
            } else {
                selEndTime = selEndDate!!.max().milliOfDay() + 1000
            }
        }

        // Chooses single or multiple day selection on the main thread once getTypes returns, later
        // than the rest of build. Single applies when every type reports maxBookableLength 1, with
        // null counted as 0; an empty list also passes all(). Otherwise it falls back to
        // maxDateRange being 1. A null entity counts as false.
        GlobalScope.launch(Dispatchers.Main) {
            var maxBookableLength =
                Spaces2Api.getTypes().toApiEntity()?.all {
                    (it.maxBookableLength() ?: 0) == 1
                } ?: false
            if (!maxBookableLength)
                maxBookableLength = maxDateRange == 1L
            if (maxBookableLength) {
                enableSingleDaySelection(mDateAdapter, view)
            } else {
                enableMultipleDaySelection(mDateAdapter, view)
            }
        }

        // The stored days go into the adapter before its change callback is attached.
        mDateAdapter.updateSelected(selectedDates)
        // Each adapter change replaces the selected days and the start and end days with the
        // adapter's selection, at start of day in the adapter zone. It then refreshes the apply
        // button, notifies onDatesChanged, records the range, and refreshes the time labels
        // without recomputing the end.
        mDateAdapter.onDatesChanged = { batchId, selectedDateRangeItem, selectedDateItems, selectionType ->
            Log.d("Breadcrumbs", "onDatesChanged: $batchId, $selectedDateRangeItem, $selectedDateItems, $selectionType")

            selectedDates.clear()
            selectedDates.addAll(selectedDateItems.map { it.atStartOfDay(mDateAdapter.zoneId) })

            selStartDate = selectedDateRangeItem.firstOrNull()?.atStartOfDay(mDateAdapter.zoneId)
            selEndDate = selectedDateRangeItem.lastOrNull()?.atStartOfDay(mDateAdapter.zoneId)

            updateApplyButton(view, mDateAdapter)
            onDatesChanged()

            // Start a new set of ranges when the batch changes, then add this range
            if (!(viewModel != null && viewModel?.batchId == batchId)) {
                selectedDateRanges.clear()
                // Adopting the adapter's id lets later changes in the same batch append ranges
                // instead of clearing them.
                viewModel?.batchId = batchId
            }
            selectedDateRanges.add(
                DateRange(
                    selStartDate = selStartDate,
                    selEndDate = selEndDate,
                    selStartTime = selStartTime,
                    selEndTime = selEndTime,
                ),
            )

            updateStartTime(view, true, mDateAdapter)
        }

        mDateAdapter.onDisableDateClickListener = {
            onDisableDateClickListener()
        }

        minDate?.let {
            mDateAdapter.minDate = it
        }
        maxDate?.let {
            mDateAdapter.maxDate = it
        }

        // Redraws the days so the new min and max limits take effect.
        mDateAdapter.notifyUpdateDaysOfMonth()

        // Fills the labels from preset times. isInit true keeps the preset end time instead of
        // deriving it from the start.
        if (selStartTime != null) {
            updateStartTime(view, true, mDateAdapter)
        }

        if (selEndTime != null) {
            updateEndTime(view)
        }

        view.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout).onClick {
            // In standard-booking mode, times come from the view model's duration popup instead of
            // a free list.
            if (viewModel != null && viewModel?.getIsStandardBookingSpecific() == true) {
                viewModel?.onStandardBookingDurationPopup()
            } else {
                if (selStartDate == null) {
                    view.toast("Please select the date first!")
                    return@onClick
                }
                // Times are listed for the first selected day, falling back to selStartDate.
                val dayStart = (selectedDates.firstOrNull() ?: selStartDate)

                val popup2 = TimerPopup(R.layout.spaces2_dropdown_timer)

                // On the minDate day the list starts at minTimeOfMinDate, and on any other day it
                // starts at 0.
                val dubaiStartTime = if (dayStart.isSameDay(minDate)) {
                    minTimeOfMinDate ?: 0L
                } else {
                    0L
                }

                val startDay = dubaiStartTime.toZonedDateTime(ZoneIds.UTC)

                val newDateTime = startDay.fullMax()

                // Slots run from that start to fullMax of the same UTC day, as produced by
                // Spaces2Helper.getAllTimeMillis. The last slot is dropped so a chosen start
                // always leaves a later slot for the end.
                val newInterval =
                    Spaces2Helper.getAllTimeMillis(startDay, newDateTime)

                popup2.timestamps =
                    newInterval.take(newInterval.size - 1)

                popup2.format = Spaces2Helper.timeShowFormat()
                // -1L matches no slot, since every listed slot is at least 0, so nothing is
                // highlighted before a start is chosen.
                popup2.selected = selStartTime ?: -1L
                // A pick derives a new end time through updateStartTime with isInit false. It then
                // rechecks the apply button and starts a new range batch.
                popup2.onItemClickListener = { time ->
                    selStartTime = time
                    updateStartTime(view, false, mDateAdapter)
                    updateApplyButton(view, mDateAdapter)
                    invokeOnTimeChangedCallback()
                }

                val pop = popup2.popup(view.context)
                pop.width =
                    view.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout).measuredWidth
                pop.height = view.context.dimen(R.dimen.dp_150)
                // The popup opens above the row when its bottom plus the popup height would reach
                // the usable screen height. For example, a row ending at 1800 px with a 450 px
                // popup, on a 2340 px screen with a 126 px navigation bar, gives 2250 ≥ 2214, so
                // it opens above. It is then offset upward by the popup height, the row height and
                // 4dp; otherwise it sits 4dp below.
                val showAsTop =
                    view.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout)
                        .locationRectOnScreen().bottom + pop.height >= DeviceUtils.screenHeight - DeviceUtils.navigationBarHeight
                val yPos =
                    if (showAsTop) {
                        (
                            -1 *
                                (
                                    pop.height + view.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout).measuredHeight +
                                        view.context.dimen(R.dimen.dp_4)
                                    )
                            )
                    } else {
                        view.context.dimen(R.dimen.dp_4)
                    }
                pop.showAsDropDown(
                    view.findViewById(R.id.spaces2_timer_date_starttime_layout), 0,
                    yPos, Gravity.START or Gravity.BOTTOM,
                )
            }
        }
        view.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout).onClick {
            if (viewModel != null && viewModel?.getIsStandardBookingSpecific() == true) {
                viewModel?.onStandardBookingDurationPopup()
            } else {
                // An end list needs a start time, because its slots are built from it.
                if (selStartTime == null) {
                    view.toast("Please select the start time first!")
                    return@onClick
                }
                val popup2 = TimerPopup(R.layout.spaces2_dropdown_timer)

                // Slots run from the start time to the end of that UTC day. The first slot is
                // dropped so the end is always after the start.
                val newDateTime = selStartTime!!.toZonedDateTime(ZoneIds.UTC).fullMax()
                popup2.timestamps =
                    Spaces2Helper.getAllTimeMillis(selStartTime!!.toZonedDateTime(ZoneIds.UTC), newDateTime)
                        .drop(1)
                popup2.format = Spaces2Helper.timeShowFormat()
                popup2.selected = selEndTime ?: -1L
                popup2.onItemClickListener = { time ->
                    selEndTime = time
                    updateEndTime(view)
                    updateApplyButton(view, mDateAdapter)
                    invokeOnTimeChangedCallback()
                }

                val pop = popup2.popup(view.context)
                pop.width =
                    view.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout).measuredWidth
                pop.height = view.context.dimen(R.dimen.dp_150)
                val showAsTop =
                    view.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout)
                        .locationRectOnScreen().bottom + pop.height >= DeviceUtils.screenHeight - DeviceUtils.navigationBarHeight
                val yPos =
                    if (showAsTop) {
                        (
                            -1 *
                                (
                                    pop.height + view.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout).measuredHeight +
                                        view.context.dimen(R.dimen.dp_4)
                                    )
                            )
                    } else {
                        view.context.dimen(R.dimen.dp_4)
                    }
                pop.showAsDropDown(
                    view.findViewById(R.id.spaces2_timer_date_endtime_layout), 0,
                    yPos, Gravity.START or Gravity.BOTTOM,
                )
            }
        }

        view.findViewById<LinearLayout>(R.id.spaces2_timer_date_work_time_layout).onClick {
            // On the minDate day the start is the later of minTimeOfMinDate and minWorkTime. With
            // minWorkTime at 8:00 and minTimeOfMinDate at 10:00, that gives 10:00. The end is
            // maxWorkTime, or the whole of selStartDate's day when maxWorkTime is isNullOrZone;
            // that fallback needs a selected start day.
            selStartTime = if (selStartDate.isSameDay(minDate)) max(
                minTimeOfMinDate ?: 0L,
                minWorkTime ?: 0L,
            ) else minWorkTime ?: 0L
            selEndTime =
                if (!maxWorkTime.isNullOrZone()) maxWorkTime!! else selStartDate!!.fullMilliOfDay()

            updateStartTime(view, true, mDateAdapter)
            updateEndTime(view)

            updateApplyButton(view, mDateAdapter)

            invokeOnTimeChangedCallback()
        }

        view.findViewById<CButton>(R.id.spaces2_timer_date_confirm).onClick {
            // When apply is disabled, confirm only reports a disabled date, and only if some day
            // is selected. With no days it does nothing.
            if (isDisabled) {
                if (selectedDates.isNotEmpty()) {
                    onDisableDateClickListener()
                }
            } else {
                // Selections made without the adapter callback, such as preset start and end days,
                // get a single range from the sel fields so the count is never 0.
                if (selectedDateRanges.size == 0) {
                    selectedDateRanges.add(
                        DateRange(
                            selStartDate = selStartDate,
                            selEndDate = selEndDate,
                            selStartTime = selStartTime,
                            selEndTime = selEndTime,
                        ),
                    )
                }
                // The apply callback runs as a coroutine on lifecycleScope rather than inline in
                // the click handler.
                lifecycleScope.launch {
                    onApplyListener.invoke(
                        selectedDateRanges.size,
                        selStartDate,
                        selEndDate,
                        selStartTime,
                        selEndTime,
                        selectedDates,
                    )
                }
            }
        }

        // In standard-booking mode the time rows are dimmed, and their clicks open the view
        // model's duration popup instead.
        if (viewModel != null && viewModel?.getIsStandardBookingSpecific() == true) {
            view.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout)
                .applyDisableAlpha(true)
            view.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout)
                .applyDisableAlpha(true)
        } else {
            view.findViewById<LinearLayout>(R.id.spaces2_timer_date_starttime_layout)
                .applyDisableAlpha(false)
            view.findViewById<LinearLayout>(R.id.spaces2_timer_date_endtime_layout)
                .applyDisableAlpha(false)
        }

        // The calendar walkthrough is shown only for new reservations, after a 400 ms delay.
        if (!isEditReservation) {
            runDelayed(400) {
                showWalkthrough(basicActivity, view)
            }
        }

        return view
    }

    /**
     * Drag state shared by handleDragTouch and processPosition. -1 means no cell, and
     * previousRange is the span of adapter indices currently selected by this drag.
     */
    var firstPositionSelected = -1
    var lastPositionSelected = -1
    var previousRange = Pair(-1, -1)

    /**
     * Returns true for every event, so this view keeps receiving the rest of the gesture after
     * ACTION_DOWN. DOWN records the start cell, MOVE extends the range, and UP or CANCEL turns a
     * press without movement into a single-date tap and resets the state.
     */
    private fun handleDragTouch(view: View, mDateAdapter: DateAdapter, motionEvent: MotionEvent): Boolean {
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container)
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(
                    "Breadcrumbs",
                    "Event action = ${motionEvent.action}: ${getMotionEventName(motionEvent.action)}",
                )
                // Keeps the parent from intercepting the gesture while a selection may be in
                // progress.
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)

                // Send notice to callback that dragging started
                onDragListener(true)

                val underlyingChild = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                if (underlyingChild != null) {
                    val underlyingChildPosition = recyclerView.getChildAdapterPosition(underlyingChild)
                    if (underlyingChildPosition != RecyclerView.NO_POSITION) {
                        val date = mDateAdapter.getDateAtIndex(underlyingChildPosition)
                        Log.d("Breadcrumbs", "Got new date at $date position: $underlyingChildPosition")

                        // If the adapter allows us, start the drag selection here
                        if (mDateAdapter.shouldUpdateDate(date)) {
                            firstPositionSelected = underlyingChildPosition
                        } else {
                            onDisableDateClickListener()
                            Log.d("Breadcrumbs", "$date Date is disabled")
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d(
                    "Breadcrumbs",
                    "Event action = ${motionEvent.action}: ACTION_UP / ACTION_CANCEL",
                )

                // A press released without reaching another enabled cell counts as a tap and
                // selects that single date.
                if (firstPositionSelected != -1 && lastPositionSelected == -1) {
                    val date = mDateAdapter.getDateAtIndex(firstPositionSelected)
                    mDateAdapter.updateSingleDate(date)
                }

                // Stop drag
                recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                // Resetting to -1 keeps the next gesture from extending or repainting this one's
                // range.
                lastPositionSelected = -1
                firstPositionSelected = -1
                previousRange = Pair(-1, -1)
                onDragListener(false)
            }

            MotionEvent.ACTION_MOVE -> {
                Log.d(
                    "Breadcrumbs",
                    "Event action = ${motionEvent.action}: ${getMotionEventName(motionEvent.action)}",
                )

                // Requested again on every move so the parent still cannot take the gesture.
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)

                val underlyingChild = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                if (underlyingChild != null) {
                    val underlyingChildPosition = recyclerView.getChildAdapterPosition(underlyingChild)

                    processPosition(underlyingChildPosition, mDateAdapter)
                }
            }
        }

        return true
    }

    /**
     * Turns the cell under the finger into a range from the start cell. If the range differs from
     * the one last painted, it unselects the old span in the adapter and selects the new one. For
     * example, a start at 10 and a move to 12 paints 10..12; a move back to 8 removes 10..12 and
     * paints 8..10. Cells without an adapter position, repeats of the last cell and disabled days
     * change nothing.
     */
    private fun processPosition(
        underlyingChildPosition: Int,
        mDateAdapter: DateAdapter,
    ) {
        if (firstPositionSelected == -1) {
            return
        }

        // A child with no adapter position is skipped.
        if (underlyingChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        if (underlyingChildPosition == lastPositionSelected) {
            return
        }

        // Moving back onto the start cell keeps the last painted range, and lastPositionSelected
        // stays set, so the release is not treated as a tap.
        if (underlyingChildPosition == firstPositionSelected) {
            return
        }

        val date = mDateAdapter.getDateAtIndex(underlyingChildPosition)
        Log.d("Breadcrumbs", "Got new date at $date position: $underlyingChildPosition")

        // If the adapter allows us, update the date range
        if (mDateAdapter.shouldUpdateDate(date)) {
            lastPositionSelected = underlyingChildPosition

            val newStart = min(firstPositionSelected, underlyingChildPosition)
            // lastPositionSelected was just set to the current position, so this is the larger of
            // the two ends.
            val newEnd = max(firstPositionSelected, lastPositionSelected)
            val newRange = Pair(newStart, newEnd)

            // Check if this is an actually new range
            if (previousRange != newRange) {
                Log.d("Breadcrumbs", "Detected a new date range.")
                // This range hasn't been processed before, so let's process it now

                val oldStart = previousRange.first
                val oldEnd = previousRange.second

                val newStart = newRange.first
                val newEnd = newRange.second

                // Remove old range
                if (oldStart != -1 && oldEnd != -1) {
                    val oldRangeStartDate = mDateAdapter.getDateAtIndex(oldStart)
                    val oldRangeEndDate = mDateAdapter.getDateAtIndex(oldEnd)
                    Log.d("Breadcrumbs", "Removing old range: $oldRangeStartDate to $oldRangeEndDate")

                    mDateAdapter.updateDateRange(
                        oldRangeStartDate,
                        oldRangeEndDate,
                        false,
                    )
                }

                // Add new range
                val startDate = mDateAdapter.getDateAtIndex(newStart)
                val endDate = mDateAdapter.getDateAtIndex(newEnd)
                Log.d("Breadcrumbs", "Applying new range: $startDate to $endDate")

                mDateAdapter.updateDateRange(
                    startDate,
                    endDate,
                    true,
                )

                // Update the current range
                previousRange = newRange
            }
        } else {
            Log.d("Breadcrumbs", "$date Date is disabled")
        }
    }

    /**
     * Used only to label touch actions in the debug log.
     */
    fun getMotionEventName(action: Int): String {
        return when (action) {
            MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
            MotionEvent.ACTION_UP -> "ACTION_UP"
            MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
            MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
            MotionEvent.ACTION_OUTSIDE -> "ACTION_OUTSIDE"
            MotionEvent.ACTION_POINTER_DOWN -> "ACTION_POINTER_DOWN"
            MotionEvent.ACTION_POINTER_UP -> "ACTION_POINTER_UP"
            MotionEvent.ACTION_HOVER_MOVE -> "ACTION_HOVER_MOVE"
            MotionEvent.ACTION_SCROLL -> "ACTION_SCROLL"
            MotionEvent.ACTION_HOVER_ENTER -> "ACTION_HOVER_ENTER"
            MotionEvent.ACTION_HOVER_EXIT -> "ACTION_HOVER_EXIT"
            MotionEvent.ACTION_BUTTON_PRESS -> "ACTION_BUTTON_PRESS"
            MotionEvent.ACTION_BUTTON_RELEASE -> "ACTION_BUTTON_RELEASE"
            else -> "UNKNOWN_ACTION"
        }
    }

    /**
     * Chooses consecutive or non-consecutive multi-day mode from
     * enableNonconsecutiveDateSelection, tells the view model the selection is not single-day and
     * shows the daily label. It then refreshes the button and labels, because the asynchronous
     * check in build calls it after the first refresh.
     */
    fun enableMultipleDaySelection(mDateAdapter: DateAdapter, view: View) {
        mDateAdapter.dateSelectionType =
            if (enableNonconsecutiveDateSelection) DateSelectionType.MultipleNonConsecutive else DateSelectionType.MultipleConsecutive

        viewModel?.setIsSingleDay(false)
        view.findViewById<TextView>(R.id.spaces2_timer_date_picker_daily).visible()
        updateApplyButton(view, mDateAdapter)
        updateStartTime(view, true, mDateAdapter)
    }

    /**
     * invisible keeps the daily label's space in the layout, unlike gone.
     */
    fun enableSingleDaySelection(mDateAdapter: DateAdapter, view: View) {
        mDateAdapter.dateSelectionType = DateSelectionType.Single

        viewModel?.setIsSingleDay(true)

        view.findViewById<TextView>(R.id.spaces2_timer_date_picker_daily).invisible()
        updateApplyButton(view, mDateAdapter)
        updateStartTime(view, true, mDateAdapter)
    }

    /**
     * Refreshes the start label and keeps dependent state consistent. In standard-booking mode
     * both times are first derived from the view model's defaults for the selected days. When
     * isInit is false, the end is recomputed from the new start by
     * Spaces2Helper.updateEndDateTime. The adapter's earliest day and the work-time row visibility
     * are then updated.
     */
    internal fun updateStartTime(mView: View, isInit: Boolean, adapter: DateAdapter) {
        if (viewModel != null && viewModel?.getIsStandardBookingSpecific() == true) {
            viewModel?.let { model ->
                val (defaultStart, defaultEnd) = model.getDefaultZDateTime(selStartDate, selEndDate)
                val (start, end) = model.getStartEndZoneDateTime(
                    defaultStart,
                    defaultEnd,
                )
                selStartTime = start?.milliOfDay()
                selEndTime = end?.milliOfDay()
                updateEndTime(mView)
            }
        }

        selStartTime?.let {
            val content = AppTime.format(it, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
            val startTimeView = mView.findViewById<TextView>(R.id.spaces2_timer_date_starttime)
            startTimeView.text = content
        }
        if (!isInit) {
            // The previous end, or the start when none is set, is the basis. The result is capped
            // at endTimeLimit so it cannot pass the day's end formula.
            val dubaiStartTime = selStartTime!!.toZonedDateTime(ZoneIds.UTC)
            val dubaiEndTime = Spaces2Helper.updateEndDateTime(
                dubaiStartTime,
                (selEndTime ?: selStartTime!!).toZonedDateTime(
                    ZoneIds.UTC,
                ),
            )
            selEndTime = min(dubaiEndTime!!.toEpochMilli(), endTimeLimit)
            updateEndTime(mView)
        }

        if (selStartTime != null && minTimeOfMinDate != null && minDate != null) {
            // A start earlier than minTimeOfMinDate cannot be booked on minDate itself. With
            // minTimeOfMinDate at 10:00 and a 9:00 start, the earliest selectable day becomes the
            // next day.
            if (selStartTime!! < minTimeOfMinDate!!) {
                adapter.minDate = minDate?.plusDays(1)
            } else {
                adapter.minDate = minDate
            }
            adapter.notifyUpdateDaysOfMonth()
        }

        // `!= false` is also true when there is no view model, so in that case only the work times
        // and the meeting flag decide.
        if (!minWorkTime.isNullOrZone() && !maxWorkTime.isNullOrZone() &&
            viewModel?.shouldDisableAllDayLabel() != false && !isRoomOrVirtualMeeting
        ) {
            mView.findViewById<LinearLayout>(R.id.spaces2_timer_date_work_time_layout).visible()
        } else {
            mView.findViewById<LinearLayout>(R.id.spaces2_timer_date_work_time_layout).gone()
        }
    }

    /**
     * selEndTime must be set; callers reach this only after assigning an end.
     */
    internal fun updateEndTime(mView: View) {
        val content = AppTime.format(selEndTime!!, Spaces2Helper.timeShowFormat(), ZoneIds.UTC)
        val endTimeView = mView.findViewById<TextView>(R.id.spaces2_timer_date_endtime)
        endTimeView.text = content
    }

    /**
     * Keeps the displayed month and shifts only the year of the adapter's current year-month, then
     * redraws. It always returns true.
     */
    internal fun updateYear(mDateAdapter: DateAdapter, inc: Long): Boolean {
        val newYear = Year.of(mDateAdapter.selectedYearMonth.plusYears(inc).year)
        mDateAdapter.year = newYear
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

    internal fun updateMonth(mDateAdapter: DateAdapter, inc: Long): Boolean {
        // plusMonths carries the year over, so December +1 gives January of the next year. Both
        // month and year are written back for that reason.
        val s = mDateAdapter.selectedYearMonth.plusMonths(inc)
        mDateAdapter.month = s.month
        mDateAdapter.year = Year.of(s.year)
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    internal fun updateApplyButton(view: View, mDateAdapter: DateAdapter) {
        isDisabled = true
        val applyButton = view.findViewById<CButton>(R.id.spaces2_timer_date_confirm)
        applyButton.alpha = 0.7f
        if (selectedDates.isEmpty()) {
            return
        }

        if (selectedDateRanges.isNotEmpty()) {
            for (range in selectedDateRanges) {
                if (range.selStartDate == null || range.selEndDate == null || range.selStartTime == null || range.selEndTime == null) {
                    Log.e(
                        "DateRangeCheck",
                        "Skipping iteration due to null values: selStartDate=${range.selStartDate}, selEndDate=${range.selEndDate}, selStartTime=${range.selStartTime}, selEndTime=${range.selEndTime}",
                    )
                    continue
                }

                Log.d(
                    "DateRangeCheck",
                    "Checking range: selStartDate=${range.selStartDate}, selEndDate=${range.selEndDate}, selStartTime=${range.selStartTime}, selEndTime=${range.selEndTime}",
                )

                // The day interval must not exceed maxDateRange - 1. With maxDateRange 3, an
                // interval of 2 passes and 3 fails.
                if (!maxDateRange.isNullOrZone() &&
                    range.selStartDate!!.intervalDays(range.selEndDate!!) > maxDateRange!! - 1L
                ) {
                    Log.w(
                        "DateRangeCheck",
                        "Max date range exceeded: ${range.selStartDate} to ${range.selEndDate}",
                    )
                    return
                }

                // The duration is end minus start in milliseconds. For example, 9:00 to 18:00 is
                // 32,400,000, which fails an 8-hour limit of 28,800,000.
                if (!maxTimeRange.isNullOrZone() &&
                    (range.selEndTime!! - range.selStartTime!!) > maxTimeRange!!
                ) {
                    Log.w(
                        "DateRangeCheck",
                        "Max time range exceeded: ${range.selStartTime} to ${range.selEndTime}",
                    )
                    return
                }

                // Mirrors the adapter's minDate shift: a range starting on minDate before
                // minTimeOfMinDate is rejected.
                if (range.selStartDate.isSameDay(minDate) && minTimeOfMinDate != null &&
                    range.selStartTime!! < minTimeOfMinDate!!
                ) {
                    Log.w(
                        "DateRangeCheck",
                        "Start time is earlier than the allowed minTimeOfMinDate: ${range.selStartTime} < $minTimeOfMinDate",
                    )
                    return
                }
            }
        } else if (selStartDate == null || selEndDate == null || selStartTime == null || selEndTime == null) {
            // With no ranges at all, all four selection fields must be set.
            return
        }

        isDisabled = false
        applyButton.alpha = 1.0f
    }

    /**
     * Shows the calendar tip once per the shared WalkthroughSharedViewMode status, which is
     * fetched from the activity's ViewModelStore. AppConfig decides whether the walkthrough
     * actually runs.
     */
    private fun showWalkthrough(context: BasicActivity, mainView: View) {
        val walkThroughViewModel: WalkthroughSharedViewMode =
            ViewModelProvider(context as ViewModelStoreOwner)[WalkthroughSharedViewMode::class.java]
        if (!walkThroughViewModel.getShownStatus(WalkthroughShownOn.CALENDAR_VIEW)) {
            val walkthrough = context.getString(R.string.walkthrough_tutorial_calendar_view)
            val calView = mainView.findViewById<FrameLayout>(R.id.spaces2_timer_date_picker_calendar_view)

            addTutorial(
                context,
                arrayListOf(
                    Walkthrough(
                        walkthrough,
                        calView,
                        WalkthroughDelegate.Companion.TipAnchorGravity.TOP,
                        WalkthroughDelegate.Companion.TipAnchorGravity.START,
                        -context.dimen(R.dimen.dp_4),
                        -context.dimen(R.dimen.dp_28),
                        WalkthroughShownOn.CALENDAR_VIEW,
                    ),
                ),
            ).startWalkthrough(isEnabled = AppConfig.isWalkthroughTutorialEnabledForCalendar)

            // Marks the calendar tip as shown when the tutorial ends, whether it was finished or
            // cancelled.
            setUpCallback(
                object : TutorialProgressCallback {
                    override fun onTutorialFinished(cancel: Boolean) {
                        walkThroughViewModel.setShownStatus(WalkthroughShownOn.CALENDAR_VIEW, true)
                    }
                },
            )
        }
    }

    /**
     * These overrides pass straight through to walkthroughDelegate, which holds the tutorial list
     * and callback.
     */
    override fun setUpCallback(tutorialProgressCallback: TutorialProgressCallback) {
        walkthroughDelegate.setUpCallback(tutorialProgressCallback)
    }

    override fun addTutorial(
        context: BasicActivity,
        walkthroughList: java.util.ArrayList<Walkthrough>,
    ): WalkthroughCallbacks {
        return walkthroughDelegate.addTutorial(context, walkthroughList)
    }

    override fun startWalkthrough(isEnabled: Boolean) {
        walkthroughDelegate.startWalkthrough(isEnabled)
    }
}
