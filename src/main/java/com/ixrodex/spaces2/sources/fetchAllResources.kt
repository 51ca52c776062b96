/*
 * Loads a map for a meeting and returns its resources as a list that is never null.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.spaces2.sources.entities.MapEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity

import retrofit2.adapter.rxjava2.toApiEntity

suspend fun fetchAllResources(
        mapId: String,
        meetingId: String,
        fetch: Boolean
    ): List<ResourceEntity> {
        val result = Spaces2Api.getMapSync(mapId, meetingId, fetch)
        // A null conversion result or missing resources list gives an empty list, and null entries
        // are dropped.
        return result.toApiEntity<MapEntity>()?.resources?.filterNotNull() ?: ArrayList()
    }
