/*
 * Opens the reservation's AV instruction link on a TextView tap by passing it to
 * SimpleRouter.analysisUrl with the fragment's basicActivity.
 */
package com.ixrodex.spaces2.reservation.detail

import android.widget.TextView
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.avInstructionLink

internal typealias AvInstructionClickListener = (tv: TextView) -> Unit

internal class ReservationFragmentAvInstructionClick(
    private val fragment: ReservationFragment,
    private val reservation: ReservationEntity
) : AvInstructionClickListener {

    override fun invoke(tv: TextView) {
        // The tapped TextView is ignored; only the captured reservation decides the target.
        SimpleRouter.analysisUrl(fragment.basicActivity, reservation.avInstructionLink)
    }

}
