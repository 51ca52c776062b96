/*
 * Wraps the meeting and campus endpoints. Each suspend call runs inside runCatching with safeCall
 * and turns any failure into a null result, while meeting(id) returns an Rx Single instead. The
 * campus lists go through a second Retrofit service that is built lazily.
 */
package com.ixrodex.main.source.meetings.source

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.main.source.meetings.entities.Meeting
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.GET

class MeetingsApi : BasicApi<MeetingsService>(MeetingsService::class.java) {

    /**
     * GET m/mec/{id}
     */
    fun meeting(id: String): Single<Meeting> = api.meeting(id)

    /**
     * Every meeting of the user (GET m/mec); null when the call fails.
     */
    suspend fun mecAsync(): List<Meeting>? = runCatching {
        // execute() runs the request on the calling thread, and body() is null for an unsuccessful
        // response, so that case also ends as null.
        safeCall { api.mecAsync("no-cache").execute().body() }
    }.getOrNull()

    fun request(): MeetingsApi? = this

    /**
     * Every site the user may pick (GET /m/mec/campus/all).
     */
    suspend fun campus(): ApiResponse<List<Meeting?>>? = runCatching {
        safeCall { campusApi.all() }
    }.getOrNull()

    /**
     * The sites the user picked (GET /m/mec/campus/selected).
     */
    suspend fun selectedCampus(): ApiResponse<List<Meeting?>>? = runCatching {
        safeCall { campusApi.selected() }
    }.getOrNull()

    suspend fun homeCampusSequence(id: String): ApiResponse<JsonObject>? = runCatching {
        // Sends a body of the form {"meetingId": id}.
        safeCall { api.mecAddHomeCampus(JsonObject().apply { addProperty("meetingId", id) }) }
    }.getOrNull()

    suspend fun pinCampus(ids: ArrayList<String>): ApiResponse<JsonObject>? = runCatching {
        safeCall {
            api.postMeetingsSelector2(JsonObject().apply {
                // The ids become a JSON array under "ids", and an empty list sends an empty array.
                add("ids", JsonArray().apply { ids.forEach { add(it) } })
            })
        }
    }.getOrNull()

    interface CampusService {
        @GET("/m/mec/campus/all")
        fun all(): ApiResponse<List<Meeting?>>

        @GET("/m/mec/campus/selected")
        fun selected(): ApiResponse<List<Meeting?>>
    }

    private class CampusApi : BasicApi<CampusService>(CampusService::class.java)

    /**
     * Built on first use by campus() or selectedCampus().
     */
    private val campusApi by lazy { CampusApi().api }
}
