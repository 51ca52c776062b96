/*
 * Wraps the list fragment's slidePickerDown as a no-argument function for callers expecting () ->
 * Unit.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

internal class SlidePickerDownAction(
    private val parent: ReservationsListFragment
) : () -> Unit {
    override fun invoke() {
        parent.slidePickerDown()
    }
}
