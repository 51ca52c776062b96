/*
 * Binds event items in a horizontal dashboard list: it inflates each row, fills in the title,
 * image, bookmark state, location or type label and date and time text, and wires the clicks.
 * Tapping a row opens an EventsDetailPopup, whose callback goes on to onClickItemAsync. The
 * bookmark tap goes to onClickSave, and the date or time area opens a TimePopup after logging a
 * tracking event. It is abstract, so a subclass must supply the remaining HorizonItemViewDelegate
 * members, such as onClickItemAsync and onClickSave.
 */
package com.ixrodex.mec2.ui.dashboard.pageEvents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewHolder
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.ixrodex.mec2.ui.dashboard.HorizonItemViewDelegate
import com.ixrodex.mec2.ui.dashboard.pageEvents.popup.EventsDetailPopup
import com.ixrodex.mec2.ui.widget.TimePopup
import com.ixrodex.utils.ext.setTextOrInvisible
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView

abstract class EventsHorizonItemsImpl(val ctx: BasicActivity) :
    HorizonItemViewDelegate {
    /**
     * Chooses the subtitle label. For example, type "Hybrid" gives "Hybrid Event". "In-person"
     * with two locations gives the multiple_locations string, with one location gives that
     * location, and with none gives an empty string. Any other type shows its first location, or
     * the raw type if there are no locations.
     */
    private fun getDisplayType(data: EventCommunityItem) = when (data.type) {
        "Virtual", "Hybrid" -> {
            data.type + " Event"
        }

        "In-person", "Other" -> {
            if ((data.locations?.size ?: 0) > 1) {
                ctx.getString(R.string.multiple_locations)
            } else {
                data.locations?.firstOrNull() ?: ""
            }
        }

        else -> {
            data.locations?.firstOrNull() ?: data.type
        }
    }

    override fun onClickItem(
        data: EventCommunityItem,
        holder: AndroidxViewHolder
    ) {
        // The trailing lambda is the popup's callback, which continues the click through
        // onClickItemAsync with the same item and holder.
        EventsDetailPopup(ctx, data){
            onClickItemAsync(data, holder)
        }.showPopup()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.mec2_event_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        data: EventCommunityItem,
        holder: AndroidxViewHolder,
        position: Int
    ) {
        holder.itemView.findViewById<TextView>(R.id.mec2_event_title).text = data.name
        holder.itemView.findViewById<ImageLoader>(R.id.mec2_event_image).load(data.image)
        holder.itemView.findViewById<ImageView>(R.id.mec2_btn_bookmark).isSelected = data.isSaved
        holder.itemView.findViewById<TextView>(R.id.mec2_event_desc).text = getDisplayType(data)
        val mec2CommunityExtIcon = holder.itemView.findViewById<SVGImageColorView>(R.id.mec2_community_ext_icon)
        // Only the exact strings "Virtual" and "Hybrid" count as virtual, matching the first
        // branch of getDisplayType.
        val isVirtual = data.type == "Virtual" || data.type == "Hybrid"
        mec2CommunityExtIcon.gone(isVirtual)

        // duration() returns a pair: first is the day text and second is the time text, and each
        // is applied to its own TextView.
        val dateTimeEntity = data.duration()
        val eventDay = holder.itemView.findViewById<TextView>(R.id.mec2_event_day)
        eventDay.setTextOrInvisible(dateTimeEntity.first)
        val eventTime = holder.itemView.findViewById<TextView>(R.id.mec2_event_timeframe)
        // The callback receives whether time text was shown and toggles the whole timeframe
        // container between VISIBLE and GONE, so an event without a time hides the clock row.
        eventTime.setTextOrInvisible(dateTimeEntity.second){
            val visibility = if (it) View.VISIBLE else View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.mec2_event_timeframe_container).visibility = visibility
        }
        // Tapping the day label forwards to the container's click, so it has the same tracking
        // call and TimePopup as tapping the time.
        eventDay.onClick {
            holder.itemView.findViewById<LinearLayout>(R.id.mec2_event_timeframe_container).performClick()
        }
        holder.itemView.findViewById<LinearLayout>(R.id.mec2_event_timeframe_container).onClick {
            CxTrackingFirebase.cxTracking("dashboard_events").name("Clock").submit()
            TimePopup(
                ctx,
                data,
                ctx.getString(R.string.event_details_pop_up_event_location_time_title)
            )
                .showPopup()
        }
        // The bookmark tap target is the surrounding FrameLayout, not the icon whose selected
        // state shows data.isSaved.
        holder.itemView.findViewById<FrameLayout>(R.id.mec2_btn_bookmark_btn).onClick {
            onClickSave(data, holder)
        }
    }
}
