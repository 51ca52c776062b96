/*
 * Applies a confirmed picker selection. It builds the start and end with plusMilli from the picked
 * dates and millisecond values, stores them in the shared refs, refreshes the fragment's check-in
 * display, then closes the picker.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.melvetix.common.ext.plusMilli
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

/**
 * 提交时间
 */
fun onPicker(
                startDateTime: Ref.ObjectRef<ZonedDateTime?>,
                endDateTime: Ref.ObjectRef<ZonedDateTime?>,
                fragment: ReservationEditFragment,
                view: View,
                picker: DateTimerView,
                index: Int,
                zonedStartDate: ZonedDateTime,
                zonedEndDate: ZonedDateTime,
                startTime: Long,
                endTime: Long,
                rangeDate: List<ZonedDateTime>
            ) {
                // Writing into the Ref holders lets any other handler that holds the same refs
                // read the new times.
                startDateTime.element = zonedStartDate.plusMilli(startTime)
                endDateTime.element = zonedEndDate.plusMilli(endTime)
                fragment.updateDateTimeCheckIn(view, startDateTime.element, endDateTime.element)

                // The picker closes only after the times have been applied.
                picker.onCloseListener.invoke()
            }
