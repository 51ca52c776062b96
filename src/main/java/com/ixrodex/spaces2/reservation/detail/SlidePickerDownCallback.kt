/*
 * Cancel callback that slides the parent list fragment's picker panel back down.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

internal class SlidePickerDownCallback(private val fragment: ReservationsListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.slidePickerDown()
    }
}
