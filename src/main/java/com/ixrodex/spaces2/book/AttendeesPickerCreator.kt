/*
 * Builds the attendee picker's view inside the frame supplied by the map fragment when the picker
 * slides up.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.FrameLayout

import com.ixrodex.spaces2.widget.InviteAttendeesView

internal class AttendeesPickerCreator(
    private val attendeesView: InviteAttendeesView
) : (FrameLayout) -> View {
    override fun invoke(frame: FrameLayout): View {
        return attendeesView.create(frame)
    }
}
