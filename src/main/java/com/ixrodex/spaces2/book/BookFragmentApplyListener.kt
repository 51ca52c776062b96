/*
 * Applies a date and time picker choice to a booking. The start and end are shifted by their
 * offsets and written into the decorator as date and time text, then shown on the fragment's
 * label, and then the picker is closed.
 */
package com.ixrodex.spaces2.book

import android.view.View
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.melvetix.common.ext.format
import com.melvetix.common.ext.plusMilli
import java.time.ZonedDateTime

internal class BookFragmentApplyListener(
    private val decorator: ResourceBookDecorator,
    private val fragment: BookFragment,
    private val view: View,
    private val picker: DateTimerView
) : (Int, ZonedDateTime?, ZonedDateTime?, Long?, Long?, List<ZonedDateTime>) -> Unit {
    override fun invoke(
        pos: Int,
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
        previousFirstOffset: Long?,
        previousLastOffset: Long?,
        selectedDates: List<ZonedDateTime>
    ) {
        // Without all four values there is no usable choice, so nothing changes and the picker
        // stays open.
        if (startDate == null || endDate == null || previousFirstOffset == null || previousLastOffset == null) return
        val firstSelectedDate = startDate.plusMilli(previousFirstOffset)
        val lastSelectedDate = endDate.plusMilli(previousLastOffset)
        val formattedStartDate = firstSelectedDate.format("yyyy-MM-dd")
        val formattedEndDate = lastSelectedDate.format("yyyy-MM-dd")
        val startTime = firstSelectedDate.format("HH:mm:ss")
        val endTime = lastSelectedDate.format("HH:mm:ss")
        // Dates and times go into separate text fields of the decorator.
        decorator.apply {
            this.startDate = formattedStartDate
            this.endDate = formattedEndDate
            this.startTime = startTime
            this.endTime = endTime
        }
        // The label gets the unshifted dates with their offsets, not the shifted values.
        fragment.updateTimeLabel(
            startDate,
            endDate,
            previousFirstOffset,
            previousLastOffset,
            view
        )
        picker.onCloseListener.invoke()
    }
}
