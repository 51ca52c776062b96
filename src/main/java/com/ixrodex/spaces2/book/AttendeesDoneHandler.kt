/*
 * Done callback for the attendee picker hosted in the map fragment, doing the same selection
 * update as the dialog variant.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.melvetix.common.ext.string

internal class AttendeesDoneHandler(
    private val fragment: BookFragment,
    private val rootView: View,
    private val parent: Spaces2MapFragment
) : (List<InviteAttendeeEntity>) -> Unit {
    override fun invoke(entities: List<InviteAttendeeEntity>) {
        // The list is replaced rather than merged, so this list always mirrors the picker's last
        // result.
        fragment.selectedAttendees.clear()
        fragment.selectedAttendees.addAll(entities)
        rootView.findViewById<TextView>(R.id.spaces2_book_book_for_value)
            .text = rootView.string(
            R.string.spaces2_book_book_for_added,
            fragment.selectedAttendees.size.toString()
        )
        // The picker is slid down only after the label is updated.
        parent.slidePickerDown()
    }
}
