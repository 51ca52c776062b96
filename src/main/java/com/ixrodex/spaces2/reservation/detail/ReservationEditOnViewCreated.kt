package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.melvetix.common.base.BasicActivity
import retrofit2.adapter.rxjava2.toApiEntity

internal class ReservationEditOnViewCreated(
    private val reservation: ReservationEntity, private val fragment: ReservationEditFragment,
    private val view: View
) {
    suspend operator fun invoke() {
        val id = reservation.reservationId
        // The timestamp tag pairs this showLoading call with the closeLoading call below.
        val loadingTag = System.currentTimeMillis().toString()
        // The loading belongs to the activity, which a cancelled call only reaches after the
        // fragment has left it, so the activity is kept here for the close.
        val host = fragment.activity as? BasicActivity
        fragment.showLoading(loadingTag)
        val entity = try {
            Spaces2Api.reservationsApi.getReservation(id, reservation.type).toApiEntity()
        } finally {
            host?.closeLoading(loadingTag)
        }
        // Local fields are replaced only when the server returns attendees. A null response or
        // empty list leaves the reservation unchanged, and desc is copied only in that case.
        if (entity?.attendees.isNullOrEmpty().not()) {
            reservation.attendees = entity!!.attendees
            if (entity.desc.isNullOrEmpty().not()) {
                reservation.desc = entity.desc
            }
        }
        fragment.onBind(reservation, view)
    }
}
