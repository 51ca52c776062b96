/*
 * Unchecks a SwitchButton whose tag, read under the id of the spaces2_book_teams view found in
 * child, differs from the fragment's onlineMeeting. Other views and matching switches are left
 * unchanged.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.R
import com.kyleduo.switchbutton.SwitchButton

internal class SwitchClearHandler(
    private val child: View,
    private val fragment: ReservationEditFragment
) : (View) -> Unit {
    override fun invoke(clearView: View) {
        if ((clearView is SwitchButton) && (clearView.getTag(child.findViewById<SwitchButton>(R.id.spaces2_book_teams).id) != fragment.onlineMeeting)) {
            clearView.isChecked = false
        }
    }
}
