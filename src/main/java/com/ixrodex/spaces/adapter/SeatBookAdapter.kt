/*
 * Same as the room adapter but for desks, with no summary and isDesk set to true. Seconds are
 * multiplied by 1000, and the name comes from the first resource whose id or resourceId matches.
 */
package com.ixrodex.spaces.adapter

import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces.entity.SeatsBookEntity

class SeatBookAdapter {
    fun transform(entity: SeatsBookEntity, resources: List<ResourceEntity>): ResourceBookDecorator =
            ResourceBookDecorator(entity.start * 1000, entity.end * 1000, null, entity.resourceId,
                    resources.firstOrNull { it.id == entity.resourceId || it.resourceId == entity.resourceId }?.name, true)
}
