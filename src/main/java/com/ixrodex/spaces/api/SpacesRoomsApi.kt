/*
 * Retrofit calls for the old spaces pages, each scoped to the current meeting's id. Time ranges go
 * through range, which turns epoch seconds into separate date and time strings in the meeting's
 * zone. insertRoomEvent converts the decorator's milliseconds back to seconds first.
 * getMapsResources fetches the maps one after another in the given order and flattens their
 * resources into one list, in which a map with no resources contributes nothing.
 */
package com.ixrodex.spaces.api

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.spaces.entities.MapsGroupEntity
import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces.entities.ResourceFreeBusyDecorator
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import java.time.Instant
import java.time.format.DateTimeFormatter

/**
 * The rooms calls of the old spaces pages, served by the spaces v3 endpoints.
 */
class SpacesRoomsApi : BasicApi<SpacesRoomsApi.Api>(Api::class.java), ISpacesRoomsApi {

    /**
     * Busy times of the resources between two epoch seconds.
     */
    fun getRoomsAvailable(minSecond: Long, maxSecond: Long, ids: List<String>): Single<ApiResponse<List<ResourceFreeBusyDecorator>>> =
            api.roomsAvailable(range(minSecond, maxSecond).apply {
                // Availability is always requested with the type "room", whatever the ids refer
                // to.
                addProperty("type", "room")
                // Ids are sent in the caller's order; an empty list sends an empty array.
                add("resourceIds", JsonArray().apply { ids.forEach { add(it) } })
            })

    /**
     * Integer division drops the sub-second part, so 1,700,000,000,999 ms becomes 1,700,000,000 s.
     * The type follows isDesk rather than the decorator's own flag.
     */
    override fun insertRoomEvent(decorator: ResourceBookDecorator, isDesk: Boolean): Single<*> =
            api.insertRoomEvent(meeting().id, range(decorator.after / 1000, decorator.before / 1000).apply {
                addProperty("type", if (isDesk) "desk" else "room")
                // A null summary sends an empty title, and a null resourceId sends an empty
                // resources array.
                addProperty("title", decorator.summary ?: "")
                addProperty("desc", "")
                addProperty("isOnlineMeeting", false)
                add("resources", JsonArray().apply { decorator.resourceId?.let { add(it) } })
            }).toApiEntity()

    /**
     * When fetch is true, the header value is null, and Retrofit leaves out a header whose value
     * is null; otherwise the value from cache() is sent.
     */
    fun getMapsGroups(fetch: Boolean): Single<ApiResponse<List<MapsGroupEntity>>> =
            api.getMapsGroups(meeting().id, if (fetch) null else cache())

    /**
     * Every resource on the maps with these ids.
     */
    fun getMapsResources(vararg mapIds: String): Single<List<ResourceEntity>> =
            Observable.fromArray(*mapIds)
                    .concatMapSingle { api.getMapResources(meeting().id, it).toApiEntity() }
                    .toList()
                    .map { maps -> maps.flatMap { it.resources.orEmpty() } }

    /**
     * Both formatters use the meeting's zone. For example, in UTC, minSecond 0 gives startDate
     * "1970-01-01" and startTime "00:00:00", and a range that crosses midnight gives different
     * start and end dates.
     */
    private fun range(minSecond: Long, maxSecond: Long): JsonObject {
        val zone = meeting().getZoneId()
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(zone)
        val time = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(zone)
        val start = Instant.ofEpochSecond(minSecond)
        val end = Instant.ofEpochSecond(maxSecond)
        return JsonObject().apply {
            addProperty("meetingId", meeting().id)
            addProperty("startDate", date.format(start))
            addProperty("startTime", time.format(start))
            addProperty("endDate", date.format(end))
            addProperty("endTime", time.format(end))
            addProperty("timezone", "default")
        }
    }

    /**
     * The body of one map response; null resources count as none when results are flattened.
     */
    class MapResources(val resources: List<ResourceEntity>? = null)

    interface Api {
        @POST("/m/spaces/resourceStatus/v3")
        fun roomsAvailable(@Body body: JsonObject): Single<ApiResponse<List<ResourceFreeBusyDecorator>>>

        @POST("/m/spaces/reservation/v3")
        fun insertRoomEvent(@Query("meetingId") meetingId: String, @Body body: JsonObject): Single<ApiResponse<JsonObject>>

        @GET("/m/spaces/maps/v3")
        fun getMapsGroups(@Query("meetingId") meetingId: String, @Header("Cache-Control") cache: String?): Single<ApiResponse<List<MapsGroupEntity>>>

        @GET("/m/spaces/map/v3")
        fun getMapResources(@Query("meetingId") meetingId: String, @Query("mapId") mapId: String): Single<ApiResponse<MapResources>>
    }
}
