/*
 * Fetches the user's default location for a meeting, giving null when the response has no body.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.UserLocationEntity

suspend fun fetchUserDefaultLocation(meetingId: String): ApiResponse<UserLocationEntity>? {
    return Spaces2Api.api.getUserDefaultLocation(meetingId).execute().body()
}
