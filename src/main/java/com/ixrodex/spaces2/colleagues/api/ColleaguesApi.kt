/*
 * Wraps the colleagues Retrofit service for booking lookups, sharing with or from colleagues,
 * sharing with everyone, and recent-search selections. The two booking lookups return RxJava
 * Singles straight from the service. Every other call is a suspend function wrapped in safeCall or
 * safeApiCall, so callers get that wrapper's result type. Calls that send user ids all build the
 * same JSON body, an object whose "users" array holds the ids in list order.
 */
package com.ixrodex.spaces2.colleagues.api

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.safeApiCall
import retrofit2.adapter.rxjava2.safeCall

class ColleaguesApi : BasicApi<ColleaguesServices>(ColleaguesServices::class.java) {

    /**
     * Both bounds are sent as decimal strings (1500 becomes "1500"), with the fixed third argument
     * "1000".
     */
    fun getColleaguesSharing(
        start: Long,
        end: Long
    ): Single<ApiListResponse<ColleagueBookingEntity>> {
        return api.getColleaguesSharing(start.toString(), end.toString(), "1000")
    }

    fun getColleaguesSharing(
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        isAvailableMap: String = "1"
    ): Single<ApiListResponse<ColleagueBookingEntity>> {
        // Arguments are reordered here, so isAvailableMap goes first even though it is the last
        // parameter; it defaults to "1".
        return api.getColleaguesSharing(
            isAvailableMap, startDate, startTime, endDate, endTime
        )
    }

    suspend fun delColleaguesShareWith(
        attendeeIds: List<String>
    ) = safeCall<ApiResponse<JsonObject>> {
        api.delColleaguesShareWith(
            JsonObject().apply {
                // An empty id list still sends {"users":[]}, and duplicate ids are kept.
                val jsonArray = JsonArray()
                attendeeIds.forEach {
                    jsonArray.add(it)
                }
                add("users", jsonArray)
            }
        )
    }

    suspend fun putColleaguesShareWith(
        attendeeIds: List<String>
    ) = safeCall<ApiResponse<JsonObject>> {
        api.putColleaguesShareWith(
            JsonObject().apply {
                val jsonArray = JsonArray()
                attendeeIds.forEach {
                    jsonArray.add(it)
                }
                add("users", jsonArray)
            }
        )
    }

    suspend fun getColleaguesShareWith() = safeCall<ApiListResponse<ColleagueEntity>> {
        // execute() runs the request synchronously inside the wrapper, and Retrofit's body() is
        // null when the response is not successful.
        api.getColleaguesShareWith().execute().body()
    }

    suspend fun getShareFrom(
        pageIndex: Int,
        keyword: String,
        pageSize: Int = 20
    ) = safeApiCall<ApiListResponse<ColleagueEntity>> {
        // The page index and keyword are passed through unchanged; pages hold 20 entries unless
        // the caller sets pageSize.
        api.getColleaguesShareFrom(pageIndex, keyword, pageSize).execute().body()
    }

    suspend fun getColleaguesShareFromSelected() = safeApiCall<ApiListResponse<ColleagueEntity>> {
        api.getColleaguesShareFromSelected().execute().body()
    }

    suspend fun postColleaguesShareFromSelected(
        selected: List<String>
    ) = safeCall<ApiListResponse<ColleagueEntity>> {
        // The same "users" body as the delete and put calls, but the response is parsed as a
        // colleague list.
        api.postColleaguesShareFromSelected(
            JsonObject().apply {
                val jsonArray = JsonArray()
                selected.forEach {
                    jsonArray.add(it)
                }
                add("users", jsonArray)
            }
        ).execute().body()
    }

    suspend fun updateSharedWithEveryone(
        shareWithEveryOne: Boolean
    ) = safeCall<ApiResponse<JsonObject>> {
        // Sends {"share": true} or {"share": false}; the no-argument overload below reads the
        // setting back.
        api.sharedWithEveryone(
            JsonObject().apply {
                addProperty("share", shareWithEveryOne)
            }
        )
    }

    suspend fun getSharedWithEveryone() = safeCall<ApiResponse<JsonObject>> {
        api.sharedWithEveryone()
    }
   
    suspend fun delSelectedRecentlySearch(
        attendeeIds: List<String>
    ) = safeCall<ApiResponse<JsonObject>> {
            // Uses the same "users" id-array body as the share-with calls.
            api.delSelectedRecentlySearch(
            JsonObject().apply {
                val jsonArray = JsonArray()
                attendeeIds.forEach {
                    jsonArray.add(it)
                }
                add("users", jsonArray)
            }
        )
    }

    suspend fun putSelectedRecentlySearch(
        attendeeIds: List<String>
    ) = safeCall<ApiResponse<JsonObject>> {
        api.putSelectedRecentlySearch(
            JsonObject().apply {
                val jsonArray = JsonArray()
                attendeeIds.forEach {
                    jsonArray.add(it)
                }
                add("users", jsonArray)
            }
        )
    }


    /**
     * Runs synchronously like the other execute() calls, so the list may be null on failure.
     */
    suspend fun getSelectedRecentlySearch() = safeApiCall<ApiListResponse<ColleagueEntity>> {
        api.getSelectedRecentlySearch().execute().body()
    }
}
