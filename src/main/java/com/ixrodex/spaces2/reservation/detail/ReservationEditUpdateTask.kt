/*
 * Re-fetches a reservation after an edit and reports the outcome on the main thread. The fetch
 * runs on the IO dispatcher. A null entity brings up a dialog with the passed-in response's
 * message, or a connectivity text when that message is null. A non-null entity pops the fragment
 * and hands the entity to its update listener. Any exception along the way ends in the same
 * connectivity dialog.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.R
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.google.gson.JsonObject
import com.melvetix.common.ext.string
import com.melvetix.widget.dialog.CXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.adapter.rxjava2.toApiEntity

internal class ReservationEditUpdateTask(
    private val result: ApiResponse<JsonObject>, private val fragment: ReservationEditFragment,
    private val decorator: ResourceBookDecorator
) {
    suspend operator fun invoke() {
        try {
            // Only the network call leaves the caller's dispatcher, so each UI step below switches
            // to Main explicitly.
            val entity = withContext(Dispatchers.IO) {
                Spaces2Api.reservationsApi.getReservation(
                    decorator.reservationId,
                    decorator.type
                ).toApiEntity()
            }
            // With no entity there is nothing to hand back, so the user gets a dialog and the edit
            // screen stays open.
            if (null == entity) {
                val message = result.message() ?: string(
                    this@ReservationEditUpdateTask.fragment.requireContext(),
                    R.string.network_connectivity_issues
                )
                withContext(Dispatchers.Main) {
                    CXDialog(this@ReservationEditUpdateTask.fragment.requireActivity())
                        .message(message)
                        .onOK()
                        .show()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // The listener runs inside the block given to pop, so the fresh entity is
                    // delivered as part of leaving this screen.
                    this@ReservationEditUpdateTask.fragment.pop {
                        this@ReservationEditUpdateTask.fragment.onUpdatedListener(entity)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions from the fetch or from the steps above all show the fixed connectivity
            // text, never the response's message.
            withContext(Dispatchers.Main) {
                CXDialog(this@ReservationEditUpdateTask.fragment.requireActivity())
                    .message(
                        string(
                            this@ReservationEditUpdateTask.fragment.requireContext(),
                            R.string.network_connectivity_issues
                        )
                    )
                    .onOK()
                    .show()
            }
        }

    }
}
