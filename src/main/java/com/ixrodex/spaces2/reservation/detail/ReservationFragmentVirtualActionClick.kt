/*
 * Click handler for the virtual action row: it ignores the clicked layout and passes the
 * reservation's virtualAction to SimpleRouter.analysisUrl with the fragment's basicActivity.
 */
package com.ixrodex.spaces2.reservation.detail

import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity

internal typealias VirtualActionClickListener = (LinearLayoutCompat) -> Unit

internal class ReservationFragmentVirtualActionClick(
    private val fragment: ReservationFragment,
    private val reservation: ReservationEntity
) : VirtualActionClickListener {

    override fun invoke(_it: LinearLayoutCompat) {
        SimpleRouter.analysisUrl(fragment.basicActivity, reservation.virtualAction)
    }

}
