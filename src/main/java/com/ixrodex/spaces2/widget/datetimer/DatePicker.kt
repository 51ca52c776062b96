/*
 * Builds a popup for choosing a date range, holding optional min and max bounds plus a selected
 * start and end that the fluent setters clamp and keep in order. build inflates the layout, puts a
 * DateAdapter in a seven-column grid, and loads it with the stored selection and bounds; the
 * header arrows move the shown year or month through updateYear and updateMonth. When the adapter
 * reports a new selection, the earlier times of day are moved onto the chosen dates, clamped again
 * through the setters, and handed with the window to the apply listener. Setters are meant to run
 * before build, with the bounds set before the selections so clamping sees them.
 */
package com.ixrodex.spaces2.widget.datetimer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.DateCheckType
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.isPastSelection
import com.melvetix.common.ext.Observer
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.localeName
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.widget.picker.date.DateAdapter
import com.melvetix.widget.picker.date.DateSelectionType
import java.time.Month
import java.time.Year
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DatePicker {

    /**
     * Bounds hold the value after the min() extension; null leaves that side open.
     */
    private var minDate: ZonedDateTime? = null
    private var maxDate: ZonedDateTime? = null

    /**
     * Read and written only through get and set here; null means nothing is selected yet.
     */
    private var selStartDateTime: Observer<ZonedDateTime> = Observer(null)
    private var selEndDateTime: Observer<ZonedDateTime> = Observer(null)

    /**
     * Starts as a no-op, so it can be invoked without a null check when no listener was given.
     */
    private var onApplyListener: (popupWindow: PopupWindow, startDateTime: ZonedDateTime, endDateTime: ZonedDateTime) -> Unit =
        { _: PopupWindow, _: ZonedDateTime, _: ZonedDateTime -> }
    private var onMonthChanged: (month: Month, dateAdapter: DateAdapter) -> Unit =
        { _: Month, _: DateAdapter -> }

    /**
     * Throws only when a max is already set and this value is later; selections stored earlier are
     * not clamped again.
     */
    fun minDateTime(minDateTime: ZonedDateTime?): DatePicker {
        val time = minDateTime?.min()
        if (time != null && maxDate != null && time.isAfter(maxDate)) {
            throw RuntimeException("Min datetime can not after max datetime")
        }
        minDate = time
        return this
    }

    /**
     * Mirrors minDateTime: it throws only if an existing min is later than this value.
     */
    fun maxDateTime(maxDateTime: ZonedDateTime?): DatePicker {
        val time = maxDateTime?.min()
        if (minDate != null && time != null && minDate!!.isAfter(time)) {
            throw RuntimeException("Min datetime can not after max datetime")
        }
        maxDate = time
        return this
    }

    /**
     * Out-of-range values recurse with the bound they crossed, so they are stored through the else
     * branch. Storing a start after the end, or with no end, pulls the end up to it: end on the
     * 10th and start set to the 12th moves the end to the 12th. selectEndTime then finds the start
     * not after the end, so the recursion stops.
     */
    fun selectStartTime(selStartDateTime: ZonedDateTime?): DatePicker {
        val pendingSelDate = selStartDateTime?.min()
        if (pendingSelDate == null) {
            this.selStartDateTime.set(null)
        } else if (minDate != null && pendingSelDate.isBefore(minDate)) {
            selectStartTime(minDate)
        } else if (maxDate != null && pendingSelDate.isAfter(maxDate)) {
            selectStartTime(maxDate!!)
        } else {
            this.selStartDateTime.set(pendingSelDate)
            if (selEndDateTime.get() == null || pendingSelDate.isAfter(selEndDateTime.get())) {
                selectEndTime(pendingSelDate)
            }
        }
        return this
    }

    /**
     * Mirror of selectStartTime: an end before the start, or with no start, pulls the start down
     * to it, which keeps start no later than end.
     */
    fun selectEndTime(selEndDateTime: ZonedDateTime?): DatePicker {
        val pendingSelDate = selEndDateTime?.min()
        if (pendingSelDate == null) {
            this.selEndDateTime.set(null)
        } else if (minDate != null && pendingSelDate.isBefore(minDate)) {
            selectEndTime(minDate!!)
        } else if (maxDate != null && pendingSelDate.isAfter(maxDate)) {
            selectEndTime(maxDate)
        } else {
            this.selEndDateTime.set(pendingSelDate)
            if (selStartDateTime.get() == null || selStartDateTime.get()!!.isAfter(pendingSelDate)) {
                selectStartTime(pendingSelDate)
            }
        }
        return this
    }

    fun onApplyListener(listener: (popupWindow: PopupWindow, startDateTime: ZonedDateTime, endDateTime: ZonedDateTime) -> Unit): DatePicker {
        onApplyListener = listener
        return this
    }

    fun onMonthChanged(onMonthChanged: (month: Month, dateAdapter: DateAdapter) -> Unit): DatePicker {
        this.onMonthChanged = onMonthChanged
        return this
    }

    fun build(mContext: Context): PopupWindow {
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.spaces2_reservation_date_picker, null, false)
        val window = PopupWindow(contentView).apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
            animationStyle = -1
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val mDateAdapter = DateAdapter().apply {
            this.zoneId = GlobalHelper.meeting.getZoneId()
            this.onYearChanged = {
                contentView.findViewById<TextView>(R.id.spaces2_timer_year).text =
                    it.format(DateTimeFormatter.ofPattern("yyyy"))
            }
            this.onMonthChanged = {
                contentView.findViewById<TextView>(R.id.spaces2_timer_month).text = it.localeName()
                this@DatePicker.onMonthChanged.invoke(it, this)
            }
            // Runs on each selection change in the adapter. Days become start-of-day in the
            // adapter's zone, with the first day giving the start and the last giving the end. An
            // empty selection does nothing, and the listener is not called.
            this.onDatesChanged = { _, _, selectedItems, _ ->
                val datesSelectDateTime = selectedItems.map {
                    it.atStartOfDay(zoneId)
                }
                if (datesSelectDateTime.isNotEmpty()) {
                    // Keep the previously chosen times of day, moved onto the newly selected dates
                    val endTime =
                        if (selEndDateTime.get() == null) {
                            datesSelectDateTime.last()
                        } else {
                            val time =
                                datesSelectDateTime.last()
                            // Keeps the old end's time of day on the new last date and adds one
                            // second: old end 18:00 on the 3rd and a new last day of the 7th give
                            // 18:00:01 on the 7th.
                            selEndDateTime.get()!!.withYear(time.year)
                                ?.withDayOfYear(time.dayOfYear)
                                ?.plusSeconds(1)
                        }
                    selectEndTime(endTime)
                    val startTime = if (selStartDateTime.get() == null) {
                        datesSelectDateTime.first()
                    } else {
                        // Keeps the old start's time of day: 09:00 on the 3rd and a first day of
                        // the 5th give 09:00 on the 5th.
                        datesSelectDateTime
                            .first()
                            .run {
                                selStartDateTime.get()
                                    ?.withYear(year)
                                    ?.withDayOfYear(dayOfYear)
                            }
                    }
                    selectStartTime(startTime)
                    // Both values are non-null here because both setters just stored non-null
                    // values.
                    onApplyListener.invoke(
                        window,
                        selStartDateTime.get()!!,
                        selEndDateTime.get()!!
                    )
                }
            }
        }

        // With a min date, isPastSelection decides through its callback flag, and the year moves
        // back only when that flag is false. With no min date it moves back directly. The forward
        // arrows do not check maxDate.
        contentView.findViewById<ImageView>(R.id.spaces2_timer_years_previous).onClick {
            minDate?.let {
                isPastSelection(
                    mDateAdapter.selectedYearMonth,
                    DateCheckType.CHECK_IS_PAST_YEAR,
                    it
                ) {
                    if (!it) {
                        updateYear(mDateAdapter, -1)
                    }
                }
            } ?: updateYear(mDateAdapter, -1)
        }
        contentView.findViewById<ImageView>(R.id.spaces2_timer_years_forward).onClick {
            updateYear(mDateAdapter, +1)
        }
        contentView.findViewById<ImageView>(R.id.spaces2_timer_month_forward).onClick {
            updateMonth(mDateAdapter, +1)
        }
        // Same check as the previous-year arrow, but at month level.
        contentView.findViewById<ImageView>(R.id.spaces2_timer_month_previous).onClick {
            minDate?.let {
                isPastSelection(
                    mDateAdapter.selectedYearMonth,
                    DateCheckType.CHECK_IS_PAST_MONTH,
                    it
                ) {
                    if (!it) {
                        updateMonth(mDateAdapter, -1)
                    }
                }
            } ?: updateMonth(mDateAdapter, -1)

        }

        contentView.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container).apply {
            // Seven columns give one column per weekday.
            layoutManager = GridLayoutManager(contentView.context, 7)
            adapter = mDateAdapter
        }

        // Opens on the month of the stored start; with no start, the adapter's own month is shown.
        if (selStartDateTime.get() != null) {
            mDateAdapter.setYear(Year.of(selStartDateTime.get()!!.year))
            mDateAdapter.setMonth(selStartDateTime.get()!!.month)
        }
        mDateAdapter.notifyUpdateDaysOfMonth()
        // Start and end on different days switch the adapter to consecutive multi-day selection;
        // otherwise its default selection type is kept.
        if (selStartDateTime.get() != null && selEndDateTime.get() != null && !selEndDateTime.get()!!.isSameDay(
                selStartDateTime.get()!!
            )
        ) {
            mDateAdapter.setDateSelectionType(DateSelectionType.MultipleConsecutive)
        }
        mDateAdapter.updateDateRange(selStartDateTime.get(), selEndDateTime.get())
        if (minDate != null) {
            mDateAdapter.setMinDate(minDate!!)
        }
        if (maxDate != null) {
            mDateAdapter.setMaxDate(maxDate!!)
        }
        // Before the first draw, reads the container's measured height and animates it open to
        // that height.
        contentView.addOnPreDrawListenerOnce {
            val height =
                contentView.findViewById<LinearLayout>(R.id.spaces2_reservation_date_picker_container).measuredHeight
            contentView.findViewById<LinearLayout>(R.id.spaces2_reservation_date_picker_container)
                .animHeightShow(null, height, true)
            false
        }
        return window
    }

    /**
     * Shifts the adapter's year-month by whole years but sets only the year, then rebuilds the day
     * grid. The Boolean result is always true and is not used here.
     */
    private fun updateYear(mDateAdapter: DateAdapter, offsetSize: Long): Boolean {
        mDateAdapter.setYear(Year.of(mDateAdapter.selectedYearMonth.plusYears(offsetSize).year))
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

    /**
     * plusMonths rolls the year over, so December plus one gives January of the next year, and
     * both year and month are set.
     */
    private fun updateMonth(mDateAdapter: DateAdapter, offsetSize: Long): Boolean {
        val date =
            mDateAdapter.selectedYearMonth.plusMonths(offsetSize)
        mDateAdapter.setYear(Year.of(date.year))
        mDateAdapter.setMonth(date.month)
        mDateAdapter.notifyUpdateDaysOfMonth()
        return true
    }

}
