/*
 * Declares the Retrofit endpoints for colleague sharing: the recent-search selection, the
 * colleagues shared from and with, the share-with-everyone setting, and colleagues' bookings in a
 * time window. Several paths take more than one verb, so one resource is read with GET and changed
 * with PUT, POST or DELETE carrying a JsonObject body. Return types differ by method (Call, Single
 * or a bare ApiResponse), so each caller must handle the type its method declares.
 */
package com.ixrodex.spaces2.colleagues.api

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Every path starts with "/", so Retrofit resolves it from the host root and drops any path
 * segment of the base URL.
 */
interface ColleaguesServices {
    @GET("/m/spaces/colleagues/selectedRecentlySearch/v3")
    fun getSelectedRecentlySearch(): Call<ApiListResponse<ColleagueEntity>>

    @HTTP(method = "DELETE", path = "/m/spaces/colleagues/selectedRecentlySearch/v3", hasBody = true)
    fun delSelectedRecentlySearch(@Body req: JsonObject): ApiResponse<JsonObject>

    @PUT("/m/spaces/colleagues/selectedRecentlySearch/v3")
    fun putSelectedRecentlySearch(@Body req: JsonObject): ApiResponse<JsonObject>

    @GET("/m/spaces/colleagues/shareFrom/v3")
    fun getColleaguesShareFrom(@Query("pageIndex") index: Int, @Query("keyword") keyword: String, @Query("pageSize") size: Int): Call<ApiListResponse<ColleagueEntity>>

    @GET("/m/spaces/colleagues/selected/v3")
    fun getColleaguesShareFromSelected(): Call<ApiListResponse<ColleagueEntity>>

    @POST("/m/spaces/colleagues/selected/v3")
    fun postColleaguesShareFromSelected(@Body req: JsonObject): Call<ApiListResponse<ColleagueEntity>>

    @GET("/m/spaces/colleagues/sharedWith/v3")
    fun getColleaguesShareWith(): Call<ApiListResponse<ColleagueEntity>>

    @PUT("/m/spaces/colleagues/sharedWith/v3")
    fun putColleaguesShareWith(@Body req: JsonObject): ApiResponse<JsonObject>

    @HTTP(method = "DELETE", path = "/m/spaces/colleagues/sharedWith/v3", hasBody = true)
    fun delColleaguesShareWith(@Body req: JsonObject): ApiResponse<JsonObject>


    /**
     * Both overloads share one path: the no-argument GET reads the setting and the POST variant
     * sends a new value.
     */
    @GET("/m/spaces/colleagues/sharedWithEveryone/v3")
    fun sharedWithEveryone(): ApiResponse<JsonObject>

    @POST("/m/spaces/colleagues/sharedWithEveryone/v3")
    fun sharedWithEveryone(@Body req: JsonObject): ApiResponse<JsonObject>


    @GET("/m/spaces/colleagues/sharing/v3")
    fun getColleaguesSharing(@Query("isAvailableMap") map: String, @Query("startDate") start: String, @Query("startTime") startTime:String, @Query("endDate") end: String, @Query("endTime") endTime: String): Single<ApiListResponse<ColleagueBookingEntity>>

    /**
     * Same path as the overload above, but with start, end and pageSize query names instead of
     * separate dates and times; Kotlin picks the overload by argument count (three strings versus
     * five).
     */
    @GET("/m/spaces/colleagues/sharing/v3")
    fun getColleaguesSharing(@Query("start") start: String, @Query("end") end: String, @Query("pageSize") p: String): Single<ApiListResponse<ColleagueBookingEntity>>
}
