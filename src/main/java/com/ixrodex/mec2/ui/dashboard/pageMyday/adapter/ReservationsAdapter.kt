/*
 * Shows a list of reservations as RecyclerView rows, each with an image, type label, timeframe,
 * title and a room or campus line. setData copies the given list into the adapter's own list and
 * redraws every row, and onBindViewHolder hands each entry to the holder's bind. bind fills the
 * row's views and wires taps to the two adapter listeners. Because those listeners are read when a
 * tap happens, assigning them after rows are bound still takes effect.
 */
package com.ixrodex.mec2.ui.dashboard.pageMyday.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.ui.widget.TimePopup
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.campusName as resourceCampusName
import com.ixrodex.spaces2.reservation.entities.resourceName
import com.ixrodex.spaces2.reservation.entities.resourceTypeName
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.utils.ext.setTextOrInvisible
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.ext.load
import com.melvetix.widget.SVGImageColorView

class ReservationsAdapter : RecyclerView.Adapter<ReservationsAdapter.ReservationsViewHolder>() {

    /**
     * Backing list for every row. Only setData changes it, so later edits to the caller's list are
     * not shown until setData is called again.
     */
    private val reservations = arrayListOf<ReservationEntity>()

    /**
     * Both listeners default to empty lambdas, so taps do nothing until a listener is assigned.
     */
    var onMenuClickListener: ((ReservationEntity) -> Unit) = {}
    var onItemClickListener: ((ReservationEntity) -> Unit) = {}

    /**
     * Replaces the whole content. notifyDataSetChanged rebinds every visible row, because no
     * per-item change is computed.
     */
    fun setData(reservations: ArrayList<ReservationEntity>) {
        this.reservations.clear()
        this.reservations.addAll(reservations)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationsViewHolder {
        val view = parent.inflate(R.layout.mec2_myday_reservation_item, false)
        return ReservationsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReservationsViewHolder, position: Int) {
        holder.bind(reservations[position])
    }

    override fun getItemCount(): Int {
        return reservations.size
    }

    /**
     * Declared inner so its click handlers can reach the adapter's listener fields.
     */
    inner class ReservationsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(entity: ReservationEntity) {
            // Only the first resource is used. It is null when resources is null or empty, and
            // either case falls into the default-image branch.
            val resource = entity.resources?.firstOrNull()

            // Without any resource image the default image for the booking type is shown
            if (resource?.image.isNullOrEmpty()) {
                if (resource == null || resource.image.isNullOrEmpty()) {
                    view.findViewById<ImageView>(R.id.mec2_myday_reservation_image).load(Spaces2TypesMapping.run { entity.type.bookingDefaultImage() })
                }
            } else {
                // While the resource image loads, the booking type's default image serves as the
                // placeholder.
                view.findViewById<ImageView>(R.id.mec2_myday_reservation_image).load(resource?.image) {
                    it.apply(RequestOptions().placeholder(Spaces2TypesMapping.run { entity.type.bookingDefaultImage() }))
                }
            }

            // An explicit image URL on the reservation takes precedence
            if (entity.getImageUrl() != null) {
                view.findViewById<ImageView>(R.id.mec2_myday_reservation_image).load(entity.getImageUrl())
            }

            val textType = Spaces2TypesMapping.mappingTypeName(view.context, entity.type, entity.resourceTypeName)

            view.findViewById<TextView>(R.id.mec2_myday_reservation_type).setTextOrGone(textType)
            // Only the second component of the pair returned by duration is used here.
            val (_, timeframe) = entity.duration(full = true)
            // The callback's flag sets the whole timeframe container, icon included, to GONE
            // rather than INVISIBLE, so it takes no space.
            view.findViewById<TextView>(R.id.mec2_myday_reservation_timeframe).setTextOrInvisible(timeframe) { isVisible ->
                view.findViewById<LinearLayout>(R.id.mec2_myday_reservation_timeframe_container).visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }
            view.findViewById<LinearLayout>(R.id.mec2_myday_reservation_timeframe_container).onClick {
                TimePopup(view.context, entity, view.context.getString(R.string.event_details_pop_up_reservation_location_time_title)).showPopup()
            }
            view.findViewById<TextView>(R.id.mec2_myday_reservation_title).setTextOrInvisible(entity.title)
            // The comparison ignores case, so "Room" and "ROOM" both show the resource name. Any
            // other type shows the campus name.
            if (entity.type.equals("room", true)) {
                view.findViewById<TextView>(R.id.mec2_myday_reservation_desc).setTextOrInvisible(entity.resourceName)
            } else {
                view.findViewById<TextView>(R.id.mec2_myday_reservation_desc).setTextOrInvisible(entity.resourceCampusName)
            }

            view.findViewById<SVGImageColorView>(R.id.mec2_myday_reservation_menu).onClick {
                onMenuClickListener.invoke(entity)
            }

            // The tracking event is submitted before the item listener runs.
            view.setOnClickListener {
                CxTrackingFirebase.cxTracking("dashboard_my_day").name("Tile").submit()
                onItemClickListener.invoke(entity)
            }
        }
    }
}
