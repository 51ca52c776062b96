/*
 * Converts delegate bookings into ResourceDelegateDecorator objects. The list overload loads all
 * map groups, gathers their floors' resource ids, and fetches those resources through SpacesBus.
 * It then passes each matching booking, together with that resource list, to the single-entity
 * overload, which picks the seat or room adapter by bookingType.
 */
package com.ixrodex.spaces2.sources.entities

import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.spaces.SpacesBus
import com.ixrodex.spaces.adapter.RoomBookAdapter
import com.ixrodex.spaces.adapter.SeatBookAdapter
import com.ixrodex.spaces.entities.ResourceDelegateDecorator
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces.entities.adapter.IResourceAdapter
import io.reactivex.Single

class DelegateBookAdapter : IResourceAdapter<DelegateBookEntity, ResourceDelegateDecorator> {
    /**
     * A null remoteEntities list still runs both SpacesBus lookups and then emits an empty list.
     */
    override fun transform(remoteEntities: List<DelegateBookEntity>?): Single<List<ResourceDelegateDecorator>> = SpacesBus.getMapsGroups().toApiEntity()
            .map { mapsGroups ->
                mapsGroups.flatMap { mapsGroupEntity -> if (mapsGroupEntity.floors.isNullOrEmpty()) emptyList() else mapsGroupEntity.floors!! }
            }
            .flatMap { floors ->
                floors.filterNot { mapEntity -> mapEntity.resourceId.isNullOrEmpty() }.map { it.resourceId!! }.toTypedArray().let {
                    // Floors with a null or empty resourceId are dropped before their ids are
                    // spread into this call.
                    SpacesBus.getMapsResources(*it).map {
                        // Only bookings whose type matches an attached desk or room are converted
                        remoteEntities?.filter { entity ->
                            (entity.bookingType == "desk" && entity.desk != null) || (entity.bookingType == "room" && entity.room != null)
                        }.orEmpty().map { book ->
                            transform(book, it)
                        }
                    }
                }
            }

    override fun transform(entity: DelegateBookEntity, resources: List<ResourceEntity>): ResourceDelegateDecorator {
        return ResourceDelegateDecorator().apply {
            actualUserName = entity.actualUserName
            actualUserId = entity.actualUserId
            // A booking that matches neither branch keeps only the two actual-user fields.
            if (entity.bookingType == "desk" && entity.desk != null) {
                clone(SeatBookAdapter().transform(entity.desk, resources))
            } else if (entity.bookingType == "room" && entity.room != null) {
                clone(RoomBookAdapter().transform(entity.room, resources))
            }
        }
    }
}
