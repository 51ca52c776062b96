/*
 * Clickable text span that opens the attendee detail screen for the booking's user, then dismisses
 * the busy dialog, and styles its own text as a link. The user id is passed in a bundle keyed by
 * the route's own path.
 */
package com.ixrodex.spaces2.map

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBusyTime

/**
 * Link span that opens the profile of the user of [ResourceBusyTime] and dismisses the dialog
 * link is drawn blue, underlined and bold
 */
class AttendeeLinkSpan(
    private val firstBooking: ResourceBusyTime,
    private val fragment: Spaces2MapFragment,
    private val dialog: BusyDialog
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // With no user id, nothing opens and the dialog stays shown.
        firstBooking.userId?.let {
            SimpleRouter.P_ATTENDEES_DETAIL.start(
                fragment.basicActivity, bundle = Bundle().apply {
                    putString(SimpleRouter.P_ATTENDEES_DETAIL.path, it)
                }
            )
            dialog.dismiss()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Base styling runs first so the colour, underline and bold set below take effect over it.
        super.updateDrawState(ds)
        ds.apply {
            color = ContextCompat.getColor(
                fragment.basicActivity, R.color.link_blue
            )
            isUnderlineText = true
            isFakeBoldText = true
        }
    }
}
