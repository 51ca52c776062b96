package com.ixrodex.spaces

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces.api.SpacesRoomsApi
import com.ixrodex.spaces.entities.MapsGroupEntity
import com.ixrodex.spaces.entities.ResourceEntity
import io.reactivex.Single

/**
 * Entry to the old spaces calls.
 */
object SpacesBus {

    fun rooms(): SpacesRoomsApi = SpacesRoomsApi()

    /**
     * The buildings of the current campus with their floors; fetch skips the offline cache.
     */
    fun getMapsGroups(fetch: Boolean = false): Single<ApiResponse<List<MapsGroupEntity>>> = rooms().getMapsGroups(fetch)

    fun getMapsResources(vararg mapIds: String): Single<List<ResourceEntity>> = rooms().getMapsResources(*mapIds)
}
