/*
 * Holds a builder for a month-grid date range picker: minimum, maximum and selected start/end
 * dates are stored here through chained calls, then build() inflates the layout and hands them to
 * a DateAdapter. The select methods clamp each date into the allowed range and pull the other end
 * along so the start never lies after the end. Taps on days come back through the adapter's
 * onDatesChanged, rewrite both stored dates and fire the apply listener. The navigation arrows
 * move the adapter's shown year or month, and the back arrows first ask isPastSelection against
 * the minimum date. Bounds and selections should be set before build(), which reads them once.
 */
package com.ixrodex.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.DateCheckType
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.isPastSelection
import com.melvetix.common.ext.Observer
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toUpperCase
import com.melvetix.widget.picker.date.DateAdapter
import com.melvetix.widget.picker.date.DateSelectionType
import java.time.Month
import java.time.Year
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * DatePicker view
 */
class DateView {

    /**
     * Default date select
     */
    private val selStartDateTime = Observer<ZonedDateTime?>(null)

    /**
     * Default date select
     */
    private val selEndDateTime = Observer<ZonedDateTime?>(null)

    /**
     * The earliest available date.
     */
    private var minDate: ZonedDateTime? = null

    /**
     * The latest available date.
     */
    private var maxDate: ZonedDateTime? = null

    /**
     * Invoked with the selected start and end dates when the selection changes.
     */
    private var onApplyListener: (startDate: ZonedDateTime, endDate: ZonedDateTime) -> Unit = { _, _ -> }

    /**
     * Invoked when a new month is set on the view.
     */
    private var onMonthChanged: (selectedMonth: Month, mDateAdapter: DateAdapter) -> Unit = { _, _ -> }

    /**
     * set min date can be select
     */
    fun minDateTime(minDateTime: ZonedDateTime?): DateView {
        // Rejects a minimum later than an already set maximum, so the range is checked whichever
        // of the two setters runs last.
        val minDate = minDateTime?.min()
        val maxDate = this.maxDate
        if (minDate != null && maxDate != null && minDate.isAfter(maxDate)) {
            throw RuntimeException("Min datetime can not after max datetime")
        }
        this.minDate = minDate
        return this
    }

    /**
     * set max date can be select
     */
    fun maxDateTime(maxDateTime: ZonedDateTime?): DateView {
        val maxDate = maxDateTime?.min()
        if (maxDate != null && minDate?.isAfter(maxDate) == true) {
            throw RuntimeException("Min datetime can not after max datetime")
        }
        this.maxDate = maxDate
        return this
    }

    /**
     * Select start date
     */
    fun selectStartTime(selStartDateTime: ZonedDateTime?): DateView {
        // A null clears only the start; the end keeps its value.
        val startDate = selStartDateTime?.min()
        if (startDate == null) {
            this.selStartDateTime.set(startDate)
        } else if (minDate != null && startDate.isBefore(minDate)) {
            // Out-of-range values recurse with the bound itself, so a start before minDate becomes
            // minDate rather than being dropped.
            selectStartTime(minDate)
        } else if (maxDate != null && startDate.isAfter(maxDate)) {
            selectStartTime(maxDate)
        } else {
            this.selStartDateTime.set(startDate)
            // Keeps start not after end: with end on the 10th, selecting a start on the 12th also
            // moves the end to the 12th.
            if (this.selEndDateTime.get() == null || startDate.isAfter(this.selEndDateTime.get()!!)) {
                selectEndTime(startDate)
            }
        }
        return this
    }

    /**
     * Select end date
     */
    fun selectEndTime(selEndDateTime: ZonedDateTime?): DateView {
        val endDate = selEndDateTime?.min()
        if (endDate == null) {
            this.selEndDateTime.set(endDate)
        } else if (minDate != null && endDate.isBefore(minDate)) {
            selectEndTime(minDate)
        } else if (maxDate != null && endDate.isAfter(maxDate)) {
            selectEndTime(maxDate)
        } else {
            this.selEndDateTime.set(endDate)
            // Mirror of the start rule: an end earlier than the start drags the start back to the
            // end.
            if (this.selStartDateTime.get() == null || this.selStartDateTime.get()!!.isAfter(endDate)) {
                selectStartTime(endDate)
            }
        }
        return this
    }

    /**
     * Listener invoked when the selected dates change.
     */
    fun onApplyListener(listener: (startDate: ZonedDateTime, endDate: ZonedDateTime) -> Unit): DateView {
        this.onApplyListener = listener
        return this
    }

    /**
     * The listener invoke when a new month is set on the view
     */
    fun onMonthChanged(onMonthChanged: (selectedMonth: Month, mDateAdapter: DateAdapter) -> Unit): DateView {
        this.onMonthChanged = onMonthChanged
        return this
    }

    /**
     * Build Date picker view
     */
    fun build(mContext: Context, parent: ViewGroup? = null): View {
        val mDate = LayoutInflater.from(mContext).inflate(R.layout.spaces2_reservation_date_picker, parent, false)
        val mDateAdapter = DateAdapter()
        // Day cells are turned into ZonedDateTime in this zone, so the meeting's zone decides
        // where each selected day begins.
        mDateAdapter.zoneId = GlobalHelper.meeting.getZoneId()
        mDateAdapter.onYearChanged = {
            mDate.findViewById<TextView>(R.id.spaces2_timer_year).text = it.format(DateTimeFormatter.ofPattern("yyyy"))
        }
        mDateAdapter.onMonthChanged = {
            mDate.findViewById<TextView>(R.id.spaces2_timer_month).text = it.name.lowercase().toUpperCase(0, 1)
            onMonthChanged.invoke(it, mDateAdapter)
        }

        // Only the third argument, the full list of selected days, is used, with its first and
        // last entries taken as the range ends.
        mDateAdapter.onDatesChanged = { _, _, allSelectedItems, _ ->
            val allSelDateTime = allSelectedItems.map { it.atStartOfDay(mDateAdapter.zoneId) }
            if (allSelDateTime.isNotEmpty()) {
                // The stored time of day is kept and only the date is replaced, then one second is
                // added: an end at 2024-03-05 14:00 with last day 2024-03-09 becomes 2024-03-09
                // 14:00:01. The year is set before the day of year so that day 366 is applied to a
                // leap year, not rejected by the old year.
                this.selectEndTime(if (this.selEndDateTime.get() == null) allSelDateTime.last() else this.selEndDateTime.get()!!.withYear(allSelDateTime.last().year).withDayOfYear(allSelDateTime.last().dayOfYear).plusSeconds(1))
                this.selectStartTime(if (this.selStartDateTime.get() == null) allSelDateTime.first() else this.selStartDateTime.get()?.withYear(allSelDateTime.first().year)?.withDayOfYear(allSelDateTime.first().dayOfYear))
                // Called only when at least one day is selected, after both ends have gone through
                // the clamping setters.
                onApplyListener(this.selStartDateTime.get()!!, this.selEndDateTime.get()!!)
            }
        }

        // With a minimum set, the step back happens only when the callback reports the target is
        // not past; without one it always happens.
        mDate.findViewById<ImageView>(R.id.spaces2_timer_years_previous).onClick {
            if (minDate != null) {
                val minDateTime: ZonedDateTime = minDate!!
                isPastSelection(mDateAdapter.selectedYearMonth, DateCheckType.CHECK_IS_PAST_YEAR, minDateTime) { isPast ->
                    if (!isPast) {
                        this.updateYear(mDateAdapter, -1)
                    }
                }
            } else {
                this.updateYear(mDateAdapter, -1)
            }
        }
        // Forward navigation has no check against maxDate here.
        mDate.findViewById<ImageView>(R.id.spaces2_timer_years_forward).onClick {
            this.updateYear(mDateAdapter, 1)
        }
        mDate.findViewById<ImageView>(R.id.spaces2_timer_month_forward).onClick {
            this.updateMonth(mDateAdapter, 1)
        }

        // Same past check as the year arrow, but at month granularity.
        mDate.findViewById<ImageView>(R.id.spaces2_timer_month_previous).onClick {
            if (minDate != null) {
                val minDateTime: ZonedDateTime = minDate!!
                isPastSelection(mDateAdapter.selectedYearMonth, DateCheckType.CHECK_IS_PAST_MONTH, minDateTime) { isPast ->
                    if (!isPast) {
                        this.updateMonth(mDateAdapter, -1)
                    }
                }
            } else {
                this.updateMonth(mDateAdapter, -1)
            }
        }

        // Attaching adapter to recyclerview
        mDate.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).layoutManager = GridLayoutManager(mDate.context, 7)
        // The grid has seven columns, one per weekday.
        mDate.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).adapter = mDateAdapter
        if (this.selStartDateTime.get() != null) {
            // Opens the grid on the month of the selected start; otherwise the adapter keeps its
            // own year and month.
            mDateAdapter.year = Year.of(this.selStartDateTime.get()!!.year)
            mDateAdapter.month = this.selStartDateTime.get()!!.month
        }
        mDateAdapter.notifyUpdateDaysOfMonth()
        // The consecutive selection mode is switched on only when the two ends fall on different
        // days.
        if (this.selStartDateTime.get() != null && this.selEndDateTime.get() != null && !isSameDay(this.selEndDateTime.get()!!, this.selStartDateTime.get()!!)) {
            mDateAdapter.dateSelectionType = DateSelectionType.MultipleConsecutive
        }
        mDateAdapter.updateDateRange(this.selStartDateTime.get(), this.selEndDateTime.get())
        // Bounds are passed to the adapter only when set, so a null here leaves the adapter's own
        // value untouched.
        minDate?.let {
            mDateAdapter.minDate = it
        }
        maxDate?.let {
            mDateAdapter.maxDate = it
        }
        return mDate
    }

    /**
     * Select year.
     */
    private fun updateYear(mDateAdapter: DateAdapter, year: Long): Boolean {
        // Only the year is written back, so the shown month stays the same; always returns true.
        val yearMonth = mDateAdapter.selectedYearMonth.plusYears(year)
        mDateAdapter.year = Year.of(yearMonth.year)
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

    /**
     * Select month
     */
    private fun updateMonth(mDateAdapter: DateAdapter, month: Long): Boolean {
        // Both fields are written back because stepping can cross a year boundary: December 2024
        // plus one gives January 2025, setting month JANUARY and year 2025.
        val yearMonth = mDateAdapter.selectedYearMonth.plusMonths(month)
        mDateAdapter.month = yearMonth.month
        mDateAdapter.year = Year.of(yearMonth.year)
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }
}
