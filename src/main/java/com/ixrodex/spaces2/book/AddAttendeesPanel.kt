/*
 * Opens the attendee picker for a booking, seeded with the decorator's start and end date and time
 * and the attendees already held by the fragment. Inside a Spaces2MapFragment the picker slides up
 * in that parent and its callbacks slide it down; otherwise it runs in a bottom dialog whose
 * callbacks dismiss it.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.widget.InviteAttendeesView
import com.melvetix.R
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.keyboardFixes
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width

internal class AddAttendeesPanel(
    private val fragment: BookFragment,
    private val decorator: ResourceBookDecorator,
    private val rootView: View
) : (LinearLayout?) -> Unit {
    override fun invoke(layout: LinearLayout?) {
        // The layout argument is never read, and a new picker is built on every invocation.
        val attendeesView = InviteAttendeesView(
            fragment,
            decorator.startDate,
            decorator.startTime,
            decorator.endDate,
            decorator.endTime
        ).selectedAttendees(fragment.selectedAttendees)
        (fragment.parentFragment as? Spaces2MapFragment)?.let { parent ->
            attendeesView
                .onDoneListener(AttendeesDoneHandler(fragment, rootView, parent))
                .onCloseListener(AttendeesPickerClose(parent))
            // The creator defers building the view until the parent hands over its FrameLayout.
            parent.slidePickerUp(AttendeesPickerCreator(attendeesView))
        } ?: Dialog(fragment.requireContext(), R.style.inf_dialog_bottom).let { dialog ->
            dialog.setContentView(
                attendeesView
                    .onDoneListener(AttendeesDoneDialog(fragment, rootView, dialog))
                    .onCloseListener(AttendeesDialogClose(dialog)).create(
                        null
                    )
            )
            dialog.width(dialog.full).height(0.8f).gravity(Gravity.BOTTOM).transparentBackground()
                .setDimAmount(0.42f).keyboardFixes().show()
        }
    }
}
