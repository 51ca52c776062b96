/*
 * Fetches the frequently invited attendees and returns the response body, which can be null.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity

suspend fun fetchFrequentlyInvited(): ApiListResponse<InviteAttendeeEntity>? {
        return Spaces2Api.api.getFrequentlyInvited().execute().body()
    }
