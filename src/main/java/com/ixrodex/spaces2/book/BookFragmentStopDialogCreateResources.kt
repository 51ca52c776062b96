/*
 * Success step of the stop flow. Once all deletions return, it closes the dialog and asks the
 * fragment to create resources from the failed requests, passing true and the page flag along.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.View
import com.google.gson.JsonObject
import org.json.JSONArray

class BookFragmentStopDialogCreateResources(
    private val dialog: Dialog,
    private val bookFragment: BookFragment,
    private val failedRequests: JSONArray,
    private val meetingId: String,
    private val view: View,
    private val type: String,
    private val typeName: String,
    private val attendees: ArrayList<String>,
    private val is2ReservationsPage: Boolean
) : (List<JsonObject>) -> Unit {
    override fun invoke(results: List<JsonObject>) {
        // The delete replies are not read; only their arrival triggers this step.
        dialog.dismiss()
        bookFragment.createResourcesFromRequests(
            failedRequests,
            meetingId,
            view,
            type,
            typeName,
            attendees,
            true,
            is2ReservationsPage
        )
    }
}
