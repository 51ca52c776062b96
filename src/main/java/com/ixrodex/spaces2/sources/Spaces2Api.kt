/*
 * Wraps the Retrofit service declared at the bottom in suspend functions for the spaces endpoints,
 * and returns each result through safeApiCall or safeCall. Types, buildings and maps are kept in
 * per-meeting HashMaps held by SoftReferences, so the garbage collector may drop them under memory
 * pressure. Each cached getter takes its own Mutex, checks memory unless fetch is true, and
 * otherwise runs a blocking remote call that stores only successful responses. getAllResources
 * chains these: buildings give floors, and each floor id is fetched as a map in parallel to
 * collect resources. The status queries build Gson JsonObject bodies by hand.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.colleagues.api.ColleaguesApi
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.settings.entities.SettingEntity
import com.ixrodex.spaces2.sources.api.DelegateApi
import com.ixrodex.spaces2.sources.api.ReservationsApi
import com.ixrodex.spaces2.sources.api.ReservationsServices
import com.ixrodex.spaces2.sources.entities.AttendeeFreeBusy
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.MapEntity
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.UserLocationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceRelogixDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceSensorsDecorator
import com.ixrodex.utils.GlobalHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melvetix.common.ext.toArrayList

import java.lang.ref.SoftReference

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import retrofit2.Call
import retrofit2.adapter.rxjava2.ErrorResponse
import retrofit2.adapter.rxjava2.LocalError
import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.safeApiCall
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.adapter.rxjava2.toApiEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

object Spaces2Api : BasicApi<Spaces2Api.Space2Services>(Spaces2Api.Space2Services::class.java) {
    val reservationsApi = ReservationsApi()
    val colleaguesApi = ColleaguesApi()
    val delegateApi = DelegateApi()

    //types cache
    internal val typesMutex = Mutex()
    /**
     * meetingId defaults to meeting().id, read at each call. Holding typesMutex across lookup and
     * remote call means a second concurrent caller waits, then finds the entry the first caller
     * stored. fetch = true skips the memory lookup but still refreshes the cache.
     */
    suspend fun getTypes(meetingId: String = meeting().id, fetch: Boolean = false) = safeApiCall {
        typesMutex.withLock {
            (if (fetch) null else getMemTypes(meetingId)) ?: remoteTypes(meetingId)
        }
    }

    /**
     * Keyed by meetingId. The HashMap is softly reachable, so its entries can vanish at any time
     * and lookups must tolerate a miss.
     */
    private var softMemTypes = SoftReference(HashMap<String, ApiListResponse<Spaces2TypesEntity>>())

    // Recreates the cache map once the soft reference has been cleared
    private fun getSoftMemTypes(): SoftReference<HashMap<String, ApiListResponse<Spaces2TypesEntity>>> {
        // A null referent means the collector cleared the map. A fresh empty map replaces it, so
        // the next lookup misses and goes remote.
        if (softMemTypes.get() == null) {
            softMemTypes = SoftReference(HashMap<String, ApiListResponse<Spaces2TypesEntity>>())
        }
        return softMemTypes
    }

    internal fun remoteTypes(meetingId: String): ApiListResponse<Spaces2TypesEntity>? {
        // execute() blocks the calling thread. body() is null when the response has no parsed
        // body, and that null is returned to the caller uncached.
        val types = api.getTypes(meetingId, cache()).execute().body()
        // Only succeeded responses are cached, so a failed response reaches the caller once and
        // the next call retries the server.
        if(types != null && types.isSucceeded()){
            storeMemTypes(meetingId, types)
        }
        return types
    }

    private fun storeMemTypes(meetingId: String, types: ApiListResponse<Spaces2TypesEntity>) {
        // The map may be cleared again between getSoftMemTypes() and get(). In that case the ?.
        // skips the put and nothing is cached.
        softMemTypes.apply {
            getSoftMemTypes().get()?.put(meetingId, types)
        }
    }

    internal fun getMemTypes(meetingId: String): ApiListResponse<Spaces2TypesEntity>? {
        softMemTypes.apply {
            return getSoftMemTypes().get()?.get(meetingId)
        }
    }


    //Buildings cache
    internal val buildingMutex = Mutex()
    /**
     * Same lookup-then-remote flow as getTypes, under buildingMutex and the building cache.
     */
    suspend fun getBuildings(meetingId: String = meeting().id, fetch: Boolean = false) = safeApiCall {
        buildingMutex.withLock {
            (if (fetch) null else getMemBuildings(meetingId)) ?: remoteBuildings(meetingId)
        }
    }

    private var softMemBuilding = SoftReference(HashMap<String, ApiListResponse<BuildingEntity>>())

    // Recreates the cache map once the soft reference has been cleared
    private fun getSoftMemBuilding(): SoftReference<HashMap<String, ApiListResponse<BuildingEntity>>> {
        if (softMemBuilding.get() == null) {
            softMemBuilding = SoftReference(HashMap<String, ApiListResponse<BuildingEntity>>())
        }
        return softMemBuilding
    }


    internal fun remoteBuildings(meetingId: String): ApiListResponse<BuildingEntity>? {
        val buildings = api.getBuildings(meetingId, cache()).execute().body()
        if(buildings != null && buildings.isSucceeded()){
            // Every floor is stamped with its parent building's id, externalId and name before
            // caching. Floors then keep that context after getAllResources flattens them out of
            // their buildings. onEach returns the same list, so the reassignment keeps the
            // original data.
            buildings.data = buildings.data?.onEach { building ->
                building.floors?.forEach { floor ->
                    floor?.buildingId = building.id
                    floor?.buildingExternalId = building.externalId
                    floor?.buildingName = building.buildingName
                }
            }
            storeMemBuildings(meetingId, buildings)
        }
        return buildings
    }

    private fun storeMemBuildings(meetingId: String, buildings: ApiListResponse<BuildingEntity>) {
        softMemBuilding.apply {
            getSoftMemBuilding().get()?.put(meetingId, buildings)
        }
    }

    internal fun getMemBuildings(meetingId: String): ApiListResponse<BuildingEntity>? {
        softMemBuilding.apply {
            return getSoftMemBuilding().get()?.get(meetingId)
        }
    }

    //Maps cache
    internal val mapMutex = Mutex()
    /**
     * Serialized by mapMutex. Map entries are keyed by meetingId + mapId, so meeting "A" with map
     * "7" is stored under "A7".
     */
    suspend fun getMap(mapId: String, meetingId: String = meeting().id, fetch: Boolean = false) = safeApiCall {
        mapMutex.withLock {
            (if (fetch) null else getMemMap(meetingId, mapId)) ?: remoteMap(meetingId, mapId)
        }
    }

    /**
     * Takes no mutex, so getAllResources can run several of these at once while it already holds
     * resourceMutex. Concurrent access to the map cache is guarded by synchronized blocks in
     * storeMemMaps and getMemMap instead.
     */
    internal suspend fun getMapSync(mapId: String, meetingId: String = meeting().id, fetch: Boolean = false) = safeApiCall {
        (if (fetch) null else getMemMap(meetingId, mapId)) ?: remoteMap(meetingId, mapId)
    }

    private var softMemMaps = SoftReference(HashMap<String, ApiResponse<MapEntity>>())

    internal fun remoteMap(meetingId: String, mapId: String): ApiResponse<MapEntity>? {
        val map = api.getMap(meetingId, mapId, cache()).execute().body()
        if(map != null && map.isSucceeded()){
            storeMemMaps(meetingId, mapId, map)
        }
        return map
    }

    private fun storeMemMaps(meetingId: String, mapId: String, map: ApiResponse<MapEntity>) {
        // mapId is a non-null String, so only an empty id is skipped, and such a map is returned
        // but never cached.
        if(mapId.isNullOrEmpty()) return
        softMemMaps.apply {
            get()?.let { maps -> synchronized(maps) { maps.put(meetingId + mapId, map) } }
        }
    }

    internal fun getMemMap(meetingId: String, mapId: String): ApiResponse<MapEntity>? {
        softMemMaps.apply {
            return get()?.let { maps -> synchronized(maps) { maps.get(meetingId + mapId) } }
        }
    }

    private val resourceMutex = Mutex()
    suspend fun getAllResources(
        meetingId: String = meeting().id,
        fetch: Boolean = false,
        floorId: String? = null
    ): List<ResourceEntity> {
        // kotlinx Mutex is not reentrant. This works because getBuildings locks buildingMutex, not
        // resourceMutex, and getMapSync takes no lock.
        resourceMutex.withLock {
            // toApiEntity yields the building list or null. On null the floors list is empty and
            // the function returns an empty list. Null floors are dropped while flattening.
            var floors = getBuildings(meetingId, fetch).toApiEntity()
                ?.asSequence()
                ?.flatMap { it.floors?.asSequence()?.filterNotNull() ?: emptySequence() }
                ?.toList()
                ?: arrayListOf()

            // A floorId that matches no floor leaves floors empty, so the result is an empty list
            // rather than an error.
            if(!floorId.isNullOrEmpty()) {
                floors = floors.filter { it.id == floorId }.toArrayList()
            }

            val result = ArrayList<ResourceEntity>()
            // Floor ids double as map ids. Each map request runs in its own GlobalScope.async, so
            // the blocking execute() calls overlap. Awaiting in list order keeps resources grouped
            // by floor order. A floor whose map yields nothing adds nothing, so floors f1 (3
            // resources) and f2 (no map) give 3 resources.
            floors.mapNotNull { it.id }
                .map { id -> GlobalScope.async { getMapSync(id, meetingId, fetch).toApiEntity()?.resources.orEmpty() } }
                .forEach { result.addAll(it.await()) }

            return result
        }
    }

    /**
     * safeCall wraps the inner data directly rather than the ApiResponse envelope. Nothing here is
     * cached.
     */
    suspend fun getResourceById(meetingId: String = meeting().id, resourceId: String) = safeCall {
        api.getResource(meetingId, resourceId).execute().body()?.data
    }

    /**
     * A linear scan over every resource of every floor of the current meeting. The caches are used
     * unless they were cleared, and the result is null when no resourceId matches.
     */
    suspend fun getResource(resourceId: String) = getAllResources()
        .firstOrNull { it.resourceId == resourceId }

    suspend fun getSettings(meetingId: String = meeting().id) = safeApiCall {
        api.getSettings(meetingId).execute().body()
    }

    suspend fun getUserDefaultLocation(meetingId: String = meeting().id) = safeApiCall {
        api.getUserDefaultLocation(meetingId).execute().body()
    }

    /**
     * Sends the body {"building": building, "floor": floor} with meetingId as a query parameter.
     */
    suspend fun setUserDefaultLocation(building: String, floor: String, meetingId: String = meeting().id) = safeApiCall {
        val json = JsonObject().apply {
            addProperty("building", building)
            addProperty("floor", floor)
        }
        api.setUserDefaultLocation(meetingId, json).execute().body()
    }

    /**
     * timezone falls back to the literal "default" when GlobalHelper.meeting is null.
     */
    suspend fun queryResourcesStatus(
        type: String,
        resourceIds: List<String>,
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        isEditCase: Boolean,
        selectedDates: List<String> = emptyList(),
        timezone: String = GlobalHelper.meeting?.timezone ?: "default",
        meetingId: String = meeting().id,
        isSearchApi: Boolean = false,
        isPreviewSearch: Boolean = false,
        reservation: ReservationEntity?
    ) = safeApiCall {
        val json = JsonObject().apply {
            addProperty("meetingId", meetingId)
            addProperty("type", type)
            add("resourceIds", JsonArray().apply { resourceIds.forEach { add(it) } })
            addProperty("startDate", startDate)
            addProperty("startTime", startTime)
            addProperty("endDate", endDate)
            addProperty("endTime", endTime)
            addProperty("timezone", timezone)
            addProperty("isEditCase", isEditCase)
            addProperty("isPreviewSearch", isPreviewSearch)
            add("selectedDates", JsonArray().apply { selectedDates.forEach { add(it) } })
            // The reservation key is added only when a reservation is given, serialized by a new
            // Gson instance.
            reservation?.let { add("reservation", Gson().toJsonTree(it)) }
        }
        // isSearchApi picks the resourceStatusSearch endpoint. Both service methods return
        // ApiResponse directly, so there is no execute() here.
        val response = if (isSearchApi) api.resourceStatusSearch(json) else api.queryResourcesStatus(json)
        // Null data becomes an empty ArrayList.
        ArrayList(response.data.orEmpty())
    }

    suspend fun querySensorStatus(
        mapId: String,
        ids: HashMap<String, ArrayList<String>>,
        meetingId: String = meeting().id
    ) = safeApiCall {
        val json = JsonObject().apply {
            addProperty("mapId", mapId)
            // Each map entry becomes a JSON array under its own key beside mapId. For example,
            // {"desk": ["1","2"]} adds "desk": ["1","2"].
            ids.forEach { (key, values) ->
                add(key, JsonArray().apply { values.forEach { add(it) } })
            }
        }
        ArrayList(api.querySensorStatus(meetingId, json).execute().body()?.data.orEmpty())
    }

    suspend fun queryRelogixStatus(
        resourceIds: List<String>,
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        timezone: String = GlobalHelper.meeting?.timezone ?: "default",
        meetingId: String = meeting().id
    ) = safeApiCall {
        val json = JsonObject().apply {
            add("resourceIds", JsonArray().apply { resourceIds.forEach { add(it) } })
            addProperty("startDate", startDate)
            addProperty("startTime", startTime)
            addProperty("endDate", endDate)
            addProperty("endTime", endTime)
            addProperty("timezone", timezone)
        }
        // Unlike queryResourcesStatus, meetingId travels as a query parameter rather than in the
        // body.
        ArrayList(api.queryRelogixStatus(meetingId, json).execute().body()?.data.orEmpty())
    }

    suspend fun getNeighborhoods(meetingId: String = meeting().id) = safeApiCall {
        api.getNeighborhoods(meetingId).execute().body()
    }

    /**
     * Takes no meeting id; the request carries no parameters.
     */
    suspend fun getFrequentlyInvited() = safeApiCall {
        api.getFrequentlyInvited().execute().body()
    }

    suspend fun getAttendeeFreeBusy(
        attendeesIds: List<String>,
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        timezone: String = GlobalHelper.meeting?.timezone ?: "default",
        meetingId: String = meeting().id
    ) = safeApiCall {
        // meetingId goes in the body here, next to the date range and attendee ids.
        val json = JsonObject().apply {
            addProperty("meetingId", meetingId)
            addProperty("startDate", startDate)
            addProperty("startTime", startTime)
            addProperty("endDate", endDate)
            addProperty("endTime", endTime)
            addProperty("timezone", timezone)
            add("attendeesIds", JsonArray().apply { attendeesIds.forEach { add(it) } })
        }
        api.getAttendeeFreeBusy(json).execute().body()
    }

    suspend fun getResourceAvailable(
        resourceDecorator: ResourceBookDecorator,
        meetingId: String = meeting().id,
        isSearchApi: Boolean = false,
        isPreviewSearch: Boolean = false,
        reservation: ReservationEntity? = null
    ): ResultWrapper<out ArrayList<ResourceFreeBusyDecorator>> {
        // Fields are checked in this order, and the first missing one returns a GenericError with
        // LocalError.ParamsError.code and its message. No request is sent in that case.
        val type = resourceDecorator.type
                ?: return ResultWrapper.GenericError(LocalError.ParamsError.code, ErrorResponse("Type can not be empty"))
        val resourceId = resourceDecorator.resourceId
                ?: return ResultWrapper.GenericError(LocalError.ParamsError.code, ErrorResponse("Resources can not be empty"))
        val startDate = resourceDecorator.startDate
                ?: return ResultWrapper.GenericError(LocalError.ParamsError.code, ErrorResponse("Start date can not be empty"))
        val startTime = resourceDecorator.startTime
                ?: return ResultWrapper.GenericError(LocalError.ParamsError.code, ErrorResponse("Start time can not be empty"))
        val endDate = resourceDecorator.endDate
                ?: return ResultWrapper.GenericError(LocalError.ParamsError.code, ErrorResponse("End date can not be empty"))
        val endTime = resourceDecorator.endTime
                ?: return ResultWrapper.GenericError(LocalError.ParamsError.code, ErrorResponse("End time can not be empty"))

        // Queries one resource as a single-element list, with isEditCase false and no
        // selectedDates.
        return queryResourcesStatus(type, arrayListOf(resourceId), startDate, startTime, endDate, endTime, false, meetingId = meetingId, isSearchApi = isSearchApi, isPreviewSearch = isPreviewSearch, reservation = reservation)
    }

    /**
     * Paths start with "/", so Retrofit resolves them from the host root of the base URL. A null
     * Cache-Control value makes Retrofit omit that header.
     */
    interface Space2Services : ReservationsServices {
        @GET("/m/spaces/types/v3")
        fun getTypes(@Query("meetingId") meetingId: String, @Header("Cache-Control") cache: String?): Call<ApiListResponse<Spaces2TypesEntity>>

        @GET("/m/spaces/maps/v3")
        fun getBuildings(@Query("meetingId") meetingId: String, @Header("Cache-Control") cache: String?): Call<ApiListResponse<BuildingEntity>>

        @GET("/m/spaces/map/v3")
        fun getMap(@Query("meetingId") meetingId: String, @Query("mapId") mapId: String, @Header("Cache-Control") cache: String?): Call<ApiResponse<MapEntity>>

        @GET("/m/spaces/resource/v3")
        fun getResource(@Query("meetingId") meetingId: String, @Query("resourceId") resourceId: String): Call<ApiResponse<ResourceEntity>>

        @GET("/m/spaces/users/frequentlyInvited/v3")
        fun getFrequentlyInvited(): Call<ApiListResponse<InviteAttendeeEntity>>

        @POST("/m/spaces/attendeeFreeBusy/v3")
        fun getAttendeeFreeBusy(@Body map: JsonObject): Call<ApiListResponse<AttendeeFreeBusy>>

        @GET("/m/spaces/neighborhoods/v3")
        fun getNeighborhoods(@Query("meetingId") meetingId: String): Call<ApiListResponse<NeighborhoodEntity>>

        @POST("/m/spaces/sensorStatus/v3")
        fun querySensorStatus(@Query("meetingId") meetingId: String, @Body map: JsonObject): Call<ApiListResponse<ResourceSensorsDecorator>>

        /**
         * Declared without Call, unlike most methods here, so callers use the ApiResponse
         * directly.
         */
        @POST("/m/spaces/resourceStatus/v3")
        fun queryResourcesStatus(@Body map: JsonObject): ApiResponse<List<ResourceFreeBusyDecorator>>

        @POST("/m/spaces/resourceStatusSearch/v3")
        fun resourceStatusSearch(@Body map: JsonObject): ApiResponse<List<ResourceFreeBusyDecorator>>

        /**
         * Uses the /m/desk prefix, unlike the other endpoints, which use /m/spaces.
         */
        @POST("/m/desk/relogixStatus/v3")
        fun queryRelogixStatus(@Query("meetingId") meetingId: String, @Body map: JsonObject): Call<ApiListResponse<ResourceRelogixDecorator>>

        @GET("/m/spaces/settings/v3")
        fun getSettings(@Query("meetingId") meetingId: String): Call<ApiResponse<SettingEntity>>

        @GET("/m/spaces/userDefaultLocation/v3")
        fun getUserDefaultLocation(@Query("meetingId") meetingId: String): Call<ApiResponse<UserLocationEntity>>

        /**
         * Same path as getUserDefaultLocation, but POST with a JSON body to change the location.
         */
        @POST("/m/spaces/userDefaultLocation/v3")
        fun setUserDefaultLocation(@Query("meetingId") meetingId: String, @Body map: JsonObject): Call<ApiResponse<UserLocationEntity>>
    }
}
