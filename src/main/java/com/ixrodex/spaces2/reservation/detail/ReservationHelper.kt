/*
 * A base fragment that cancels a reservation after asking the user to confirm. The public method
 * chooses a dialog based on whether the entity belongs to a series. Each confirming choice calls
 * the private overload, which sends the delete request with a loading indicator. On success it
 * calls pop() and reports back through the listener.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.showLoading
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.reservation.CancelDialog
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.widget.QuestionDialog
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.string

abstract class ReservationHelper : BasicFragment() {
    fun cancelReservation(
        entity: ReservationEntity,
        onCancelListener: (reservation: ReservationEntity, forSeries: Boolean) -> Unit
    ) {
        // A null or empty seriesId gets a simple confirm question. Otherwise the user can go back,
        // cancel the whole series or cancel only this reservation.
        if (entity.seriesId.isNullOrEmpty()) {
            QuestionDialog(this)
                .message(requireContext().string(R.string.spaces2_reservation_cancel_tips))
                .onBack()
                .onConfirm({
                    cancelReservation(entity, null, onCancelListener)
                }).show()
        } else {
            CancelDialog(this)
                .message(requireContext().string(R.string.spaces2_reservation_cancel_series_tips))
                .onButton1(label = requireContext().string(R.string.No_Go_Back))
                .onButton2({
                    cancelReservation(
                        entity,
                        entity.seriesId
                    ) { a, b -> onCancelListener(a, b) }
                }, requireContext().string(R.string.spaces2_reservation_cancel_all))
                .onButton3({
                    cancelReservation(entity, null, onCancelListener)
                }, requireContext().string(R.string.spaces2_reservation_cancel_day))
                .show()
        }
    }

    private fun cancelReservation(
        entity: ReservationEntity,
        seriesId: String?,
        onCancelListener: (reservation: ReservationEntity, forSeries: Boolean) -> Unit
    ) {
        Spaces2Api.reservationsApi.deleteReservation(entity.type, entity.reservationId, seriesId)
            .subscribeIO().observeMain().showLoading(this@ReservationHelper).subscribe({
                pop()
                // forSeries is true only when a non-empty seriesId was sent, which happens only
                // through the cancel-all button. On failure the error is printed and the listener
                // is not called.
                onCancelListener(entity, !seriesId.isNullOrEmpty())
            }, {
                it.printStackTrace()
            })
    }
}
