/*
 * Replaces the fragment's selected attendees with the picked list, shows their count in the
 * book-for label, then dismisses the hosting dialog.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.melvetix.common.ext.string

internal class AttendeesPickedDismissHandler(
    private val fragment: ReservationEditFragment,
    private val rootView: View,
    private val dialog: Dialog
) : (List<InviteAttendeeEntity>) -> Unit {
    override fun invoke(attendees: List<InviteAttendeeEntity>) {
        // Clearing before addAll replaces the list instead of appending, so picking 3 after an
        // earlier 5 shows 3.
        fragment.selectedAttendees.clear()
        fragment.selectedAttendees.addAll(attendees)
        rootView.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).text = rootView.string(R.string.spaces2_book_book_for_added, fragment.selectedAttendees.size.toString())
        dialog.dismiss()
    }
}
