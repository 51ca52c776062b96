package com.ixrodex.spaces.api

import com.ixrodex.spaces.entities.ResourceBookDecorator
import io.reactivex.Single

interface ISpacesRoomsApi {
    /**
     * Books decorator.resourceId from decorator.after to decorator.before (epoch millis).
     */
    fun insertRoomEvent(decorator: ResourceBookDecorator, isDesk: Boolean): Single<*>
}
