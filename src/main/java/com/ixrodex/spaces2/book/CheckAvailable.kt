/*
 * Asks the availability endpoint whether the resource can be booked for this meeting. The given
 * action runs only on success; every other outcome shows a toast or a popup instead.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.R
import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import retrofit2.adapter.rxjava2.ResultWrapper

internal suspend fun BookFragment.checkAvailable(
    decorator: ResourceBookDecorator,
    meetingId: String,
    method: () -> Unit
) {
    // Network errors and HTTP errors each show a toast, and the HTTP toast includes the status
    // code. An Error that carries UnauthorizedException opens the unauthorized popup, and any
    // other Error is ignored silently, so method is never called for it.
    when (val result = Spaces2Api.getResourceAvailable(decorator, meetingId)) {
        is ResultWrapper.Success -> method()
        is ResultWrapper.NetworkError -> toast(
            R.string.network_connectivity_issues
        )
        is ResultWrapper.GenericError -> toast("Error (code: ${result.code})")
        is ResultWrapper.Error -> when (val e = result.error) {
            is UnauthorizedException -> Spaces2Helper.unauthorizedPopup(basicActivity, e)
            else -> Unit
        }
    }
}
