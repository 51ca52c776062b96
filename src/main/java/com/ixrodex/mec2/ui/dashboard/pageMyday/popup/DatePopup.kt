/*
 * Shows a bottom-sheet popup holding a date picker, with a header layout above it. The picker
 * opens on the given start date. It allows dates from now, in the current meeting's zone or else
 * the system zone, up to two years ahead. When a different day is applied, the popup closes and
 * passes the chosen start and end to the listener set through onApplyListener. Set that listener
 * before showPopup, so the callback is in place when the user applies.
 */
package com.ixrodex.mec2.ui.dashboard.pageMyday.popup

import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.mec2.ui.widget.mec2CardDrawer
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.DateView
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.isSameDay
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import java.time.ZoneId
import java.time.ZonedDateTime

class DatePopup(private val ctx: BasicActivity, private val selStartDateTime: ZonedDateTime?) :
    BottomPopupView(ctx) {

    /**
     * Defaults to a no-op, so applying without a registered listener only dismisses the popup.
     */
    private var onApplyListener: (ZonedDateTime, ZonedDateTime) -> Unit = { _, _ -> }

    override fun addInnerContent() {
        // The current time sets the lower bound, so days before today in this zone cannot be
        // picked.
        val time: ZonedDateTime = ZonedDateTime.now(GlobalHelper.meeting?.getZoneId() ?: ZoneId.systemDefault())
        bottomPopupContainer.addView(
            mec2CardDrawer(
                container = {
                    DateView().minDateTime(time).maxDateTime(time.plusYears(2))
                        .selectStartTime(selStartDateTime)
                        .onApplyListener { start, end ->
                            // Re-selecting the current day keeps the popup open
                            if (selStartDateTime != null && selStartDateTime.isSameDay(start)) {
                                return@onApplyListener
                            }
                            // The popup is dismissed before the callback runs.
                            dismiss()
                            onApplyListener.invoke(start, end)
                        }.build(ctx, this)
                }, header = {
                    inflate(ctx, R.layout.mec2_date_header_popup, null)
                })
        )
    }

    /**
     * Returns this so calls can be chained, as in DatePopup(ctx, start).onApplyListener { s, e ->
     * }.showPopup().
     */
    fun onApplyListener(onApplyListener: (ZonedDateTime, ZonedDateTime) -> Unit): DatePopup {
        this.onApplyListener = onApplyListener
        return this
    }

    fun showPopup() {
        // Drag to dismiss is enabled, and the keyboard is neither focused nor opened
        // automatically.
        XPopup.Builder(ctx).autoFocusEditText(false).autoOpenSoftInput(false).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true).asCustom(this).show()
    }
}
