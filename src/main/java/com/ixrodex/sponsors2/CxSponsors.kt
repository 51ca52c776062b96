/*
 * Wraps the sponsor endpoints in suspend functions. Each one executes its Retrofit call
 * synchronously inside safeCall. The listing requests are scoped by the id from meeting(). A
 * bookmark change sends a JSON body holding only the id, using PUT to add and DELETE to remove.
 */
package com.ixrodex.sponsors2

import android.app.Activity
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Sponsors and demos of the current campus, and the user's sponsor bookmarks.
 */
class CxSponsors(val activity: Activity) : BasicApi<CxSponsors.Service>(Service::class.java) {
    interface Service {
        @GET("/m/sponsors/demos")
        fun demos(@Query("meetingId") meetingId: String): Call<ApiResponse<SponsorDemos>>

        @GET("/m/sponsors")
        fun sponsors(@Query("meetingId") meetingId: String): Call<ApiResponse<List<SponsorGroup>>>

        @PUT("/m/sponsors/bookmark")
        fun bookmark(@Body body: JsonObject): Call<ApiResponse<JsonElement>>

        /**
         * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
         * hasBody is needed for the Body parameter.
         */
        @HTTP(method = "DELETE", path = "/m/sponsors/bookmark", hasBody = true)
        fun unBookmark(@Body body: JsonObject): Call<ApiResponse<JsonElement>>
    }

    /**
     * Returns the whole response, while getSponsors returns only its data.
     */
    suspend fun getDemos(): ApiResponse<SponsorDemos>? = safeCall { api.demos(meeting().id).execute().body() }

    suspend fun getSponsors(): List<SponsorGroup>? = safeCall { api.sponsors(meeting().id).execute().body()?.data }

    /**
     * A null result from safeCall, a missing body or a null isSucceeded all end as false.
     */
    suspend fun bookmark(id: String, on: Boolean): Boolean = safeCall<Boolean?> {
        val body = JsonObject().apply { addProperty("id", id) }
        (if (on) api.bookmark(body) else api.unBookmark(body)).execute().body()?.isSucceeded
    } ?: false
}
