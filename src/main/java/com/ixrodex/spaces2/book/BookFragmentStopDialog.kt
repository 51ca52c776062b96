/*
 * Click handler that ends existing bookings. It merges one delete request per reservation that has
 * an id into a single stream on the IO scheduler and collects all the replies. It passes them to
 * BookFragmentStopDialogCreateResources on the main thread, shows a loading popup on subscribe and
 * dismisses that popup when the stream ends in any way.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.View
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.ReservationDataset
import com.ixrodex.widget.CButton
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

/**
 * 结束预订弹出窗
 */
class BookFragmentStopDialog(
    private val reservationDataSets: ArrayList<ReservationDataset>,
    private val bookFragment: BookFragment,
    private val dialog: Dialog,
    private val failedRequests: JSONArray,
    private val meetingId: String,
    private val view: View,
    private val type: String,
    private val typeName: String,
    private val attendees: ArrayList<String>,
    private val is2ReservationsPage: Boolean
) : (CButton) -> Unit {
    override fun invoke(button: CButton) {
        // Stays null when no item has a reservation id, and then no request is sent and no popup
        // appears.
        var schedulers: Observable<JsonObject>? = null
        reservationDataSets.forEach { item ->
            if (item.reservationId.isNotEmpty()) {
                if (schedulers == null)
                    // Every delete uses the type of the fragment's first decorator, so decorators
                    // must not be empty when there is anything to delete.
                    schedulers = Spaces2Api
                            .reservationsApi
                            .deleteReservation(bookFragment.decorators.first().type, item.reservationId, item.seriesId)
                            .subscribeOn(Schedulers.io()).toObservable()
                else
                    schedulers = schedulers?.mergeWith(
                        Spaces2Api
                            .reservationsApi
                            .deleteReservation(bookFragment.decorators.first().type, item.reservationId, item.seriesId)
                            .subscribeOn(Schedulers.io())
                    )
            }
        }
        if (schedulers != null) {
            val loading = BookFragmentStopDialogLoading(bookFragment)
            val createResource = BookFragmentStopDialogCreateResources(
                dialog,
                bookFragment,
                failedRequests,
                meetingId,
                view,
                type,
                typeName,
                attendees,
                is2ReservationsPage
            )
            // toList waits for every merged delete. If any one fails, the error goes to
            // BookFragmentStopDialogPrintError and resource creation does not run, but doFinally
            // still dismisses the loading popup.
            schedulers?.toList()!!
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(loading)
                .doFinally { bookFragment.xPopDismiss() }
                .subscribe({ createResource(it) }, BookFragmentStopDialogPrintError)
        }
    }
}
