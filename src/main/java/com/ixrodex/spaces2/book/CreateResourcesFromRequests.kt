/*
 * Submits a booking as an invocable action, either by updating one reservation or by creating
 * reservations over several time ranges. The per-range results are then checked on the main
 * thread, with the subscription bound to the fragment lifecycle. If every range succeeded, the
 * success dialog is shown. Otherwise the failed request bodies and the colliding reservations are
 * gathered and passed to the stop dialog together with the booking context.
 */
package com.ixrodex.spaces2.book

import android.util.Log
import android.view.View
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.ReservationDataset
import com.melvetix.common.ext.string
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.json.JSONArray
import org.json.JSONObject

internal class CreateResourcesFromRequests(
    private val updateRequest: JSONObject?,
    private val meetingId: String,
    private val requests: JSONArray,
    private val fragment: BookFragment,
    private val view: View,
    private val type: String,
    private val typeName: String,
    private val attendees: ArrayList<String>,
    private val hasDeletedCollidingReservations: Boolean,
    private val is2ReservationsPage: Boolean
) : () -> Unit {
    override fun invoke() {
        // A non-null updateRequest takes priority: only the update call is sent, and requests is
        // not used.
        val request = updateRequest?.let {
            Spaces2Api.reservationsApi.updateReservation(
                it,
                meetingId
            )
        } ?: Spaces2Api.reservationsApi.createReservationForMultipleRanges(
            requests,
            meetingId
        )
        request.subscribeIO().observeMain()
            .doFinally {
                fragment.toggleSaveCtaLoader(false)
                fragment.isSubmitting = false
            }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.lifecycle)))
            .subscribe(
                { reservationResults ->
                    fragment.toggleSaveCtaLoader(false)
                    val colliding = arrayListOf<ReservationDataset>()
                    val failed = JSONArray()
                    var message: String? = null
                    Log.d("Breadcrumbs","reservationResults: ${reservationResults.size}")
                    // Only entries whose isFailed is exactly true count as failures; null counts
                    // as success. For example, if the second and third of three results fail,
                    // failed holds two bodies, colliding holds both collision lists, and message
                    // keeps the third's resultMessage because each later failure overwrites it.
                    reservationResults.forEach {
                        if (it.isFailed == true) {
                            colliding.addAll(it.collidingReservations)
                            failed.put(it.requestBody)
                            message = it.resultMessage
                        }
                    }
                    if (failed.length() == 0) {
                        fragment.successDialog(
                            fragment.requireContext(),
                            view,
                            type,
                            typeName,
                            attendees,
                            hasDeletedCollidingReservations,
                            is2ReservationsPage
                        )
                    } else {
                        // A non-empty server message wins. Otherwise the text depends on whether
                        // any collisions were reported: spaces2_book_stop_desc1 when there were
                        // none, spaces2_book_stop_desc when there were some. Both are formatted
                        // with typeName.
                        val dialogMessage =
                            message.takeUnless { it.isNullOrEmpty() }
                                ?: if (colliding.isEmpty()) {
                                    view.string(
                                        R.string.spaces2_book_stop_desc1,
                                        typeName
                                    )
                                } else {
                                    view.string(R.string.spaces2_book_stop_desc, typeName)
                                }
                        fragment.stopDialog(
                            fragment.requireContext(),
                            view,
                            dialogMessage,
                            failed,
                            colliding,
                            meetingId,
                            is2ReservationsPage,
                            type,
                            typeName,
                            attendees
                        ).show()
                    }
                },
                {
                    // Any stream error, not only a connectivity failure, is reported with the
                    // network connectivity toast.
                    fragment.toggleSaveCtaLoader(false)
                    fragment.toast(fragment.requireActivity().string(R.string.network_connectivity_issues))
                    it.printStackTrace()
                }
            )
    }
}
