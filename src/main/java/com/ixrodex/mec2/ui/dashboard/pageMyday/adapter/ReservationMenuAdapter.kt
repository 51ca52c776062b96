/*
 * Builds a list of menu actions for one reservation and shows each one as an icon and label row in
 * a RecyclerView. A setData call stores the reservation, rebuilds the action list in a fixed order
 * and refreshes the adapter. Each bound row works out its color, tints its icon and label with it,
 * and sends clicks with the stored reservation and the row's action to onItemClickListener.
 */
package com.ixrodex.mec2.ui.dashboard.pageMyday.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.redirect.cxDLs
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.utils.ext.load
import com.melvetix.common.ext.color
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isInteger
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView

class ReservationMenuAdapter : RecyclerView.Adapter<ReservationMenuAdapter.MenuViewHolder>() {

    /**
     * Cleared and refilled by each setData call, and its order is the order of the rows on screen.
     */
    private val actions = ArrayList<ReservationMenuAction>()
    /**
     * Stays null until setData runs, and the click handler in bind uses !! on it, so rows must not
     * be clicked before setData.
     */
    private var reservation: ReservationEntity? = null
    /**
     * The default does nothing, so clicks are ignored until a caller assigns a handler.
     */
    var onItemClickListener: ((ReservationEntity, ReservationMenuAction) -> Unit) = { _, _ -> }

    // color is either a color resource id as a string or a parseable color string
    data class ReservationMenuAction(
        val label: String?,
        val action: String?,
        val image: String?,
        val color: String = R.color.font_normal.toString()
    )

    /**
     * See Details is always added first. Join Virtually follows when virtualAction is non-empty,
     * then Navigate when the first resource has a non-empty externalId, then Cancel Reservation
     * when isEditable is true. For example, an editable reservation with no virtual action and no
     * resources gets two rows: See Details and Cancel Reservation.
     */
    fun setData(reservation: ReservationEntity) {
        actions.clear()

        this.reservation = reservation
        /**
         * The other actions come from cxDLs, but this link is built here with its own scheme,
         * authority and query values taken from the reservation.
         */
        val deepLinkUrl = Uri.Builder()
            .scheme("ixrodex-warnermedia")
            .authority("dl")
            .appendPath(SimpleRouter.P_SPACES2_RESERVATION.path)
            .appendQueryParameter("meetingId", reservation.meetingId)
            .appendQueryParameter("reservationId", reservation.reservationId)
            .appendQueryParameter("reservationType", reservation.type)
            .build()
            .toString()
        actions.add(
            ReservationMenuAction(
                label = "See Details",
                action = deepLinkUrl,
                image = R.drawable.spaces2_ic_info.toString()
            )
        )

        if (reservation.virtualAction.isNullOrEmpty().not()) {
            actions.add(
                ReservationMenuAction(
                    label = "Join Virtually",
                    action = reservation.virtualAction,
                    image = R.drawable.mec2_ic_virutally.toString()
                )
            )
        }

        /**
         * Only the first resource is used, and a missing venueId is sent as an empty string.
         */
        val resource = reservation.resources?.firstOrNull()
        val venueId = resource?.buildingExternalId
        val placemarkId = resource?.externalId
        if (!placemarkId.isNullOrEmpty()) {
            actions.add(
                ReservationMenuAction(
                    label = "Navigate",
                    action = SimpleRouter.P_LIVE_MAP.cxDLs(
                        Pair("placemark", placemarkId),
                        Pair("venueId", venueId ?: ""),
                        Pair("meetingId", reservation.meetingId ?: "")
                    ),
                    image = R.drawable.mec2_ic_navigate.toString()
                )
            )
        }

        /**
         * isEditable is nullable, and null counts as not editable.
         */
        if (reservation.isEditable == true) {
            actions.add(
                ReservationMenuAction(
                    label = "Cancel Reservation",
                    action = SimpleRouter.P_SPACES2_RESERVATIONS_CANCEL.cxDLs(
                        Pair("meetingId", reservation.meetingId ?: ""),
                        Pair("reservationId", reservation.reservationId ?: ""),
                        Pair("reservationType", reservation.type ?: "")
                    ),
                    image = R.drawable.mec2_ic_cancel.toString(),
                    color = "#FF0000"
                )
            )
        }

        /**
         * The whole list is replaced, so every row is refreshed.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(parent.inflate(R.layout.mec2_widget_menu_item, false))
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(actions[position])
    }

    override fun getItemCount() = actions.size

    inner class MenuViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
        fun bind(action: ReservationMenuAction) {
            // A string that parses as an integer is treated as a color resource id. Anything else
            // goes to Color.parseColor, which takes values like "#FF0000" and throws on strings it
            // cannot read.
            val actionColor = if (action.color.isInteger()) {
                view.color(action.color.toInt())
            } else {
                Color.parseColor(action.color)
            }
            view.findViewById<ImageView>(R.id.mec2_widget_menu_icon).apply {
                load(action.image)
            }

            // This uses the same id as the ImageView above, so that view must be an
            // SVGImageColorView for both the image loading and the tint.
            view.findViewById<SVGImageColorView>(R.id.mec2_widget_menu_icon).apply {
                setSVGColor(ColorStateList.valueOf(actionColor))
            }
            view.findViewById<TextView>(R.id.mec2_widget_menu_label).setTextColor(actionColor)
            view.findViewById<TextView>(R.id.mec2_widget_menu_label).text = action.label

            // The handler is set again on each bind, so a recycled row reports the action it is
            // showing now.
            view.onClick {
                onItemClickListener(reservation!!, action)
            }
        }
    }
}
