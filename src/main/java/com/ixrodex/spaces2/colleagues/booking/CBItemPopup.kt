/*
 * Shows a popup with one colleague's avatar, name and title above a vertical list of bookings
 * driven by a CBAdapter. The adapter exists from construction, so setData works both before and
 * after the view is built. onViewCreated fills the header, wires the close button, and relays the
 * adapter's map and navigation taps to the caller's handlers, adding the PopupWindow so a handler
 * can dismiss it.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodex.R
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.widget.PopupWithArrow
import com.ixrodex.widget.AvatarView
import com.ixrodex.widget.NestedRecyclerView
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.recycleView.DividerItemDecoration
import com.liulishuo.okdownload.OkDownloadProvider

/**
 * Colleague booking same colleague grouped item popup
 *
 */
class CBItemPopup(val entity: ColleagueBookingEntity): PopupWithArrow(false) {
    /**
     * Created once per popup and attached to the list in onViewCreated.
     */
    private val adapter: CBAdapter = CBAdapter()
    /**
     * Both handlers default to no-ops and are read only when a tap happens, so they can be
     * replaced at any time.
     */
    private var onItemMapClickListener: (ColleagueBookingEntity, PopupWindow) -> Unit = { entity, popup -> }
    private var onItemNaviClickListener: (ColleagueBookingEntity, PopupWindow) -> Unit = { entity, popup -> }

    /**
     * Returns this so the setters and setData can be chained on a new popup.
     */
    fun setOnItemMapClick(method: (ColleagueBookingEntity, PopupWindow) -> Unit): CBItemPopup {
        onItemMapClickListener = method
        return this
    }

    fun setOnItemNaviClickListener(method: (ColleagueBookingEntity, PopupWindow) -> Unit): CBItemPopup {
        onItemNaviClickListener = method
        return this
    }

    override fun onCreateView(parent: FrameLayout): View {
         return parent.inflate(R.layout.spaces2_colleague_booking_item_popup, false)

    }

    /**
     * The header uses only the entity given to the constructor, not the list passed to setData.
     */
    override fun onViewCreated(view: View, popup: PopupWindow) {
        view.findViewById<AvatarView>(R.id.spaces2_colleague_booking_popup_avatar).apply {
            bindAvatar(this, entity.colleague?.name, entity.colleague?.image)
        }
        // A null or empty name or title hides its TextView instead of showing a blank line.
        if(entity.colleague?.name.isNullOrEmpty()) view.findViewById<TextView>(R.id.spaces2_colleague_booking_popup_name).gone()
        else view.findViewById<TextView>(R.id.spaces2_colleague_booking_popup_name).text = entity.colleague?.name
        if(entity.colleague?.title.isNullOrEmpty()) view.findViewById<TextView>(R.id.spaces2_colleague_booking_popup_title).gone()
        else view.findViewById<TextView>(R.id.spaces2_colleague_booking_popup_title).text = entity.colleague?.title
        // The close button only dismisses the popup and calls no handler.
        view.findViewById<SVGImageColorView>(R.id.spaces2_colleague_booking_popup_close).onClick { popup.dismiss() }
        view.findViewById<NestedRecyclerView>(R.id.spaces2_colleague_booking_popup_list).apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // setSkipAfter(1) is applied before the decoration is attached to the list.
            var dividerDecoration = DividerItemDecoration(context).apply {
                setSkipAfter(1)
            }
            addItemDecoration(dividerDecoration)
            adapter = this@CBItemPopup.adapter
        }
        // The adapter reports just the tapped entity, and these lambdas add the popup; they read
        // the fields at tap time, so a later call to setOnItemMapClick or
        // setOnItemNaviClickListener still takes effect.
        adapter.onItemMapClickListener = {
            onItemMapClickListener.invoke(it, popup)
        }
        adapter.onItemNaviClickListener = {
            onItemNaviClickListener.invoke(it, popup)
        }
    }

    /**
     * Passes the list to the adapter unchanged and returns this for chaining.
     */
    fun setData(entities: List<ColleagueBookingEntity>): CBItemPopup {
        adapter.setData(entities)
        return this
    }
}
