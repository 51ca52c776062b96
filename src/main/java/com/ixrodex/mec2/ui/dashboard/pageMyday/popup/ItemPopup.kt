/*
 * Shows one reservation's actions as a draggable bottom sheet, with a header card above a vertical
 * menu list. The menu adapter is filled from a coroutine on the popup's lifecycle scope, and a
 * missing building id is first taken from the reservation's first resource. A tap on any row logs
 * a tracking event and then does one of two things: a cancel route is handed to the caller's
 * callback, and any other route is opened as an app deep link. The sheet is dismissed after every
 * tap. The popup only appears once `showPopup` is called, which attaches it through an XPopup
 * builder.
 */
package com.ixrodex.mec2.ui.dashboard.pageMyday.popup

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.ui.dashboard.pageMyday.adapter.ReservationMenuAdapter
import com.ixrodex.mec2.ui.widget.mec2CardDrawer
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.launch

class ItemPopup(
    private val ctx: BasicActivity,
    private val entity: ReservationEntity,
    private val onCancelReservationClick: () -> Unit,
) : BottomPopupView(ctx) {

    override fun addInnerContent() {
        bottomPopupContainer.addView(mec2CardDrawer({
            menuList(this).apply {
                adapter = ReservationMenuAdapter().apply {
                    onItemClickListener = { _, action ->
                        val eventName = when (Uri.parse(action.action).path?.removePrefix("/")) {
                            SimpleRouter.P_SPACES2_RESERVATION.path -> "See Details"
                            SimpleRouter.P_CHECK_IN.path -> "Check-In"
                            SimpleRouter.P_LIVE_MAP.path -> "Navigate"
                            SimpleRouter.P_SPACES2_RESERVATIONS_CANCEL.path -> "Cancel Reservation"
                            else -> action.label
                        }
                        CxTrackingFirebase.cxTracking(
                            "my_day_reservation_options"
                        ).name(
                            eventName
                        ).submit()
                        if (Uri.parse(action.action)
                                .path?.removePrefix("/") == SimpleRouter.P_SPACES2_RESERVATIONS_CANCEL.path
                        ) {
                            // Cancelling is left to the owner through this callback rather than
                            // opened as a deep link; the path check above repeats the parse done
                            // for the event name.
                            onCancelReservationClick.invoke()
                        } else {
                            RouterActivity.appDeepLinkTo(ctx, action.action)
                        }
                        dismiss()
                    }
                }.also { menuAdapter ->
                    this@ItemPopup.lifecycleScope.launch {
                        // Without a building id, resolve it from the first resource
                        val data = if (entity.buildingExternalId.isNullOrEmpty()) {
                            // `copy` builds a new entity, so the reservation passed to the popup
                            // is not changed. If there are no resources, the building id stays
                            // null.
                            entity.copy(
                                buildingExternalId = entity.resources?.firstOrNull()?.fixBuildingExternalId()
                            )
                        } else {
                            entity
                        }
                        menuAdapter.setData(data)
                    }
                }
            }
        }, {
            // The header half of the card shows the reservation title and its full-length time
            // text.
            inflate(R.layout.mec2_myday_reservation_menu_header, false).apply {
                findViewById<TextView>(R.id.mec2_myday_reservation_menu_header_title).setTextOrGone(
                    entity.title
                )

                // Only the second element of the duration pair is shown.
                val time = entity.duration(full = true).second
                findViewById<TextView>(R.id.mec2_myday_reservation_menu_header_time).setTextOrGone(
                    time
                )
            }
        }))
    }

    /**
     * The list is built from the given view's context, with vertical layout and a divider between
     * rows.
     */
    private fun menuList(view: View): RecyclerView {
        return RecyclerView(view.context).apply {
            layoutManager = LinearLayoutManager(view.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            addItemDecoration(
                DividerItemDecoration(view.context).apply {
                    // A color resource id is assigned here, not a resolved color value.
                    dividerColor = R.color.common_divider_1st
                }
            )
        }
    }

    /**
     * The keyboard is neither focused nor opened, and the sheet can be dragged. Because
     * `isDestroyOnDismiss(true)` is set, this popup instance is torn down on dismiss and needs a
     * new instance to show again.
     */
    fun showPopup() {
        XPopup.Builder(ctx)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

}
