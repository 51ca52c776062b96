/*
 * Returns a meeting's map, loading it remotely when fetch is true and otherwise trying the
 * in-memory copy first.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.sources.entities.MapEntity

import kotlinx.coroutines.sync.withLock

suspend fun fetchMap(fetch: Boolean, meetingId: String, mapId: String): ApiResponse<MapEntity>? {
        // Holding mapMutex keeps concurrent map loads from running side by side.
        return Spaces2Api.mapMutex.withLock {
            if (fetch) {
                Spaces2Api.remoteMap(meetingId, mapId)
            } else {
                Spaces2Api.getMemMap(meetingId, mapId) ?: Spaces2Api.remoteMap(meetingId, mapId)
            }
        }
    }
