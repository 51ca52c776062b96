/*
 * Shows colleague bookings in a RecyclerView, one row per booking with date, time range, resource
 * name, location, map and navigation buttons and a type icon. setData replaces the list sorted by
 * start time and redraws it, then each row's bind converts start and end to the meeting zone and
 * fills its views. Clicks go to the two listener properties, which the owner assigns. The icon is
 * fetched asynchronously in the hosting activity's lifecycle scope, and each holder keeps that job
 * so a recycled row drops its earlier load.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.load
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toZonedDateTime
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity
import java.time.format.DateTimeFormatter

class CBAdapter : RecyclerView.Adapter<CBAdapter.ItemHolder>() {
    private val mEntities = arrayListOf<ColleagueBookingEntity>()

    /**
     * Copies the given list into mEntities sorted ascending by AppTime.timestamp of start, so the
     * caller's list is not kept; an empty list clears the view. notifyDataSetChanged makes every
     * visible row rebind.
     */
    fun setData(entities: List<ColleagueBookingEntity>) {
        mEntities.clear()
        mEntities.addAll(entities.sortedBy { AppTime.timestamp(it.start) })
        notifyDataSetChanged()
    }

    /**
     * Both default to no-op lambdas, so clicks do nothing until the owner sets them.
     */
    var onItemMapClickListener: (colleague: ColleagueBookingEntity) -> Unit = {}
    var onItemNaviClickListener: (colleague: ColleagueBookingEntity) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = parent.inflate(R.layout.spaces2_colleague_booking_item_item, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = mEntities[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return mEntities.size
    }

    /**
     * Inner so that bind can reach the adapter's click listeners.
     */
    inner class ItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the running icon load for this holder so the next bind can cancel it before the
         * row shows another booking.
         */
        private var iconJob: Job? = null
        fun bind(entity: ColleagueBookingEntity, position: Int) {
            // Both ends use the meeting zone from GlobalHelper, so the day checks and times below
            // follow that zone rather than the device's.
            val t1 = AppTime.timestamp(entity.start).toZonedDateTime(GlobalHelper.meeting.getZoneId())
            val t2 = AppTime.timestamp(entity.end).toZonedDateTime(GlobalHelper.meeting.getZoneId())
            val isSameDay = t1.isSameDay(t2)
            if (!isSameDay) {
                // A booking that ends exactly at midnight after its start day counts as one day.
                // For example, start Mon 21:00 and end Tue 00:00 give milliOfDay 0, and Tue minus
                // one day is Mon, so the date is hidden. An end of Tue 00:30 would show it.
                if (t2.milliOfDay() == 0L && t1.isSameDay(t2.minusDays(1))) {
                    view.findViewById<TextView>(R.id.spaces2_colleague_booking_item_item_date).gone()
                } else {
                    view.findViewById<TextView>(R.id.spaces2_colleague_booking_item_item_date).visible()
                    // Both arguments are the start time, so only the start date is passed for
                    // display, even for bookings that span several days.
                    view.findViewById<TextView>(R.id.spaces2_colleague_booking_item_item_date).text = Spaces2Helper.dateShowFormat2(t1, t1)
                }
            } else {
                view.findViewById<TextView>(R.id.spaces2_colleague_booking_item_item_date).gone()
            }
            // Gives 12-hour text, such as "9:00 PM - 12:00 AM" for the midnight example above.
            val pattern = DateTimeFormatter.ofPattern("h:mm a")
            val startTime = t1.format(pattern)
            val endTime = t2.format(pattern)
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_item_item_time).text = "$startTime - $endTime"
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_item_item_name).text = "${entity.resource?.typeName} ${entity.resource?.name}"
            // A missing building or floor name falls back to "-", for example "-, Floor 3".
            view.findViewById<TextView>(R.id.spaces2_colleague_booking_item_item_location).text = "${entity.resource?.buildingName ?: "-"}, ${entity.resource?.floorName ?: "-"}"
            view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_item_item_map).setOnClickListener {
                onItemMapClickListener(entity)
            }
            // Navigation is hidden unless both building and resource external ids are present
            val showMap = entity.resource?.buildingExternalId.isNullOrEmpty() || entity.resource?.externalId.isNullOrEmpty()
            view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_item_item_navi).gone(showMap)
            view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_item_item_navi).onClick {
                onItemNaviClickListener(entity)
            }
            // Load the icon of the matching resource type
            iconJob?.cancel()
            // Clearing first stops a recycled row from showing the previous booking's icon while
            // the new one loads.
            view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_item_item_icon).setImageDrawable(null)
            // Runs only when the view's context is a BasicActivity; otherwise iconJob is null and
            // no icon is loaded. The job ends with the activity's lifecycle.
            iconJob = (view.context as? BasicActivity)?.lifecycleScope?.launch {
                val types = Spaces2Api.getTypes().toApiEntity()
                // The type list is requested again on every bind and matched by type; no match or
                // an empty icon leaves the image cleared.
                val typesEntity = types?.find { it.type == entity.type }
                val icon = typesEntity?.icon
                if (!icon.isNullOrEmpty()) {
                    view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_item_item_icon).load(AppConfig.getImageUrl(icon))
                }
            }
        }
    }
}
