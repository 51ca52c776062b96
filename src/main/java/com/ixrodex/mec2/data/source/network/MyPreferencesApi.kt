/*
 * Wraps a Retrofit service for news, event and community preference endpoints. Each public suspend
 * method except the last runs one call on the nested service inside safeCall, using the api
 * instance that BasicApi builds from the service class. The event and community update methods
 * turn an optional id list into a JSON body of the form {"ids": [...]} before sending it. The sync
 * method passes its payload straight to a suspending service call.
 */
package com.ixrodex.mec2.data.source.network

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.data.model.BaseExpandedBean
import com.ixrodex.mec2.data.model.NewsRepsonseEntity
import com.ixrodex.mec2.data.model.NewsRequestParam
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST

class MyPreferencesApi : BasicApi<MyPreferencesApi.MyPreferencesService>(MyPreferencesService::class.java) {

    suspend fun getNewsPreferences() = safeCall {
        api.getNewsPreferences()
    }

    suspend fun updateNewsPreferences(requestParam: NewsRequestParam) = safeCall {
        api.updateNewsPreferences(requestParam = requestParam)
    }

    suspend fun getEventsData() = safeCall {
        api.getEventsData()
    }

    suspend fun getMyEventsData() = safeCall {
        api.getMyEventsData()
    }

    /**
     * A null list still sends the request, with an empty array; for example ["a","b"] becomes
     * {"ids":["a","b"]} and null becomes {"ids":[]}.
     */
    suspend fun updateMyEventsData(requestParam: ArrayList<String>?) = safeCall {
        val ids = JsonObject().apply {
            val array = JsonArray()
            requestParam?.forEach { array.add(it) }
            add("ids", array)
        }
        api.updateMyEventsData(requestParam = ids)
    }

    suspend fun getCommunitiesData() = safeCall {
        api.getCommunitiesData()
    }

    suspend fun getMyCommunitiesData() = safeCall {
        api.getMyCommunitiesData()
    }

    /**
     * Builds the same ids body as updateMyEventsData, so a null list also posts {"ids":[]}.
     */
    suspend fun updateMyCommunitiesData(requestParam: ArrayList<String>?) = safeCall {
        val ids = JsonObject().apply {
            val array = JsonArray()
            requestParam?.forEach { array.add(it) }
            add("ids", array)
        }
        api.updateMyCommunitiesData(requestParam = ids)
    }

    /**
     * Not wrapped in safeCall, so the caller receives the service's JsonObject directly.
     */
    suspend fun syncEventsAndCommunities(payload: JsonObject) =
        api.syncEventsAndCommunities(payload = payload)

    /**
     * Only syncEventsAndCommunities is declared suspend; every other method returns its response
     * wrapper without suspending.
     */
    interface MyPreferencesService {

        @POST("/m/global/news/preferences")
        fun updateNewsPreferences(@Body requestParam: NewsRequestParam): ApiResponse<JsonObject>

        @PATCH("/m/global/news/preferences")
        fun getNewsPreferences(): ApiResponse<NewsRepsonseEntity>

        @PATCH("/m/dashboard/events/categories")
        fun getEventsData(): ApiListResponse<BaseExpandedBean>

        @PATCH("/m/dashboard/events/categories/me")
        fun getMyEventsData(): ApiResponse<ArrayList<String>>

        @POST("/m/dashboard/events/categories/me")
        fun updateMyEventsData(@Body requestParam: JsonObject): ApiResponse<JsonObject>

        @PATCH("/m/dashboard/communities/categories")
        fun getCommunitiesData(): ApiListResponse<BaseExpandedBean>

        @PATCH("/m/dashboard/communities/categories/me")
        fun getMyCommunitiesData(): ApiResponse<List<String>>

        @POST("/m/dashboard/communities/categories/me")
        fun updateMyCommunitiesData(@Body requestParam: JsonObject): ApiResponse<JsonObject>

        @PATCH("/m/dashboard/syncEventsandCommunity")
        suspend fun syncEventsAndCommunities(@Body payload: JsonObject): JsonObject
    }
}
