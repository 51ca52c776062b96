/*
 * Contract for a booked-list fragment: it takes refreshes through a Bundle, gives the available
 * dates as a BehaviorSubject that replays the latest list, and has a nullable selected date.
 */
package com.ixrodex.spaces.booked.list.basic

import android.os.Bundle
import io.reactivex.subjects.BehaviorSubject
import java.time.ZonedDateTime

interface IBookedFragment {

    fun notifyDataRefresh(bundle: Bundle)

    fun getDateRangeValues(): BehaviorSubject<List<ZonedDateTime>>

    fun getSelectedDate(): ZonedDateTime?

    fun notifyDateChanged(selected: ZonedDateTime)
}
