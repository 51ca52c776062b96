/*
 * Builds and shows the date-time picker for a booking's dates. load fetches the resource type
 * settings, derives the selectable date window, per-day time cap and working-hour limits, parses
 * the booking's current start and end, and configures a DateTimerView with them. An apply listener
 * and a disabled-date message handler are attached, then RoomDateTimerPatch adjusts the built
 * view. The picker slides up inside a parent Spaces2MapFragment when there is one, otherwise it
 * opens in a bottom dialog, and both close and cancel hide it again.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.advanceBookingLimit
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.sources.entities.maxBookableHoursPerDay
import com.ixrodex.spaces2.sources.entities.maxBookableLength
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.throwWhenDebug
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.getFull
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import retrofit2.adapter.rxjava2.toApiEntity

internal class BookFragmentDateSetup(
    private val decorator: ResourceBookDecorator,
    private val fragment: BookFragment,
    private val view: View
) {

    suspend fun load() {
        val res = Spaces2Api.getTypes().toApiEntity()
        // Matches the type case-sensitively, while typeEntity below ignores case. No match leaves
        // entity null, and the limit extensions are then called on that nullable receiver.
        val entity = res?.firstOrNull { it.type == decorator.type }
        val now = Spaces2Helper.getDecrementDateTime()
        val minDate = now.min()
        val (advanceBookingLimitDays, advanceBookingLimitByExchange) = entity.advanceBookingLimit()
        // With no limit days and no exchange-based limit, the window runs two years past minDate.
        // Otherwise the limit days are added, e.g. 14 gives minDate plus 14 days.
        val maxDate = if (advanceBookingLimitDays.isNullOrZone() && !advanceBookingLimitByExchange) {
            minDate.plusYears(2)
        } else {
            minDate.plusDays(advanceBookingLimitDays!!)
        }
        val maxDateRange = entity.maxBookableLength()?.toLong()
        val startMinTimeOfDate = now.milliOfDay()
        val maxBookableHoursPerDay = entity.maxBookableHoursPerDay()
        // Null or zero means no daily cap. Otherwise hours become milliseconds, e.g. 8 gives 8 *
        // 3,600,000 = 28,800,000.
        val maxTimeRange = if (maxBookableHoursPerDay.isNullOrZone()) {
            null
        } else {
            maxBookableHoursPerDay!! * 60 * 60 * 1000L
        }
        // Date and time are stored apart, joined here and parsed in the meeting's zone. Text not
        // matching the pattern makes parse throw DateTimeParseException.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val startDateStr = "${decorator.startDate} ${decorator.startTime}"
        val endDateStr = "${decorator.endDate} ${decorator.endTime}"
        val zoneId = GlobalHelper.meeting.getZoneId()
        val start = ZonedDateTime.parse(startDateStr, formatter.withZone(zoneId))
        val end = ZonedDateTime.parse(endDateStr, formatter.withZone(zoneId))
        val startTime = start.milliOfDay()
        var endTime = end.milliOfDay()

        // An end at midnight counts as the end of the previous day.
        var endDate = end
        if (endTime == 0L) {
            endDate = endDate.minusDays(1)
            endTime = endDate.fullMilliOfDay()
        }

        val builder = DateTimerView(fragment.basicActivity, fragment.lifecycleScope)
            .minDate(minDate)
            .maxDate(maxDate)
            .maxDateRange(maxDateRange)
        
        // WorkingHourStartTime及WorkingHourEndTime限制用戶發起日期時可以選擇時間的範圍。
        var startTimeStamp = 0L
        GlobalHelper.meeting?.workingHourStartTime?.takeIf { it.isNotEmpty() && AppConfig.hasStartEndTime }?.run {
            split(":").apply {
                startTimeStamp = (this.getOrNull(0)?.toIntOrNull()?.let { hour -> hour * 60 * 60 * 1000L } ?: 0L) +
                        (this.getOrNull(1)?.toIntOrNull()?.let { minute -> (minute * 60 * 1000).toLong() } ?: 0L)
            }
        }
        var endTimeStamp = 0L
        // Parsed the same way, e.g. "18:00" gives 64,800,000 ms. When both settings are absent, 0
        // and 0 still reach minTime and maxTime.
        GlobalHelper.meeting?.workingHourEndTime?.takeIf { it.isNotEmpty() && AppConfig.hasStartEndTime }?.run {
            split(":").apply {
                endTimeStamp = (this.getOrNull(0)?.toIntOrNull()?.let { hour -> hour * 60 * 60 * 1000L } ?: 0L) +
                        (this.getOrNull(1)?.toIntOrNull()?.let { minute -> (minute * 60 * 1000).toLong() } ?: 0L)
            }
        }

        // When start is later than end, neither time limit is set on the builder and the conflict
        // goes to throwWhenDebug.
        if(startTimeStamp > endTimeStamp) {
            throwWhenDebug("The minimum time cannot be greater than the maximum time")
        } else {
            builder.minTime(startTimeStamp)
            builder.maxTime(endTimeStamp)
        }
        // startMinTimeOfDate is now's time of day and applies only to minDate.
        val picker = builder.minTimeOfMinDate(startMinTimeOfDate)
            .maxTimeRange(maxTimeRange)
            .setSelectedStartEndDates(start, endDate, startTime, endTime, emptyList())
            .setOnDragDetected {
                // While a drag is detected, the map fragment's slide panel is disabled so the
                // gesture does not move it, and it is re-enabled when the drag ends.
                if (fragment.parentFragment is Spaces2MapFragment)
                    (fragment.parentFragment as Spaces2MapFragment).slidePicker?.enableSlide(!it)

            }
            .enableNonConsecutiveDateSelection(false)
            .isMeetingTypeAndEditMode(Spaces2TypesMapping.isRoomOrVirtual(decorator.type), true)
        // The chain is split so that picker already exists when it is handed to its own apply
        // listener.
        picker
            .onApplyListener(
                BookFragmentApplyListener(
                    decorator,
                    fragment,
                    view,
                    picker
                )
            )
            .onDisableDateClickListener(fun () {
                // Tapping a disabled date shows the type's limit message. Nothing happens when no
                // type matched or the message is null or empty.
                if (entity == null) return
                val activity = view.context as BasicActivity? ?: return
                val message = entity.getLimitMessage(activity)
                if (message.isNullOrEmpty()) return
                InfoDialog(activity)
                    .message(message)
                    .onOK()
                    .show()
            })

        // Created once and applied to the built view in whichever branch runs.
        val patch = RoomDateTimerPatch(fragment, decorator, fragment.selectedAttendees)

        if (fragment.parentFragment is Spaces2MapFragment) {
            val frag = fragment.parentFragment as Spaces2MapFragment
            // The view is built inside the slide-up callback using the callback's argument,
            // whereas the dialog branch builds with null.
            frag.slidePickerUp {
                val view = picker.build(it)
                val typeEntity = res?.firstOrNull { e -> e.type.equals(decorator.type, true) }
                patch.patch(view, picker, typeEntity, false)
                view
            }

            // Close and cancel both slide the panel back down.
            picker.onCloseListener {
                frag.slidePickerDown()
            }.onCancelListener {
                frag.slidePickerDown()
            }
        }
        else {
            val view = picker.build(null)
            val typeEntity = res?.firstOrNull { e -> e.type.equals(decorator.type, true) }
            patch.patch(view, picker, typeEntity, false)
            val dialog = Dialog(fragment.requireContext(), com.melvetix.R.style.inf_dialog_bottom)
            dialog.setContentView(view)
            // The bounds from full set the dialog's width. The dialog is pinned to the bottom with
            // a transparent background and a 0.42 dim.
            val bounds = dialog.full
            dialog.width(bounds).gravity(Gravity.BOTTOM).transparentBackground().setDimAmount(.42f).show()

            // These listeners are attached after show, and both dismiss the dialog.
            picker.onCloseListener {
                dialog.dismiss()
            }.onCancelListener {
                dialog.dismiss()
            }
        }
    }
}
