/*
 * Declares the Retrofit endpoints for meetings, user info counts, home campus and the campus
 * selector. Several are declared twice with different return types: a Call that can be executed or
 * enqueued, an RxJava Single, or a bare ApiResponse. Paths that start with a slash resolve from
 * the host root, while the others are appended to the base URL's path.
 */
package com.ixrodex.main.source.meetings.source

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.MessageInfo
import com.ixrodex.main.source.meetings.entities.PagerMeeting
import com.google.gson.JsonObject

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MeetingsService {

    @GET("/m/userInfoCount")
    fun messageInfoAsync(): Call<ArrayList<MessageInfo>>

    @GET("/m/userInfoCount")
    fun getUserInfoCount(): Single<ArrayList<MessageInfo>>

    /**
     * The caller supplies the Cache-Control value, so each call picks its own caching for the same
     * list request.
     */
    @GET("m/mec")
    fun mec(@Header("Cache-Control") header: String): Single<ArrayList<Meeting>>

    @POST("/m/homeCampus")
    fun mecAddHomeCampus(@Body body: JsonObject): ApiResponse<JsonObject>

    @HTTP(method = "DELETE", path = "/m/homeCampus", hasBody = true)
    fun mecDelHomeCampus(@Body body: JsonObject): ApiResponse<JsonObject>

    @GET("m/mec")
    fun mecAsync(@Header("Cache-Control") header: String): Call<ArrayList<Meeting>>

    @GET("m/mec/{path}")
    fun meeting(@Path("path") path: String): Single<Meeting>

    @GET("m/meetings/")
    fun meetingsV1(@Header("Cache-Control") header: String): Single<ArrayList<Meeting>>

    @GET("m/meeting/")
    fun meetingV1(@Query("meetingId") meetingId: String): Single<Meeting>

    @GET("m/v2/meetings/")
    fun meetingsV2(@Header("Cache-Control") header: String): Single<PagerMeeting>

    @GET("m/mec/campus/selector")
    fun getMeetingsSelector(): Single<ApiResponse<List<String>>>

    @GET("m/mec/campus/selector")
    fun getMeetingsSelectorAsync(): ApiResponse<List<String>>

    @POST("m/mec/campus/selector")
    fun postMeetingsSelector(@Body body: JsonObject): Single<JsonObject>

    @POST("m/mec/campus/selector")
    fun postMeetingsSelector2(@Body body: JsonObject): ApiResponse<JsonObject>
}
