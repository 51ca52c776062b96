/*
 * Saves edits to a reservation. It shows the save loader, hides the keyboard, and splits the
 * chosen start and end into date and time strings. It then fills a ResourceBookDecorator with
 * these, the title, an HTML description, the attendees and the first resource. If an online
 * meeting is set, the authorization call is subscribed through subscribeIO and observeMain, and
 * its outcome goes to SaveResponseLambda or SaveErrorLambda. Otherwise the fragment updates the
 * reservation directly.
 */
package com.ixrodex.spaces2.reservation.detail

import android.text.Html
import android.view.View
import android.widget.EditText
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.delegateFor
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.format
import com.melvetix.common.ext.toArrayList
import com.melvetix.ext.closeKeyBoard
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref

/**
 * 保存预定修改
 */
fun onSave(
    button: CButton,
    fragment: ReservationEditFragment,
    startDateTime: Ref.ObjectRef<ZonedDateTime?>,
    endDateTime: Ref.ObjectRef<ZonedDateTime?>,
    reservation: ReservationEntity,
    view: View
) {
    fragment.toggleSaveCtaLoader(true)
    closeKeyBoard(fragment.basicActivity)
    // A null start or end leaves the matching date and time fields null.
    val dfDate = startDateTime.element?.format("yyyy-MM-dd")
    val dtDate = endDateTime.element?.format("yyyy-MM-dd")
    // Times use the 24-hour HH:mm:ss format, so half past two in the afternoon becomes 14:30:00.
    val dfTime = startDateTime.element?.format("HH:mm:ss")
    val dtTime = endDateTime.element?.format("HH:mm:ss")

    val decorator = ResourceBookDecorator().apply {
        this.reservationId = reservation.reservationId
        this.startDate = dfDate
        this.endDate = dtDate
        this.startTime = dfTime
        this.endTime = dtTime
        this.type = reservation.type
        this.title = view.findViewById<EditText>(R.id.spaces2_reservation_edit_title).text.toString()
        // The description is wrapped as an HTML document. If the conversion throws, the plain text
        // is sent instead.
        this.desc = try {
            "<html><body>${
                Html.toHtml(
                    view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).text,
                    Html.FROM_HTML_MODE_LEGACY
                )
            }</body></html>"
        } catch (_: Exception) {
            view.findViewById<EditText>(R.id.spaces2_reservation_edit_desc).text.toString()
        }
        // Attendees without a uId are dropped.
        this.attendees = fragment.selectedAttendees.mapNotNull { it.uId }.toArrayList()
        // Only the first resource is sent. The value is null when the reservation has no
        // resources.
        this.resourceId = reservation.resources?.firstOrNull()?.resourceId
        this.isOnlineMeeting = !fragment.onlineMeeting.isNullOrEmpty()
        this.delegateFor = reservation.delegateFor()
    }

    // The current time in milliseconds serves as the request id passed to closeLoading.
    val requestId = System.currentTimeMillis().toString()
    fragment.closeLoading(requestId)
    if (!fragment.onlineMeeting.isNullOrEmpty()) {
        fragment.onlineMeetingAuthorize(fragment.onlineMeeting!!).subscribeIO().observeMain()
            .subscribe({ SaveResponseLambda(fragment, decorator, reservation)(it) }, { SaveErrorLambda(fragment)(it) })
    } else {
        fragment.updateReservation(decorator, null, reservation.meetingId)
    }
}
