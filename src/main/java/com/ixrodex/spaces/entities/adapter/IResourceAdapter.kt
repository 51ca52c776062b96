package com.ixrodex.spaces.entities.adapter

import com.ixrodex.spaces.entities.ResourceEntity
import io.reactivex.Single

/**
 * Turns server bookings R into decorators D with the resources they name.
 */
interface IResourceAdapter<R, D> {
    fun transform(remoteEntities: List<R>?): Single<List<D>>

    fun transform(entity: R, resources: List<ResourceEntity>): D
}
