/*
 * Builds JSON request bodies for event and community listing, saving, filtering and calendar
 * calls, and sends each one through safeCall on the Retrofit service interface. Listing calls
 * start from pageBody, then add a keyword, a recommended flag and a filters array. The ids in that
 * array come from walking a tree of filter items. Save and unsave calls wrap a single id in an
 * array under the events or communities key. Calendar add and state lookup share one path and one
 * body shape, and differ only in HTTP method.
 */
package com.ixrodex.mec2.data.source.network

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.data.model.DiscoverFilterItem
import com.ixrodex.mec2.data.model.DiscoverFilterSubItem
import com.ixrodex.mec2.data.model.EventCommunityItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melvetix.common.ext.max
import com.melvetix.common.ext.min
import com.melvetix.common.ext.toArrayList
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Default page size that pageBody writes when a caller passes none.
 */
val EVENTS_PAGE_SIZE = 20

class EventCommunityApi : BasicApi<EventCommunityApi.Api>(Api::class.java) {

    private val debugApi = false

    private val debugEventApi = false

    interface Api {

        @PATCH("/m/dashboard/events")
        fun events(@Body body: JsonObject): ApiListResponse<EventCommunityItem>

        @PATCH("/m/dashboard/communities")
        fun communities(@Body body: JsonObject): ApiListResponse<EventCommunityItem>

        @PATCH("/m/dashboard/events/saved")
        fun savedEvents(@Body body: JsonObject): ApiListResponse<EventCommunityItem>

        @PATCH("/m/dashboard/communities/saved")
        fun savedCommunities(@Body body: JsonObject): ApiListResponse<EventCommunityItem>

        @PUT("/m/dashboard/events/saved")
        fun addEvents(@Body body: JsonObject): ApiResponse<JsonObject>

        @HTTP(method = "DELETE", path = "/m/dashboard/events/saved", hasBody = true)
        fun delEvents(@Body body: JsonObject): ApiResponse<JsonObject>

        @PUT("/m/dashboard/communities")
        fun addCommunities(@Body body: JsonObject): ApiResponse<JsonObject>

        @HTTP(method = "DELETE", path = "/m/dashboard/communities", hasBody = true)
        fun delCommunities(@Body body: JsonObject): ApiResponse<JsonObject>

        @PATCH("/m/dashboard/events/filters")
        fun eventsFilters(): ApiListResponse<DiscoverFilterItem>

        @PATCH("/m/dashboard/communities/filters")
        fun communitiesFilters(): ApiListResponse<DiscoverFilterItem>

        /**
         * The POST here and the PATCH below share a path and the eventId body, so only the method
         * tells the server which action to take.
         */
        @POST("/m/dashboard/events/addToCalendar")
        fun addEventToCalendar(@Body body: JsonObject): ApiResponse<JsonObject>

        @PATCH("/m/dashboard/events/addToCalendar")
        fun getEventState(@Body body: JsonObject): ApiResponse<JsonObject>
    }

    /**
     * Every caller in this file passes an empty next, so paging runs on pageIndex alone. For
     * example, pageBody("", 2) gives {"next":"","pageIndex":2,"pageSize":20}.
     */
    fun pageBody(next: String, pageIndex: Int = 0, pageSize: Int = EVENTS_PAGE_SIZE): JsonObject {
        val ret = JsonObject()
        ret.addProperty("next", next)
        ret.addProperty("pageIndex", pageIndex)
        ret.addProperty("pageSize", pageSize)
        return ret
    }

    suspend fun communities(
            filters: List<DiscoverFilterItem> = emptyList(),
            kw: String = "",
            recommended: Boolean,
            currentPageIndex: Int
    ): ApiListResponse<EventCommunityItem> = safeCall {
        val body = pageBody("", currentPageIndex)
        // The keyword is left out entirely when it is empty, while recommended is always sent,
        // true or false.
        if (kw.isNotEmpty()) {
            body.addProperty("keyword", kw)
        }
        body.addProperty("recommended", recommended)
        if (filters.isNotEmpty()) {
            val jsonArray = JsonArray()
            filters.forEach { item ->
                val dorm = JsonObject()
                // Community filter ids are sent as stored, while events lowercases them.
                dorm.addProperty("filterId", item.id)
                val ids = JsonArray()
                // Each filter gets a fresh list, so duplicates are removed within one filter only,
                // not across filters.
                val selectIds = ArrayList<String>()
                setSelectedIds(item.items, selectIds)
                selectIds.forEach {
                    ids.add(it)
                }
                dorm.add("selectedIds", ids)
                jsonArray.add(dorm)
            }
            body.add("filters", jsonArray)
        }
        api.communities(body)
    }

    // Collects selected ids, descending into children of unselected items
    private fun setSelectedIds(items: List<DiscoverFilterSubItem>, selectIds: ArrayList<String>) {
        // A selected item stops the descent, so its children are never read. With parent A
        // unselected over children B selected and C unselected, the result is [B]; with A selected
        // it is [A].
        items.forEach {
            // The contains check keeps an id from being added twice when it appears in several
            // branches.
            if (it.isSelected && selectIds.contains(it.id).not()) {
                selectIds.add(it.id)
            }
            if (it.isSelected.not() && it.items.isNullOrEmpty().not()) {
                setSelectedIds(it.items.toArrayList(), selectIds)
            }
        }
    }

    /**
     * Builds the same body as communities, except that each filterId is lowercased with the device
     * default locale.
     */
    suspend fun events(
        filters: List<DiscoverFilterItem> = emptyList(),
        kw: String = "",
        recommended: Boolean,
        pageIndex: Int
    ): ApiListResponse<EventCommunityItem> = safeCall {
        val body = pageBody("", pageIndex)
        if (kw.isNotEmpty()) {
            body.addProperty("keyword", kw)
        }
        body.addProperty("recommended", recommended)

        if (filters.isNotEmpty()) {
            val jsonArray = JsonArray()
            filters.forEach {
                val dorm = JsonObject()
                dorm.addProperty("filterId", it.id.lowercase(Locale.getDefault()))
                val ids = JsonArray()
                val selectIds = ArrayList<String>()
                setSelectedIds(it.items, selectIds)
                selectIds.forEach {
                    ids.add(it)
                }
                dorm.add("selectedIds", ids)
                jsonArray.add(dorm)
            }
            body.add("filters", jsonArray)
        }
        api.events(body)
    }

    /**
     * idsBody("events", "42") yields {"events":["42"]}, and the add and delete calls below each
     * send one id this way.
     */
    private fun idsBody(key: String, id: String) = JsonObject().apply { add(key, JsonArray().apply { add(id) }) }

    suspend fun addCommunity(id: String): ApiResponse<JsonObject> = safeCall { api.addCommunities(idsBody("communities", id)) }

    suspend fun addEvent(id: String): ApiResponse<JsonObject> = safeCall { api.addEvents(idsBody("events", id)) }

    suspend fun delCommunity(id: String): ApiResponse<JsonObject> = safeCall { api.delCommunities(idsBody("communities", id)) }

    suspend fun delEvent(id: String): ApiResponse<JsonObject> = safeCall { api.delEvents(idsBody("events", id)) }

    /**
     * Saved communities send only the paging fields, with no keyword, filters or time bounds.
     */
    suspend fun savedCommunities(currentPageIndex: Int): ApiListResponse<EventCommunityItem> = safeCall {
        val body = pageBody("", currentPageIndex)
        api.savedCommunities(body)
    }

    suspend fun savedEvents(
        pageIndex: Int,
        isToday: Boolean = false
    ): ApiListResponse<EventCommunityItem> =
        safeCall {
            val body = pageBody("", pageIndex)
            // st is always sent, but et is added only when isToday is true, so otherwise the
            // request has a start bound and no end.
            body.addProperty("st", ZonedDateTime.now().min().toEpochSecond())
            if (isToday) {
                val endAt = ZonedDateTime.now().max()
                ZonedDateTime.now().plusDays(0).max()
                body.addProperty("et", endAt.toEpochSecond())
            }
            api.savedEvents(body)
        }

    suspend fun communitiesFilters(): ApiListResponse<DiscoverFilterItem> =
        safeCall { api.communitiesFilters() }

    suspend fun eventsFilters(): ApiListResponse<DiscoverFilterItem> = safeCall {
        api.eventsFilters()
    }

    suspend fun addEventToCalendar(id: String): ApiResponse<JsonObject> = safeCall {
        val json = JsonObject()
        json.addProperty("eventId", id)
        api.addEventToCalendar(json)
    }

    suspend fun getEventState(id: String): ApiResponse<JsonObject> = safeCall {
        val json = JsonObject()
        json.addProperty("eventId", id)
        api.getEventState(json)
    }
}
