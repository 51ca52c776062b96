/*
 * Adapts an InviteAttendeesView to a (FrameLayout) -> View function by passing the container to
 * its create.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.spaces2.widget.InviteAttendeesView

internal class AttendeesViewFactory(
    private val attendeesView: InviteAttendeesView
) : (FrameLayout) -> View {
    override fun invoke(container: FrameLayout): View {
        return attendeesView.create(container)
    }
}
