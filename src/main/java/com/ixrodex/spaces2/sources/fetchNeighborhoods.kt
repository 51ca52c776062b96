/*
 * Fetches a meeting's neighborhoods in one request and returns the body, or null when there is
 * none.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity

suspend fun fetchNeighborhoods(meetingId: String): ApiListResponse<NeighborhoodEntity>? {
        return Spaces2Api.api.getNeighborhoods(meetingId).execute().body()
    }
