/*
 * Wraps MyPreferencesApi for news, event and community preferences. Most methods pass the call
 * through and return the API response as it comes back. syncEventsAndCommunities is different: it
 * reads the raw JSON itself and turns it into a SyncEventAndCommunity.
 */
package com.ixrodex.mec2.data.repository

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.data.model.BaseExpandedBean
import com.ixrodex.mec2.data.model.NewsRepsonseEntity
import com.ixrodex.mec2.data.model.NewsRequestParam
import com.ixrodex.mec2.data.model.SyncEventAndCommunity
import com.ixrodex.mec2.data.source.network.MyPreferencesApi
import com.google.gson.JsonObject
import com.melvetix.common.ext.toArrayList

class MyPreferencesRepository {

    private val myPreferencesApi = MyPreferencesApi()

    suspend fun getNewsPreferences(): ApiResponse<NewsRepsonseEntity> {
        return myPreferencesApi.getNewsPreferences()
    }

    suspend fun updateNewsPreferences(requestParam: NewsRequestParam): ApiResponse<JsonObject> {
        return myPreferencesApi.updateNewsPreferences(requestParam)
    }

    // Events
    suspend fun getEventsData(): ApiListResponse<BaseExpandedBean> {
        return myPreferencesApi.getEventsData()
    }

    suspend fun getMyEventsData(): ApiResponse<ArrayList<String>> {
        return myPreferencesApi.getMyEventsData()
    }

    suspend fun updateMyEventsData(requestParam: ArrayList<String>): ApiResponse<JsonObject> {
        return myPreferencesApi.updateMyEventsData(requestParam.toArrayList())
    }

    // Communities
    suspend fun getCommunitiesData(): ApiListResponse<BaseExpandedBean> {
        return myPreferencesApi.getCommunitiesData()
    }

    suspend fun getMyCommunitiesData(): ApiResponse<List<String>> {
        return myPreferencesApi.getMyCommunitiesData()
    }

    suspend fun updateMyCommunitiesData(requestParam: ArrayList<String>): ApiResponse<JsonObject> {
        return myPreferencesApi.updateMyCommunitiesData(requestParam.toArrayList())
    }

    suspend fun syncEventsAndCommunities(type: String?): SyncEventAndCommunity {
        // The request body is {"type": type}, with the caller's value used as given.
        val params = JsonObject().apply {
            addProperty("type", type)
        }
        val syncEntity = myPreferencesApi.syncEventsAndCommunities(params)
        // Accepts a response with no result, or one whose JSON text is exactly 200. A numeric 200
        // prints as 200 and passes, but the string "200" prints with its quotes and goes to the
        // throw.
        if (syncEntity.get("result") == null || syncEntity.get("result").toString() == "200") {
            val dataArray = syncEntity.getAsJsonArray("data")
            // Each data element is read with asString, and mapNotNull drops any null values.
            return SyncEventAndCommunity(syncEntity.get("result")?.toString(),
                dataArray.asList().mapNotNull { it.asString })
        } else {
            // Any other result fails, with the whole response JSON as the exception message.
            throw IllegalStateException("$syncEntity")
        }
    }
}
