/*
 * Cancel listener that ignores both the reservation and the completely flag.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.entities.ReservationEntity

internal object NoopCancelListener : (ReservationEntity, Boolean) -> Unit {
    override fun invoke(it: ReservationEntity, completely: Boolean) {

    }
}
