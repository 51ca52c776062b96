/*
 * Returns a meeting's buildings, from memory when allowed and otherwise from the remote source,
 * with callers taking turns on a shared lock.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.spaces2.sources.entities.BuildingEntity

import kotlinx.coroutines.sync.withLock

suspend fun fetchBuildings(fetch: Boolean, meetingId: String): ApiListResponse<BuildingEntity>? {
        return Spaces2Api.buildingMutex.withLock {
            if (fetch) {
                Spaces2Api.remoteBuildings(meetingId)
            } else {
                // A null in-memory result falls through to the remote call.
                Spaces2Api.getMemBuildings(meetingId) ?: Spaces2Api.remoteBuildings(meetingId)
            }
        }
    }
