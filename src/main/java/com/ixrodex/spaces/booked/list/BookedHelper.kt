/*
 * Turns a list of bookable resources into the single dates, in the meeting's zone, on which at
 * least one of them can be booked. Each resource's window is clipped at the start by today and by
 * its after time, and at the end by an advance limit and by its before time. The windows are
 * merged where they overlap, and each merged span is expanded into one ZonedDateTime per day.
 */
package com.ixrodex.spaces.booked.list

import android.util.SparseArray
import com.ixrodex.main.source.meetings.entities.advanceBookingLimit
import com.ixrodex.main.source.meetings.entities.advanceRoomBookingLimit
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.lastOrNull
import com.melvetix.common.ext.max
import com.melvetix.common.ext.min
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.put
import com.melvetix.common.ext.removeLast
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.toZonedDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

object BookedHelper {

    const val BOOKINGS_RESOURCES_ID = "BOOKINGS_RESOURCES_ID"
    const val BOOKINGS_RESOURCES_IDS = "BOOKINGS_RESOURCES_IDS"
    const val BOOKINGS_LIMIT_NUM = "BOOKINGS_LIMIT_NUM"
    const val BOOKINGS_MY_APPOINTMENT = "BOOKINGS_MY_APPOINTMENT"

    /**
     * A limit of -1 means no override: a desk then uses advanceBookingLimit and any other resource
     * uses advanceRoomBookingLimit, counted in days from today.
     */
    fun getDatesArrayByResources(resources: java.util.ArrayList<ResourceBookDecorator>, limit: Int = -1): java.util.ArrayList<ZonedDateTime> {
        // Sorting by after keeps the range starts in order, so the merge below only has to compare
        // each range with the last kept one.
        val mDatesRange = resources.sortedBy { it.after }.map {
            //取当天最小值
            val min = ZonedDateTime.now(GlobalHelper.meeting.getZoneId()).min()
            val after = it.after.toZonedDateTime(GlobalHelper.meeting.getZoneId())
            val minCanBook = min.toEpochMilli().coerceAtLeast(after.min().toEpochMilli())
            //取在今天之后最大设置的预定范围
            val maxRange = min.plusDays(if (limit != -1) limit else if (it.isDesk) GlobalHelper.meeting.advanceBookingLimit else GlobalHelper.meeting.advanceRoomBookingLimit).max().toEpochMilli()
            val before = it.before.toZonedDateTime(GlobalHelper.meeting.getZoneId())

            LongRange(
                    minCanBook,
                    maxRange.coerceAtMost(before.max().toEpochMilli())
            )
        }
        val sparseArrayRange = SparseArray<LongRange>()
        //合并相互重叠的时间范围
        mDatesRange.forEach { currentRange ->
            val previousRange = sparseArrayRange.lastOrNull()
            if (previousRange == null){
                sparseArrayRange.put(currentRange)
            } else{
                // An overlapping range is folded into the previous one and extends its end only if
                // it reaches further; a range that starts past the previous end opens a new entry.
                if (previousRange.contains(currentRange.first)){
                    if (currentRange.last > previousRange.last){
                        sparseArrayRange.removeLast()
                        sparseArrayRange.put(LongRange(previousRange.first, currentRange.last))
                    }
                } else {
                    sparseArrayRange.put(currentRange)
                }
            }

        }

        val datesRanges = arrayListOf<ZonedDateTime>()

        val size = sparseArrayRange.size()
        if (size > 0){
            for (index in 0 until size){
                sparseArrayRange.keyAt(index)
                val valueRange = sparseArrayRange.valueAt(index)
                val startDate = valueRange.first.toZonedDateTime(GlobalHelper.meeting.getZoneId())
                val endDate = valueRange.last.toZonedDateTime(GlobalHelper.meeting.getZoneId())
                // DAYS.between counts whole days and the inclusive LongRange adds one more, so a
                // span whose value is 2 yields three dates (start, start+1, start+2); a reversed
                // span gives a negative value and no dates.
                val duration = ChronoUnit.DAYS.between(startDate, endDate).toLong()
                LongRange(0, duration).forEach {
                    datesRanges.add(startDate.plusDays(it))
                }
            }
        }

        return datesRanges
    }
}
