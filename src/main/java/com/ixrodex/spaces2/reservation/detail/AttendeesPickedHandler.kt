/*
 * Replaces the fragment's selected attendees with the picked list and shows their count in the
 * book-for label. It then closes the picker through the list fragment instead of dismissing a
 * dialog.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.melvetix.common.ext.string

internal class AttendeesPickedHandler(
    private val fragment: ReservationEditFragment,
    private val rootView: View,
    private val parent: ReservationsListFragment
) : (List<InviteAttendeeEntity>) -> Unit {
    override fun invoke(attendees: List<InviteAttendeeEntity>) {
        // Clearing first makes the count reflect only this pick, not earlier ones added on top.
        fragment.selectedAttendees.clear()
        fragment.selectedAttendees.addAll(attendees)
        rootView.findViewById<TextView>(R.id.spaces2_reservation_edit_book_for_value).text = rootView.string(R.string.spaces2_book_book_for_added, fragment.selectedAttendees.size.toString())
        parent.slidePickerDown()
    }
}
