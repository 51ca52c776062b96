/*
 * Reacts to an API response. On success, it calls submitBook with the held decorators, the view
 * and the page flag; otherwise, it toasts the response message if there is one and stops the save
 * loader.
 */
package com.ixrodex.spaces2.book

import android.view.View
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.google.gson.JsonObject

internal class BookSubmitResponseHandler(
    private val fragment: BookFragment,
    private val decoratorsToSend: ArrayList<ResourceBookDecorator>,
    private val view: View,
    private val is2ReservationsPage: Boolean
) : (ApiResponse<JsonObject>) -> Unit {
    override fun invoke(response: ApiResponse<JsonObject>) {
        if (response.isSucceeded) {
            // meetingId is read from the fragment when the response arrives, not when the handler
            // was built.
            fragment.submitBook(
                decoratorsToSend,
                view,
                fragment.meetingId,
                is2ReservationsPage
            )
        } else {
            response.message()?.let { message -> fragment.toast(message) }
            fragment.toggleSaveCtaLoader(false)
        }
    }
}
