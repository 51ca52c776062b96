/*
 * Picks between the in-memory and the remote map in the same way as fetchMap, but takes no mutex,
 * so concurrent callers are not serialized.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.MapEntity

suspend fun fetchMapSync(
        fetch: Boolean,
        meetingId: String,
        mapId: String
    ): ApiResponse<MapEntity>? {
        return if (fetch) {
            Spaces2Api.remoteMap(meetingId, mapId)
        } else {
            Spaces2Api.getMemMap(meetingId, mapId) ?: Spaces2Api.remoteMap(meetingId, mapId)
        }
    }
