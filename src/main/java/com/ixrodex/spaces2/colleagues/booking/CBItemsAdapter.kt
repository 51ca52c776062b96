/*
 * Shows colleague bookings as a vertical list of day sections, each a date header followed by a
 * horizontal row of that day's bookings. setData cuts the requested range into days and files each
 * booking under every day it overlaps in classifyEntities. It then flattens that map into
 * entities, where headers and booking lists alternate, so the view type and the binding code can
 * rely on position alone. Each container row owns a nested CBItemAdapter. Clicks from that adapter
 * are passed up with the day's key added.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.NestedRecyclerView
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.max
import com.melvetix.common.ext.min
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toEpochMilli
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.visible
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class CBItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps each day's start (epoch millis) to the bookings that overlap that day. Being linked, it
     * keeps days in insertion order, which is the order the headers appear in.
     */
    val classifyEntities = linkedMapOf<Long, List<ColleagueBookingEntity>>()
    /**
     * Flattened rows for the RecyclerView: a HeaderDate at each even index and that day's booking
     * list at the next odd index.
     */
    val entities = arrayListOf<Any>()

    /**
     * Receives the clicked view, the day key of the row and the booking list from the nested
     * adapter.
     */
    var onColleagueItemClickListener =
        { _: View, _: Long, _: List<ColleagueBookingEntity> -> }

    fun clear() {
        classifyEntities.clear()
        entities.clear()
    }

    // Groups the bookings per day of the range, keyed by the day's start in epoch millis.
    fun setData(
        start: ZonedDateTime,
        end: ZonedDateTime,
        mEntities: List<ColleagueBookingEntity>
    ) {
        // Whole days between the two instants, so a partial final day is dropped. The inclusive
        // loop below still visits start's own day: from Mon 09:00 to Wed 09:00 gives 2, so it
        // visits Mon, Tue and Wed.
        val duration = ChronoUnit.DAYS.between(start, end)
        for (distance in 0..duration) {
            val dayStart = start.plusDays(distance).min().toEpochMilli()
            val dayEnd = start.plusDays(distance).max().toEpochMilli()
            val array = arrayListOf<ColleagueBookingEntity>()
            mEntities.forEach { entity ->
                val entityStart = AppTime.timestamp(entity.start, zoneId = ZoneIds.UTC)
                val entityEnd = AppTime.timestamp(entity.end, zoneId = ZoneIds.UTC)
                // A booking lands under a day when it starts no later than dayEnd and ends after
                // dayStart. A booking ending exactly at dayStart is left out, and one spanning
                // several days is listed under each of them.
                if (dayEnd >= entityStart && dayStart < entityEnd) {
                    array.add(entity)
                }
            }
            classifyEntities[dayStart] = array
        }
        this.entities.clear()
        classifyEntities.keys.forEach { key ->
            this.entities.add(HeaderDate(key))
            // Every key was just written with a list, so the default is not reached for keys added
            // in the loop above.
            this.entities.add(classifyEntities.getOrDefault(key, arrayListOf()))
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            HeaderViewHolder(
                parent.inflate(
                    R.layout.spaces2_colleague_booking_item_datetime,
                    false
                )
            )
        } else {
            ContainerViewHolder(
                parent.inflate(
                    R.layout.spaces2_colleague_booking_item,
                    false
                ).apply {
                    // Each container holder gets its own horizontal layout manager and
                    // CBItemAdapter here, once. onBind later only feeds that existing adapter.
                    context.let { activity ->
                        val layoutManager = LinearLayoutManager(activity)
                        layoutManager.orientation = RecyclerView.HORIZONTAL
                        val adapter = CBItemAdapter()
                        findViewById<NestedRecyclerView>(R.id.spaces2_colleagues_item_container).apply {
                            this.layoutManager = layoutManager
                            this.adapter = adapter
                        }
                    }
                }
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 0:header, 1:container
        return if (entities[position] is HeaderDate) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val entity = entities[position] as? HeaderDate ?: return
            holder.onBind(entity)
        } else if (holder is ContainerViewHolder) {
            val entities = entities[position] as? List<*> ?: return
            // The header always sits just before its list in entities, so position - 1 yields the
            // day key for this row.
            val header = this.entities[position - 1] as? HeaderDate ?: return
            holder.onBind(header.date, entities)
        }
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    class HeaderDate(
        val date: Long,
    ) : StickyHeader

    inner class ContainerViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        fun onBind(
            date: Long,
            entities: List<*>
        ) {
            val adapter =
                view.findViewById<NestedRecyclerView>(R.id.spaces2_colleagues_item_container).adapter as? CBItemAdapter
            adapter?.setData(entities as List<ColleagueBookingEntity>)
            // Reassigned on every bind so a recycled holder reports the date of the day it now
            // shows.
            adapter?.onColleagueItemClickListener = { view, booking ->
                this@CBItemsAdapter.onColleagueItemClickListener(view, date, booking)
            }
            // With no bookings the horizontal list is hidden and the empty-state layout is shown
            // instead.
            view.findViewById<NestedRecyclerView>(R.id.spaces2_colleagues_item_container)
                .gone(entities.isEmpty())
            view.findViewById<LinearLayout>(R.id.spaces2_colleagues_item_empty)
                .visible(entities.isEmpty())
        }
    }

    inner class HeaderViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        fun onBind(date: HeaderDate) {
            val dateTime = Spaces2Helper.getDecrementDateTime()
            // The day key is rendered in the meeting's zone, while setData read booking times as
            // UTC.
            val dateTime2 = date.date.toZonedDateTime(GlobalHelper.meeting.getZoneId())
            val day =
                if (dateTime.isSameDay(dateTime2)) view.string(R.string.Today) else dateTime2.format(
                    "EEE"
                )
            val month = dateTime2.format("MMM")
            val delegateOrdinalAbbrev =
                with(Spaces2Helper) { dateTime2.dayOfMonth.delegateOrdinalAbbrev() }
            (view as TextView).text = "$day, $month ${dateTime2.dayOfMonth}$delegateOrdinalAbbrev"
        }
    }
}
