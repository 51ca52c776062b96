/*
 * Done callback for the dialog-hosted attendee picker, which stores the chosen attendees and shows
 * their count on the booking screen.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.melvetix.common.ext.string

internal class AttendeesDoneDialog(
    private val fragment: BookFragment,
    private val rootView: View,
    private val dialog: Dialog
) : (List<InviteAttendeeEntity>) -> Unit {
    override fun invoke(entities: List<InviteAttendeeEntity>) {
        // Clearing before adding replaces the selection, so choosing 3 attendees after 5 leaves 3,
        // not 8.
        fragment.selectedAttendees.clear()
        fragment.selectedAttendees.addAll(entities)
        // The label uses the new list size, so an empty result still shows a count of 0.
        rootView.findViewById<TextView>(R.id.spaces2_book_book_for_value)
            .text = rootView.string(
            R.string.spaces2_book_book_for_added,
            fragment.selectedAttendees.size.toString()
        )
        dialog.dismiss()
    }
}
