/*
 * Single entry point for the live map: init stores the Application and starts MapImpl, and both
 * sdk and map() hand out that same MapImpl. The nested interfaces declare the SDK, navigation and
 * venue calls, and mAppId is the default venue for room and point-to-point navigation.
 */
package com.ixrodex.map

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.ixrodex.JibeConst
import com.ixrodex.guided.entities.TourDetailEntity
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment

/**
 * Entry point of the live map: MapImpl serves every interface.
 */
object CXMap {
    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    val mAppId: String
        get() = JibeConst.JIBE_VENUE_ID.toString()

    val sdk: ISdk
        get() = MapImpl

    fun init(app: Application) {
        // Stored before MapImpl.init, so the application is already set if that call reads it.
        application = app
        MapImpl.init(app)
    }

    fun map(): IMap = MapImpl

    interface ISdk {
        fun init(application: Application)

        fun resetEditorToken(editor: String)

        fun stopShareLocation() {}
    }

    interface IMap {
        fun toMap(activity: Activity, toLocation: Boolean, title: String, appId: String, mapId: String)

        fun toRoom(activity: Activity, placemarkId: String, isDirections: Boolean = false, venueId: String = mAppId)

        fun p2p(activity: Activity, from: Int?, to: Int?, isDirections: Boolean = false, venueId: String = mAppId)

        fun toSearch(activity: Activity, toLocation: Boolean, appId: String)

        fun friendFragment(): BasicFragment? = null

        /**
         * Opens the live map on the stop, whose id is its placemark.
         */
        fun toGuidedTour(activity: BasicActivity, stopId: String, tour: TourDetailEntity) {
            // Uses the venue of the stop whose id matches, and falls back to mAppId when no stop
            // has that id or its venueId is null. For example, stop s2 with venueId 12 opens room
            // s2 in venue 12.
            toRoom(activity, stopId, false, tour.stops.firstOrNull { it.id == stopId }?.venueId ?: mAppId)
        }
    }

    interface IApi {
        fun cacheVenues(basicActivity: BasicActivity, venueIds: MutableList<Int>?)

        fun isMapActivity(owner: LifecycleOwner): Boolean

        fun getMapName(activity: BasicActivity, mapId: String, result: (String) -> Unit, appId: String)
    }
}
