/*
 * Click handler for the cancel row: it ignores the clicked layout and asks the fragment to cancel
 * the captured reservation.
 */
package com.ixrodex.spaces2.reservation.detail

import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.spaces2.reservation.entities.ReservationEntity

internal typealias CancelClickListener = ((_it: LinearLayoutCompat) -> Unit)

internal class ReservationFragmentCancelClick(
    private val fragment: ReservationFragment,
    private val reservation: ReservationEntity
) : CancelClickListener {

    override fun invoke(_it: LinearLayoutCompat) {
        // The fragment's own onCancelListener is handed along as the callback for this cancel.
        fragment.cancelReservation(reservation, fragment.onCancelListener)
    }

}
