/*
 * Fetches a meeting's settings and returns the response body, which may be null.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.settings.entities.SettingEntity

suspend fun fetchSettings(meetingId: String): ApiResponse<SettingEntity>? {
        return Spaces2Api.api.getSettings(meetingId).execute().body()
    }
