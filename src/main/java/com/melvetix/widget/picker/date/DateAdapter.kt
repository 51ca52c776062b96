package com.melvetix.widget.picker.date

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetix.R
import com.melvetix.common.ext.inflate
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

/**
 * Adapter for the main Dates grid.
 *
 * This view displays dates in a month and handles interactions for
 * single and multi-date selection modes. It also manages styling,
 * date validation (min/max, disabled dates) and triggers callbacks
 * when dates change.
 *
 * The adapter converts the given Year and Month into a list of
 * [ZonedDateTime] objects that will be rendered using [DateViewHolder].
 */
class DateAdapter() : RecyclerView.Adapter<DateViewHolder>() {

    // Timezone override (defaults to system timezone if null)
    var zoneId: ZoneId? = null
        get() = field ?: ZoneId.systemDefault()
        set(value) { field = value }

    // Minimum and maximum selectable dates
    @set:JvmName("minDateProp")
    var minDate: ZonedDateTime? = null
    /**
     * These bounds compare as instants, so their time and zone matter, not just the calendar day.
     */
    @set:JvmName("maxDateProp")
    var maxDate: ZonedDateTime? = null

    // If true, only dates in the currently visible month can be selected
    var isOnlyEnableCurrentMonth = true

    // Whether interactions are allowed on disabled dates
    var allowInteractionsOnDisabledDates: Boolean = false

    // Type of date selection behavior
    @set:JvmName("dateSelectionTypeProp")
    var dateSelectionType: DateSelectionType = DateSelectionType.Single

    // Callback when a disabled date is clicked
    var onDisableDateClickListener: ((date: ZonedDateTime) -> Unit) = {}

    // Callback fired when the year changes
    var onYearChanged: ((year: Year) -> Unit) = {}

    // Callback fired when the month changes
    var onMonthChanged: ((month: Month) -> Unit) = {}

    // Callback fired whenever the selected dates change
    var onDatesChanged: ((operationId: String, dates: List<LocalDate>, selectedDates: List<LocalDate>, dateSelectionType: DateSelectionType) -> Unit)? = null

    // Optional sets of dates that should be highlighted
    var highlightDateSet: Set<ZonedDateTime> = setOf()
    var symbolDateSet: Set<ZonedDateTime> = setOf()

    // Currently selected year
    @set:JvmName("yearProp")
    var year: Year = Year.now()
        set(value) {
            // The change listener fires before the grid is rebuilt. Setting both year and month
            // rebuilds the grid twice.
            field = value
            onYearChanged(value)
            notifyUpdateDaysOfMonth()
        }

    // Currently selected month
    @set:JvmName("monthProp")
    var month: Month = ZonedDateTime.now(zoneId).month
        set(value) {
            field = value
            onMonthChanged(value)
            notifyUpdateDaysOfMonth()
        }

    // Days displayed in the grid
    var daysOfMonth: ArrayList<ZonedDateTime> = arrayListOf()

    // Currently selected dates
    val selectedDatesStyleList: MutableList<DateStyle> = mutableListOf()

    // Whether multiple-date selection is enabled
    val isMultiDateSelection: Boolean
        get() = dateSelectionType in listOf(DateSelectionType.MultipleConsecutive, DateSelectionType.MultipleNonConsecutive)

    val isSingleMode: Boolean
        get() = dateSelectionType == DateSelectionType.Single

    fun setDateSelectionType(dateSelectionType: DateSelectionType) {
        this.dateSelectionType = dateSelectionType
    }

    fun setYear(year: Year) {
        this.year = year
    }

    fun setMonth(month: Month) {
        this.month = month
    }

    fun setMinDate(minDate: ZonedDateTime?) {
        this.minDate = minDate
    }

    fun setMaxDate(maxDate: ZonedDateTime?) {
        this.maxDate = maxDate
    }

    /**
     * Detects consecutive date ranges and updates styles accordingly.
     *
     * Logic:
     * 1. Remove duplicate dates and sort by [LocalDate] order.
     * 2. Detect **ranges of consecutive dates** or **isolated dates**.
     * 3. Assign styles:
     *    - Range start → [DateStyleType.Selected]
     *    - Middle dates → [DateStyleType.SelectedMiddleDate]
     *    - Range end → [DateStyleType.Selected]
     *    - Single isolated date → [DateStyleType.Selected]
     * 4. Update [dateStyleList] in-place so the UI reflects these styles.
     */
    fun detectAndAssignRanges(dateStyleList: MutableList<DateStyle>) {

        // Remove duplicates efficiently
        val uniqueDates = dateStyleList.distinctBy { it.date }

        // Sort by date (ascending)
        val sortedList = uniqueDates.sortedBy { it.date }

        // Clear original list and add back sorted unique entries
        dateStyleList.clear()
        // Range detection below relies on the list being unique and sorted. distinctBy keeps the
        // first entry for each date, which also drops any duplicates let through by
        // addToSelectedDate.
        dateStyleList.addAll(sortedList)

        // Iterator to traverse dates
        val iterator = dateStyleList.iterator()

        // Holds the previous selected date in iteration
        var previousDate: LocalDate? = null

        // Start of the current range (if any)
        var rangeStart: LocalDate? = null

        // Last date of the current range (if any)
        var rangeEnd: LocalDate? = null

        // Tracks whether we are inside a selected range
        var isInRange = false

        // Loop through sorted dates
        while (iterator.hasNext()) {

            val current = iterator.next()
            val currentDate = current.date

            // Only selected dates take part in ranges
            if (current.style == DateStyleType.Selected || current.style == DateStyleType.SelectedMiddleDate) {

                // If previous date exists but not consecutive → reset
                if (previousDate != null && previousDate.plusDays(1) != currentDate) {

                    // Close the previous range by marking its last date as selected
                    if (rangeEnd != null) {
                        // The last date of the broken run is set back to Selected so it renders as
                        // a range end.
                        val prevRange = dateStyleList.firstOrNull { it.date == rangeEnd }
                        prevRange?.style = DateStyleType.Selected
                    }

                    // Reset state
                    isInRange = false
                    rangeStart = null
                }

                // If not in a range, mark current as start
                if (!isInRange) {
                    current.style = DateStyleType.Selected
                    rangeStart = currentDate
                    isInRange = true

                } else {
                    // We are inside a range → mark current as end
                    current.style = DateStyleType.Selected

                    // Mark all previous entries in this range as middle dates
                    if (rangeStart != currentDate) {
                        // Each new consecutive date re-marks everything strictly between
                        // rangeStart and itself as middle. For 3, 4, 5: at 5, day 4 becomes
                        // SelectedMiddleDate and days 3 and 5 stay Selected.
                        dateStyleList.filter {
                            it.date.isAfter(rangeStart) && it.date.isBefore(currentDate)
                        }.forEach {
                            it.style = DateStyleType.SelectedMiddleDate
                        }
                    }
                }
                // The range ends here
                rangeEnd = currentDate
                previousDate = currentDate
            } else {
                // Invalid selection → reset tracking
                isInRange = false
                rangeStart = null
                rangeEnd = null
            }
        }
    }

    private fun addToSelectedDate(date: LocalDate, detectRanges: Boolean =false) {

        Log.d("Breadcrumbs", "addToSelectedDate: $date")
        val dateStyle = DateStyle(date, DateStyleType.Selected)

        val index = selectedDatesStyleList.indexOf(dateStyle)
        if (index != -1) {
            // Replace existing DateStyle with the new one
            selectedDatesStyleList[index] = dateStyle
        } else {
            // Add new DateStyle
            selectedDatesStyleList.add(dateStyle)
        }
        // This defaults to false so bulk callers can add many dates and run range detection once
        // at the end.
        if (detectRanges) detectAndAssignRanges(selectedDatesStyleList)
    }

    private fun addRangeToSelectedDate(startDate: LocalDate, endDate: LocalDate) {

        Log.d("Breadcrumbs", "addRangeToSelectedDate: $startDate to $endDate")

        var currentDate = startDate
        // The end date is inclusive: 3rd to 5th adds the 3rd, 4th and 5th. If startDate is after
        // endDate, nothing is added.
        while(currentDate.isBefore(endDate.plusDays(1))) {

            addToSelectedDate(currentDate)
            currentDate = currentDate.plusDays(1)
        }
        detectAndAssignRanges(selectedDatesStyleList)
    }

    private fun removeSelectedDate(date: LocalDate) {

        Log.d("Breadcrumbs", "removeSelectedDate: $date")

        selectedDatesStyleList.removeAll { it.date == date }
        detectAndAssignRanges(selectedDatesStyleList)
    }

    private fun removeRangeFromSelectedDate(startDate: LocalDate, endDate: LocalDate) {

        Log.d("Breadcrumbs", "removeRangeFromSelectedDate: $startDate to $endDate")

        var currentDate = startDate
        // The end date is inclusive here too. A reversed range removes nothing.
        while(currentDate.isBefore(endDate.plusDays(1))) {

            selectedDatesStyleList.removeAll {
                it.date == currentDate
            }
            currentDate = currentDate.plusDays(1)
        }
        detectAndAssignRanges(selectedDatesStyleList)
    }

    /**
     * Toggles selection for a given date (inverts current state).
     */
    fun invertSelection(date: LocalDate) {

        Log.d("Breadcrumbs", "invertSelection: $date")

        val isSelected = selectedDatesStyleList.any { it.date == date }

        // In Single mode, clicking the only selected date falls through to the else branch and
        // re-adds it. A toggle can never leave Single mode with nothing selected.
        if (isSelected && !(selectedDatesStyleList.size == 1 && isSingleMode)) {

            // If the date is already selected, remove it
            removeSelectedDate(date)

        } else {

            // Clear previous selection for single and consecutive selection modes
            if (dateSelectionType == DateSelectionType.MultipleConsecutive ||dateSelectionType == DateSelectionType.Single) {

                // In Single and MultipleConsecutive modes, a click on an unselected date starts a
                // fresh selection instead of extending the old one.
                selectedDatesStyleList.clear()
            }

            // Add new date to selected date list.
            addToSelectedDate(date)
        }
        detectAndAssignRanges(selectedDatesStyleList)
    }

    /**
     * Returns true if the date is outside the allowed range.
     */
    fun isDisabledDate(date: ZonedDateTime): Boolean {

        val yearMonth = getSelectedYearMonth()
        val lastDate = yearMonth.withDayOfMonth(yearMonth.toLocalDate().lengthOfMonth())
        val firstDate = yearMonth.withDayOfMonth(1)

        // minDate and maxDate compare full instants, including time of day. Grid dates are
        // midnight in zoneId, so the last day of the month equals lastDate and stays enabled.
        return minDate?.let { date.isBefore(it) } == true
                || maxDate?.let { date.isAfter(it) } == true
                || (isOnlyEnableCurrentMonth && date.isBefore(firstDate))
                || (isOnlyEnableCurrentMonth && date.isAfter(lastDate))
    }

    /**
     * Returns true if the date is before the minimum date.
     */
    private fun isPastDate(date: ZonedDateTime): Boolean {
        return minDate?.let { date.isBefore(it) } == true
    }

    /**
     * Returns true if the date is after the maximum date.
     */
    private fun isOutsideMaxDate(date: ZonedDateTime): Boolean {
        return maxDate?.let { date.isAfter(it) } == true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {

        val view = parent.inflate(R.layout.inf_widget_date_item, false)

        return DateViewHolder(
            view = view,
            shouldUpdateDateCallback =  { shouldUpdateDate(it) },
            onDateSelectionUpdated = { updateSingleDate(it) },
            onDisableDateClickListener = { onDisableDateClickListener(it) },
            isDisabledDateCallback = { isDisabledDate(it) },
            isPastDateCallback = { isPastDate(it) },
            isOutsideMaxDateCallback = { isOutsideMaxDate(it) },
            selectedDatesStyleList = { selectedDatesStyleList.toList() },
            highlightDateSet = { highlightDateSet },
            symbolDateSet = { symbolDateSet },
            allowInteractionsOnDisabledDates = allowInteractionsOnDisabledDates
        )
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {

        holder.bind(daysOfMonth[position])
    }

    override fun getItemCount(): Int = daysOfMonth.size

    fun notifyUpdateDaysOfMonth(){

        val selectedYearMonth = getSelectedYearMonth()
        val datesOfMonth: MutableList<ZonedDateTime> = mutableListOf()

        // set dates for last week of last month
        var currentDate = selectedYearMonth.withDayOfMonth(1)
        // java.time numbers days Monday=1 to Sunday=7, so this pads back to the previous Sunday.
        // If the 1st is a Wednesday, it adds Tuesday, Monday and Sunday. If the 1st is already a
        // Sunday, it adds nothing.
        if(currentDate.dayOfWeek.value != 7) {
            do {
                currentDate = currentDate.minusDays(1)
                // Each earlier day is inserted at index 0, so the leading days stay in ascending
                // order.
                datesOfMonth.add(0, currentDate)
            } while (currentDate.dayOfWeek.value != 7) // 7 -> sunday
        }

        // set dates for entire month
        currentDate = selectedYearMonth.withDayOfMonth(1)
        datesOfMonth.add(currentDate)
        // Day 1 was added just above, so this adds the remaining lengthOfMonth - 1 days. A 30-day
        // month adds 29 more.
        for (day in 1 until selectedYearMonth.toLocalDate().lengthOfMonth()) {
            currentDate = currentDate.plusDays(1)
            datesOfMonth.add(currentDate)
        }

        // set dates for first week of next month
        if(currentDate.dayOfWeek.value != 6) { // 6 - Saturday is the end of week
            do {
                currentDate = currentDate.plusDays(1)
                datesOfMonth.add(currentDate)
            } while (currentDate.dayOfWeek.value != 6) // 6 - Saturday is the end of week
        }

        daysOfMonth.clear()
        daysOfMonth.addAll(datesOfMonth)

        // Styles are recomputed so that range markers match the newly shown month.
        detectAndAssignRanges(selectedDatesStyleList)

        notifyDataSetChanged()
    }

    /**
     * Replaces the currently selected dates.
     */
    fun updateSelected(selectedDates: List<ZonedDateTime>) {

        // Clear all previously selected dates
        selectedDatesStyleList.clear()

        // Add all newly selected dates to the adapter
        selectedDates.forEach { date ->

            val dateItem = date.toLocalDate()

            // Range detection is deferred until after the loop so it runs once.
            addToSelectedDate(dateItem)
        }

        detectAndAssignRanges(selectedDatesStyleList)
        invokeDateChangedCallback()
    }

    fun shouldUpdateDate(date: ZonedDateTime): Boolean {

        val isDisabledDate =  isDisabledDate(date)
        val isPastDate =  isPastDate(date)
        val isFutureDate =  isOutsideMaxDate(date)

        // Dates before minDate or after maxDate are always refused.
        // allowInteractionsOnDisabledDates only decides for dates disabled by the current-month
        // rule.
        return if (isDisabledDate && isFutureDate || isDisabledDate && isPastDate) {
            // If the date is disabled and is before minimum or after maximum, we
            // don't allow updating
            false
        } else {
            // if the date is disabled, we allow updating based on allowInteractionsOnDisabledDates
            // if the date is not disabled, then we allow updating
            if (isDisabledDate) allowInteractionsOnDisabledDates else true
        }
    }
    fun getDateAtIndex(index: Int): ZonedDateTime {
        return daysOfMonth[index]
    }

    fun updateSingleDate(date: ZonedDateTime, isSelected: Boolean? = null) {

        // A refused date only fires the disabled-date listener. The selection is unchanged and
        // onDatesChanged is not called.
        if (!shouldUpdateDate(date)) {
            // Trigger disable-date callback if date cannot be updated
            onDisableDateClickListener(date)
            return
        }

        when (isSelected) {

            null -> {

                // Toggle the selection
                val localDate = date.toLocalDate()
                invertSelection(localDate)
                invokeDateChangedCallback()
                // This returns early because the callback has already fired. Falling through would
                // notify twice for one click.
                return
            }

            true -> {
                if (dateSelectionType == DateSelectionType.MultipleConsecutive || dateSelectionType == DateSelectionType.Single) {
                    selectedDatesStyleList.clear()
                }
                // Add date
                val localDate = date.toLocalDate()
                addToSelectedDate(localDate, true)
            }

            false -> {
                // Remove date
                if (!(selectedDatesStyleList.size == 1 && isSingleMode)) {

                    val localDate = date.toLocalDate()
                    removeSelectedDate(localDate)
                }
            }

        }

        invokeDateChangedCallback()
    }

    fun updateDateRange(startDate: ZonedDateTime?, endDate: ZonedDateTime? = null, isSelected: Boolean = true) {

        // This clearing runs before every branch, and also when startDate is null, in which case
        // only the clear happens and the callback below still fires. A start date that
        // updateSingleDate refuses leaves the selection as it was.
        if ((dateSelectionType == DateSelectionType.MultipleConsecutive || dateSelectionType == DateSelectionType.Single)
            && (startDate == null || endDate != null && !isSingleMode || shouldUpdateDate(startDate))) {
            selectedDatesStyleList.clear()
        }

        when {
            // Single selection mode
            startDate != null && dateSelectionType == DateSelectionType.Single -> {
                // Single mode ignores endDate and isSelected and always selects startDate.
                updateSingleDate(startDate ,true)
                // updateSingleDate fires the callback itself, so this returns to avoid a second
                // notification.
                return
            }
            // Only a start date
            startDate != null && endDate == null -> {
                updateSingleDate(startDate, isSelected)
                return
            }
            // Date range
            startDate != null && endDate != null -> {
                if (isSelected) {
                    addRangeToSelectedDate(startDate.toLocalDate(), endDate.toLocalDate())
                } else {
                    removeRangeFromSelectedDate(startDate.toLocalDate(), endDate.toLocalDate())
                }
            }
        }

        invokeDateChangedCallback()
    }

    /**
     * Returns the currently selected Year and Month as a ZonedDateTime.
     */
    @get:JvmName("selectedYearMonthProp")
    val selectedYearMonth: ZonedDateTime
        get() = getSelectedYearMonth()

    fun getSelectedYearMonth(): ZonedDateTime {
        // This is midnight on the 1st in zoneId, and every grid date is derived from it. The
        // zoneId getter falls back to the system zone, so it is never null here.
        return ZonedDateTime.of(year.value, month.value, 1, 0, 0, 0, 0, zoneId)
    }

    /**
     * Notifies listeners with currently selected dates.
     */
    fun invokeDateChangedCallback() {

        val selectedDates = selectedDatesStyleList.map { it.date }.sorted()

        Log.d("Breadcrumbs", "sortedSelectedDates $selectedDates")

        // One id is shared by every callback from this single change, so a listener can group the
        // per-range calls.
        val operationId = UUID.randomUUID().toString()

        // An empty selection still notifies exactly once, with empty lists.
        if (selectedDates.isEmpty()) onDatesChanged?.invoke(operationId, emptyList(), emptyList(), dateSelectionType)
        else {

            // The listener is called once per consecutive run, and each call also carries the full
            // sorted selection.
            getRanges(selectedDates).forEach {
                onDatesChanged?.invoke(operationId, it, selectedDates, dateSelectionType)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Converts a list of dates into ranges of [start, end].
     *
     * Example:
     *  [15, 19, 20, 21, 22, 24, 25] → [[15,15], [19,22], [24,25]]
     */
    fun getRanges(dates: List<LocalDate>): List<List<LocalDate>> {

        val sorted = dates.sorted()
        val ranges = mutableListOf<List<LocalDate>>()

        var start: LocalDate? = null
        var end: LocalDate? = null

        for (date in sorted) {
            if (start == null) {
                start = date
                end = date
            } else if (end!!.plusDays(1) == date) {
                end = date
            } else {
                ranges.add(listOf(start, end))
                start = date
                end = date
            }
        }

        if (start != null && end != null) ranges.add(listOf(start, end))

        return ranges
    }
}
