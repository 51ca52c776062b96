/*
 * Looks up one resource by id and unwraps its data, giving null when either is missing.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.spaces2.sources.entities.ResourceEntity

suspend fun fetchResourceById(meetingId: String, resourceId: String): ResourceEntity? {
        return (Spaces2Api.api.getResource(meetingId, resourceId).execute().body())?.data
    }
