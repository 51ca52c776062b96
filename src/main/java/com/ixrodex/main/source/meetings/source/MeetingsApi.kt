package com.ixrodex.main.source.meetings.source

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.main.source.meetings.entities.Meeting
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.adapter.rxjava2.safeCall

class MeetingsApi : BasicApi<MeetingsService>(MeetingsService::class.java) {

    /**
     * GET m/mec/{id}
     */
    fun meeting(id: String): Single<Meeting> = api.meeting(id)

    /**
     * Every meeting of the user (GET m/mec); null when the call fails.
     */
    suspend fun mecAsync(): List<Meeting>? = runCatching {
        safeCall { api.mecAsync("no-cache").execute().body() }
    }.getOrNull()

    fun request(): MeetingsApi? = this

    suspend fun campus(): ApiResponse<List<Meeting?>>? = mecAsync()?.let { succeeded(it) }

    /**
     * The user's selected sites (GET m/mec/campus/selector gives their ids).
     */
    suspend fun selectedCampus(): ApiResponse<List<Meeting?>>? = runCatching {
        safeCall { api.getMeetingsSelectorAsync() }
    }.getOrNull()?.let { ids -> succeeded(ids.data?.map { Meeting(id = it) } ?: emptyList()) }

    suspend fun homeCampusSequence(id: String): ApiResponse<JsonObject>? = runCatching {
        safeCall { api.mecAddHomeCampus(JsonObject().apply { addProperty("meetingId", id) }) }
    }.getOrNull()

    suspend fun pinCampus(ids: ArrayList<String>): ApiResponse<JsonObject>? = runCatching {
        safeCall {
            api.postMeetingsSelector2(JsonObject().apply {
                add("ids", JsonArray().apply { ids.forEach { add(it) } })
            })
        }
    }.getOrNull()

    private fun <T> succeeded(data: T) = ApiResponse<T>().also {
        it.result = "succeeded"
        it.data = data
    }
}
