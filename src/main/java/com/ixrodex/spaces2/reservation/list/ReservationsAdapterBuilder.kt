/*
 * Turns reservations into a day-grouped list for a RecyclerView and keeps that list up to date.
 * build() first fetches the type list in the fragment's lifecycle scope. It then registers the
 * reservation, date header, loading and empty binders and attaches a sticky layout manager.
 * setEntities, setLoadingPlaceholderEntities and reset rebuild the shared displayList, assign it
 * to adapter.items and redraw every row. The four callback fields are copied into the binder only
 * when build's coroutine runs, so set them before that point.
 */
package com.ixrodex.spaces2.reservation.list

import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.intervalDays
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.min
import com.melvetix.widget.recycleView.stickyheaders.StickyLayoutManager

import java.time.ZonedDateTime

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator

import kotlinx.coroutines.launch

import me.drakeet.multitype.MultiTypeAdapter

import retrofit2.adapter.rxjava2.toApiEntity

class ReservationsAdapterBuilder(
    val fragment: BasicFragment,
    val recyclerView: RecyclerView,
    val isOther: Boolean,
) {
    val adapter = MultiTypeAdapter()
    /**
     * This one instance is given to StickyLayoutManager and reassigned to adapter.items after each
     * rebuild, so every setter clears and refills it in place.
     */
    val displayList = arrayListOf<Any>()
    /**
     * Stays null until build's coroutine has created the binder.
     */
    var itemBinder: ReservationsItemBinder? = null

    /**
     * The second argument is a continuation the binder supplies; invoking it shows the
     * cancellation message on the row.
     */
    var onCancelSeries: (ReservationEntity, () -> Unit) -> Unit = { _, _ -> }
    var onCancelItem: (ReservationEntity, () -> Unit) -> Unit = { _, _ -> }
    var onCheckIn: (ReservationEntity) -> Unit = { _ -> }
    var onItemClickListener: (ReservationsItemBinder, View, ReservationEntity) -> Unit = {_, _, _->}

    fun build() {
        // The RecyclerView gets no layout manager or adapter until the type request has returned,
        // because the binder needs that list.
        fragment.lifecycleScope.launch {
            ReservationsItemBinder(Spaces2Api.getTypes().toApiEntity(), isOther)
                .apply {
                    itemBinder = this
                    this.onBinderCancelSeries = onCancelSeries
                    this.onBinderCancelItem = onCancelItem
                    this.onBinderCheckIn = onCheckIn
                    // The label is needed because inside apply the bare name would resolve to the
                    // binder's own field.
                    this.onItemClickListener = this@ReservationsAdapterBuilder.onItemClickListener
                }.let { adapter.register(ReservationsItemBean::class.java, it) }
                .also { adapter.register(DateBean::class.java, DateBinder()) }
                .also { adapter.register(LoadingBean::class.java, LoadingBinder()) }
                .also { adapter.register(EmptyBean::class.java, EmptyBinder()) }

            recyclerView.layoutManager =
                StickyLayoutManager(recyclerView.context, RecyclerView.VERTICAL, displayList)
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = FadeInLeftAnimator()
        }
    }

    /**
     * For each offset i from 0 to start.intervalDays(end) inclusive, adds a header for start.min()
     * plus i days and then that day's rows. If intervalDays returns 2, that gives three headers,
     * and a null entities list gives each day an EmptyBean.
     */
    fun setEntities(start: ZonedDateTime, end: ZonedDateTime, entities: List<ReservationEntity>?) {
        Log.d("ReservationsAdapterBuilder", "setEntities: $start $end")
        displayList.clear()
        for (i in 0..start.intervalDays(end)) {
            val date = start.min().plusDays(i)
            displayList.add(DateBean(date))
            val thisDayItems = arrayListOf<ReservationsItemBean>()
            entities?.forEach {
                // Entries missing either bound are skipped and appear on no day.
                if (it.startDateTime == null || it.endDateTime == null) return@forEach

                val tempStart = it.startDateTime!!
                // When the end's milliOfDay() is 0, one second is taken off, so the isSameDay
                // check below compares the end against the day of that earlier instant.
                val tempEnd = if (it.endDateTime!!.milliOfDay() == 0L)
                    it.endDateTime!!.minusSeconds(1) else it.endDateTime!!

                // A reservation matches if it starts on the day, ends on the day, or strictly
                // spans it, so a multi-day booking gets one row under every day it touches.
                if (tempStart.isSameDay(date) || tempEnd.isSameDay(date)
                    || (tempStart.isBefore(date) && tempEnd.isAfter(date)))
                    thisDayItems.add(ReservationsItemBean(it, date))
            }

            // Keeps a day header from standing with no rows under it.
            if (thisDayItems.isEmpty()) displayList.add(EmptyBean())
            else displayList.addAll(thisDayItems)
        }

        adapter.items = displayList
        adapter.notifyDataSetChanged()
    }

    /**
     * Gives each day in the range a header followed by one LoadingBean.
     */
    fun setLoadingPlaceholderEntities(start: ZonedDateTime, end: ZonedDateTime) {
        Log.d("ReservationsAdapterBuilder", "setLoadingPlaceholderEntities: $start $end")
        displayList.clear()
        for (i in 0..start.intervalDays(end)) {
            val date = start.min().plusDays(i)
            displayList.add(DateBean(date))
            displayList.add(LoadingBean())
        }
        adapter.items = displayList
        adapter.notifyDataSetChanged()
    }

    fun reset() {
        displayList.clear()
        adapter.items = displayList
        adapter.notifyDataSetChanged()
    }

}
