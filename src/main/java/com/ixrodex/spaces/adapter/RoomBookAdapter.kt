/*
 * Turns a server room booking into a decorator by multiplying its epoch seconds by 1000, so
 * 1,700,000,000 becomes 1,700,000,000,000. The name comes from the first resource whose id or
 * resourceId matches, or is null; isDesk is false.
 */
package com.ixrodex.spaces.adapter

import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces.entities.RoomBookEntity

class RoomBookAdapter {
    fun transform(entity: RoomBookEntity, resources: List<ResourceEntity>): ResourceBookDecorator =
            ResourceBookDecorator(entity.start * 1000, entity.end * 1000, entity.summary, entity.resourceId,
                    resources.firstOrNull { it.id == entity.resourceId || it.resourceId == entity.resourceId }?.name, false)
}
