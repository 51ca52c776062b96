/*
 * Delete click handler that asks the fragment to cancel the given reservation, passing the
 * fragment's own onCancelListener as the callback.
 */
package com.ixrodex.spaces2.reservation.detail

import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.spaces2.reservation.entities.ReservationEntity

/**
 * 删除预定
 */
 fun onDelete(delete: LinearLayoutCompat, fragment: ReservationEditFragment, reservation: ReservationEntity) {
            fragment.cancelReservation(reservation, onCancelListener = fragment.onCancelListener)
        }
