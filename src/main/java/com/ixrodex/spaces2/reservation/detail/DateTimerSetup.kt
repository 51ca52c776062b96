/*
 * Builds and shows the date and time picker for editing a reservation. Limits come from the space
 * type in the shared spacesType holder: advance booking, maximum length and maximum hours per day.
 * Working hours come from GlobalHelper.meeting, and the picker is seeded with the range held in
 * startDateTime and endDateTime. On apply, the picked values and those same Ref holders go to
 * onPicker. The picker opens as a slide-up panel when the parent is a ReservationsListFragment and
 * as a bottom dialog otherwise, and its close and cancel callbacks undo whichever container was
 * used.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.spaces2.book.RoomDateTimerPatch
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.advanceBookingLimit
import com.ixrodex.spaces2.sources.entities.maxBookableHoursPerDay
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.throwWhenDebug
import com.melvetix.R
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.getFull
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

internal class DateTimerSetup(
    private val spacesType: Ref.ObjectRef<Spaces2TypesEntity?>,
    private val startDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val endDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val fragment: ReservationEditFragment,
    private val reservation: ReservationEntity,
    private val rootView: View,
) : (LinearLayout) -> Unit {
    override fun invoke(datePatch: LinearLayout) {
        val maxSystemSettableDate = Spaces2Helper.getDecrementDateTime()
        val minDate = maxSystemSettableDate.min()
        val advance = spacesType.element.advanceBookingLimit()
        // When isNullOrZone holds for the advance count and the flag in second is false, the
        // window is two years. Otherwise it is advance.first days, so 14 gives minDate plus 14
        // days.
        val maxDate = if (advance.first.isNullOrZone() && !advance.second) {
            minDate.plusYears(2L)
        } else {
            minDate.plusDays(advance.first!!)
        }
        // A null maximum length stays null.
        val maxDateRange = spacesType.element.maxBookableLength()?.toLong()
        // Passed below as minTimeOfMinDate, the earliest time allowed on the first selectable day.
        val startTimeOfMinDate = maxSystemSettableDate.milliOfDay()
        // Hours become milliseconds, so 8 gives 28,800,000. Null or zero hours give null.
        val maxTimeRange = spacesType.element.maxBookableHoursPerDay()?.takeIf { !it.isNullOrZone() }?.let { it * 60 * 60 * 1000L }
        val selectedStartTime = startDateTime.element?.milliOfDay()
        var selectedEndDate = endDateTime.element
        var selectedEndTime = selectedEndDate?.milliOfDay()
        // An end at midnight is shown as the full end of the previous day
        if (selectedEndTime == 0L) {
            // Only the picker's copy moves a day earlier; the shared endDateTime keeps its value.
            selectedEndDate = selectedEndDate?.minusDays(1)
            // For example, an end at 00:00 on the 5th is shown as the 4th with fullMilliOfDay as
            // its time.
            selectedEndTime = selectedEndDate?.fullMilliOfDay()
        }
        // Every setter below returns the view, so the configuration is one chain.
        val dateTimer = DateTimerView(fragment.basicActivity, fragment.lifecycleScope)
            .minDate(minDate)
            .maxDate(maxDate)
            .maxDateRange(maxDateRange)
        // Parses "HH:mm", so "08:30" gives 8 × 3,600,000 + 30 × 60,000 = 30,600,000. A missing or
        // non-numeric part adds 0. The value stays 0 unless AppConfig.hasStartEndTime is set and
        // the string is non-empty.
        var minTimeMillis: Long = 0L
        val workingHourStartTime = GlobalHelper.meeting?.workingHourStartTime
        if (!workingHourStartTime.isNullOrEmpty() && AppConfig.hasStartEndTime) {
            val timeString: List<String> = workingHourStartTime.split(":")
            minTimeMillis = timeString.getOrNull(0)?.toIntOrNull()?.let { it * 60 * 60 * 1000L } ?: 0L
            minTimeMillis += timeString.getOrNull(1)?.toIntOrNull()?.times(60 * 1000)?.toLong() ?: 0L
        }
        // Parsed the same way as the start time, and it stays 0 when no end time applies.
        var maxTimeMillis: Long = 0L
        val workingHourEndTime = GlobalHelper.meeting?.workingHourEndTime
        if (!workingHourEndTime.isNullOrEmpty() && AppConfig.hasStartEndTime) {
            val timeString: List<String> = workingHourEndTime.split(":")
            maxTimeMillis = timeString.getOrNull(0)?.toIntOrNull()?.let { it * 60 * 60 * 1000L } ?: 0L
            maxTimeMillis += timeString.getOrNull(1)?.toIntOrNull()?.times(60 * 1000)?.toLong() ?: 0L
        }
        // If a start time is configured but the end is missing, maxTimeMillis is 0 and this branch
        // runs. Then neither minTime nor maxTime is set on the picker. Equal values, such as both
        // 0, are still applied.
        if (minTimeMillis > maxTimeMillis) {
            "The minimum time cannot be greater than the maximum time".throwWhenDebug()
        } else {
            dateTimer.minTime(minTimeMillis)
            dateTimer.maxTime(maxTimeMillis)
        }
        // The start is passed unchanged, but the end is the adjusted copy from above. The list of
        // extra dates is empty.
        dateTimer.minTimeOfMinDate(startTimeOfMinDate)
            .maxTimeRange(maxTimeRange)
            .setSelectedStartEndDates(
                startDateTime.element,
                selectedEndDate,
                selectedStartTime,
                selectedEndTime,
                listOf()
            )
            .setOnDragDetected(SlidePickerEnabler(fragment))
            .enableNonConsecutiveDateSelection(false)
            .isMeetingTypeAndEditMode(Spaces2TypesMapping.isRoomOrVirtual(reservation.type), true)
            .let {
                // Apply is forwarded only when start, end and both times are non-null; otherwise
                // it is dropped. A tap on a disabled date goes to onLimit.
                it.onApplyListener { index, start, end, startTime, endTime, dates ->
                    if (start != null && end != null && startTime != null && endTime != null)
                        onPicker(startDateTime, endDateTime, fragment, rootView, it, index, start, end, startTime, endTime, dates)
                }
                    .onDisableDateClickListener { onLimit(spacesType, rootView) }
                // Uses the reservation's first resource, or null when there is none, and is shared
                // by both display branches.
                val patch = RoomDateTimerPatch(
                    fragment,
                    reservation.resources?.firstOrNull(),
                    fragment.selectedAttendees
                )
                if (fragment.parentFragment is ReservationsListFragment) {
                    (fragment.parentFragment as ReservationsListFragment).let { parentFragment ->
                        parentFragment
                            .slidePickerUp {
                                // The panel content is built and patched by onBuild when
                                // slidePickerUp runs this block.
                                onBuild(this, it, patch, spacesType, reservation)
                            }
                        // Closing the panel goes through onSlide, and cancelling slides the panel
                        // down.
                        it
                            .onCloseListener { onSlide(parentFragment) }
                            .onCancelListener(SlidePickerDownCallback(parentFragment))
                    }
                } else {
                    // The view is built and patched here directly because there is no parent panel
                    // to do it.
                    val view = it.build(null)
                    patch.patch(view, it, spacesType.element, true, true, null)
                    // The bottom dialog is full width with a 0.42 dim behind it.
                    val dialog = Dialog(fragment.requireContext(), R.style.inf_dialog_bottom)
                    dialog.setContentView(view)
                    dialog.width(dialog.getFull())
                        .gravity(Gravity.BOTTOM)
                        .transparentBackground()
                        .setDimAmount(0.42f)
                        .show()
                    // Both close and cancel dismiss the dialog shown above.
                    it
                        .onCloseListener(DismissDialogOnClose(dialog))
                        .onCancelListener(DismissDialogOnCancel(dialog))
                }
            }

    }
}
