/*
 * Shows the attendee picker for a reservation being edited, seeded with the currently chosen start
 * and end times and the fragment's selected attendees. When the edit fragment sits inside a
 * ReservationsListFragment, the picker slides up in that parent, and its done and close handlers
 * are given the parent. Otherwise the picker is shown in a bottom dialog, and both of its handlers
 * are given that dialog. The times are read from shared holders when invoke runs, so values set
 * after construction are used.
 */
package com.ixrodex.spaces2.reservation.detail

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.widget.InviteAttendeesView
import com.melvetix.R
import com.melvetix.common.ext.format
import com.melvetix.common.ext.full
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.height
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.width
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

internal class AttendeesPickerLambda(
    private val startDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val endDateTime: Ref.ObjectRef<ZonedDateTime?>,
    private val reservation: ReservationEntity,
    private val fragment: ReservationEditFragment,
    private val view: View
) : Function1<LinearLayout, Unit> {
    override operator fun invoke(layout: LinearLayout) {
        // Each time is split into a "yyyy-MM-dd" date string and an "HH:mm:ss" time string, and a
        // null holder gives null strings. The last argument is true only when both chosen times
        // are non-null and equal the reservation's saved start and end, because a null comparison
        // result is not equal to true.
        val inviter = InviteAttendeesView(
            fragment,
            startDateTime.element?.format("yyyy-MM-dd"),
            startDateTime.element?.format("HH:mm:ss"),
            endDateTime.element?.format("yyyy-MM-dd"),
            endDateTime.element?.format("HH:mm:ss"),
            startDateTime.element?.isEqual(reservation.startDateTime) == true &&
                    endDateTime.element?.isEqual(reservation.endDateTime) == true
        ).selectedAttendees(fragment.selectedAttendees)

        val reservationsListFragment = fragment.parentFragment
        // Only a ReservationsListFragment parent gets the slide-up picker. A null or other parent
        // falls through to the dialog.
        if (reservationsListFragment is ReservationsListFragment) {
            inviter.onDoneListener(
                AttendeesPickedHandler(
                    fragment,
                    view,
                    reservationsListFragment
                )
            ).onCloseListener(
                SlidePickerDownAction(reservationsListFragment)
            )
            // Both listeners are attached to the inviter before it is handed to the view factory.
            reservationsListFragment.slidePickerUp(AttendeesViewFactory(inviter))
        } else {
            // The dialog is created first so the done and close handlers can hold it.
            val dialog = Dialog(fragment.requireContext(), R.style.inf_dialog_bottom)
            dialog.setContentView(
                inviter
                    .onDoneListener(AttendeesPickedDismissHandler(fragment, view, dialog))
                    .onCloseListener(DialogDismissAction(dialog))
                    .create(null)
            )
            keyboardlessShow(dialog)
        }
    }

    /**
     * Applies full width, height 0.8, bottom gravity, a transparent background and a 0.42 dim
     * amount, then shows the dialog. Unlike the space-type picker, it does not call keyboardFixes.
     */
    private fun keyboardlessShow(dialog: Dialog) {
        dialog
            .width(dialog.full)
            .height(0.8f)
            .gravity(Gravity.BOTTOM)
            .transparentBackground()
            .setDimAmount(0.42f)
            .show()
    }
}
