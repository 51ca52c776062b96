package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import kotlinx.coroutines.sync.withLock

/**
 * Returns the types for the meeting, from the in-memory cache unless [fetch] forces a remote request.
 */
suspend fun getTypesLocked(fetch: Boolean, meetingId: String): ApiListResponse<Spaces2TypesEntity>? {
    // The mutex lets only one caller at a time check the cache or start the remote request.
    Spaces2Api.typesMutex.withLock {
        return if (fetch)
            Spaces2Api.remoteTypes(meetingId)
        else
            Spaces2Api.getMemTypes(meetingId) ?: Spaces2Api.remoteTypes(meetingId)
    }
}
