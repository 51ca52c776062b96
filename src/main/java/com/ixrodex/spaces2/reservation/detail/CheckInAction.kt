/*
 * Sends a check-in request for one reservation when invoked with a layout, then updates the
 * fragment's root view to match the reply. A reply whose result is 200 swaps the check-in button
 * for a confirmation animation. After a delay it marks the entity checked in and has the fragment
 * redraw the date and time area. Any other reply, or a failed request, shows an info dialog.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.time.ZonedDateTime

class CheckInAction(
    private val reservation: ReservationEntity?,
    private val fragment: ReservationFragment,
    private val view: View,
    private val startDateTime: ZonedDateTime?,
    private val endDateTime: ZonedDateTime?
) : (FrameLayout) -> Unit {
    override fun invoke(layout: FrameLayout) {
        // The request runs on an IO thread and its results arrive on the main thread. AutoDispose
        // ties the subscription to the fragment's lifecycle, so it is disposed when that lifecycle
        // ends.
        Spaces2Api.reservationsApi.checkIn(reservation!!.reservationId!!, reservation.type!!)
            .subscribeIO().observeMain().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.lifecycle))).subscribe(
                { response ->
                    if (response.get("result").asString == "200") {
                        // Success is judged only by the body's result field equalling the string
                        // 200. The button is hidden at once, while the animation is shown.
                        view.findViewById<CButton>(R.id.spaces2_reservation_checkin).gone()
                        view.findViewById<LinearLayout>(R.id.spaces2_reservation_checkedin_anim)
                            .visible()
                        // After 3072 ms the flag is set before updateDateTimeCheckIn runs, so the
                        // redraw sees the reservation as checked in. If checkIn is null, no flag
                        // is set.
                        view.postDelayed({
                            reservation.checkIn?.isCheckedIn = true
                            view.findViewById<LinearLayout>(R.id.spaces2_reservation_checkedin_anim)
                                .gone()
                            fragment.updateDateTimeCheckIn(
                                view,
                                startDateTime,
                                endDateTime,
                                reservation
                            )
                        }, 3072)
                    } else {
                        // A missing or empty error field falls back to the app's default error
                        // message.
                        InfoDialog(fragment.basicActivity).cancelable(true).message(
                            response.get("error")?.asString.let { text ->
                                if (text.isNullOrEmpty()) {
                                    fragment.requireContext().string(R.string.default_error_msg)
                                } else {
                                    text
                                }
                            }
                        )
                            .onOK().show()
                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                    InfoDialog(fragment.basicActivity).cancelable(true)
                        .message("error")
                        .onOK().show()
                }
            )
    }
}
