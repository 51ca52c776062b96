/*
 * Update listener that takes a reservation and does nothing.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.entities.ReservationEntity

internal object NoopUpdatedListener : (ReservationEntity) -> Unit {
    override fun invoke(it: ReservationEntity) {
    }
}
