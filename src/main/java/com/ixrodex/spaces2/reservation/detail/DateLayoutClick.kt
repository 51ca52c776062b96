/*
 * Forwards a tap on the date patch to the edit screen's date layout.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.LinearLayout
import com.ixrodex.R

internal class DateLayoutClick(private val rootView: View) : (LinearLayout) -> Unit {
    /**
     * The passed layout is ignored; the target is looked up from rootView on every call.
     */
    override fun invoke(datePatch: LinearLayout) {
        rootView.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_date_layout)
            .performClick()
    }
}
