/*
 * A shared no-op cancel callback that matches CancelParamsListener's reservation and success
 * arguments but does nothing with either.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.entities.ReservationEntity

typealias CancelParamsListener =
            (reservation: ReservationEntity, success: Boolean) -> Unit

object ReservationFragmentOnCancelListener : CancelParamsListener {

    override fun invoke(reservation: ReservationEntity, cancelSuccess: Boolean) {
    }
}
