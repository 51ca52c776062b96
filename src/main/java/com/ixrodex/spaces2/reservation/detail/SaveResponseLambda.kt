/*
 * Handles the save response. On success it hands the decorator, the fragment's online meeting and
 * the reservation's meeting id to updateReservation. On failure it toasts the response message,
 * when there is one, and switches the save loader off.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.google.gson.JsonObject

internal class SaveResponseLambda(
    private val fragment: ReservationEditFragment,
    private val decorator: ResourceBookDecorator,
    private val reservation: ReservationEntity
) : Function1<ApiResponse<JsonObject>, Unit> {
    override operator fun invoke(response: ApiResponse<JsonObject>) {
        if (response.isSucceeded()) {
            // On success, fragment.onlineMeeting must be non-null, or the force unwrap throws a
            // NullPointerException here.
            fragment.updateReservation(
                decorator,
                fragment.onlineMeeting!!,
                reservation.meetingId
            )
            // The success path leaves the loader alone, so only the failure path switches it off
            // here.
            return
        }
        response.message()?.let(fragment::toast)
        fragment.toggleSaveCtaLoader(false)
    }
}
