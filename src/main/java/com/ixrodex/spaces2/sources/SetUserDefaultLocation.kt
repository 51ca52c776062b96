/*
 * Saves the user's default building and floor for a meeting and returns the parsed server
 * response.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.UserLocationEntity
import com.google.gson.JsonObject

suspend fun setUserDefaultLocation(meetingId: String,
                                   building: String,
                                   floor: String
): ApiResponse<UserLocationEntity>? {
    // The body is null for a non-success HTTP response, so callers must handle a null result.
    return Spaces2Api.api.setUserDefaultLocation(meetingId, JsonObject().apply {
        addProperty("defaultBuilding", building)
        addProperty("defaultFloor", floor)
    }).execute().body()
}
