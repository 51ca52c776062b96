/*
 * Turns sliding of the parent panel off while the picker reports dragging, and back on afterwards.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

internal class SlidePickerEnabler(private val fragment: ReservationEditFragment) : (Boolean) -> Unit {
    override fun invoke(isSliding: Boolean) {
        // Nothing happens outside a ReservationsListFragment or when slidePicker is null.
        if (fragment.parentFragment is ReservationsListFragment) {
            (fragment.parentFragment as ReservationsListFragment).slidePicker?.enableSlide(!isSliding)
        }
    }

}
