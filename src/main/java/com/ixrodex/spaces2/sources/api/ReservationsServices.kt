/*
 * Declares the Retrofit endpoints for space reservations. They cover reading overviews, lists,
 * single reservations, recent bookings and dashboard bookings, plus creating, updating and
 * deleting reservations, online-meeting authorization and check-in. The read calls return Call
 * objects that the caller must execute or enqueue, while the write calls return Rx2 Singles that
 * issue the request when subscribed. Several reads use PATCH with a JSON body rather than GET, so
 * their filters travel in the body. getReservation, createReservation and updateReservation take
 * values for both the cx-meeting and cx-meeting-id headers as well as a meetingId query parameter.
 */
package com.ixrodex.spaces2.sources.api

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.ReservationOverviewEntity
import com.google.gson.JsonObject
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ReservationsServices {

    /**
     * 获取reservations overview
     *
     */
    @PATCH("/m/spaces/reservations/overview/v3")
    fun getReservationsOverview(@Query("meetingId") meetingId: String,
                                @Query("type") type: String?,
                                @Query("forOthers") forOthers: String?,
                                @Query("st") st: String?,
                                @Query("et") et: String?,
                                @Body body: JsonObject)
            : Call<ApiListResponse<ReservationOverviewEntity>>

    /**
     * 获取reservations
     *
     */
    @PATCH("/m/spaces/reservations/v3")
    fun getReservations(@Body json: JsonObject): Call<ApiListResponse<ReservationEntity>>

    /**
     * 获取reservation
     *
     */
    @PATCH("/m/spaces/reservation/v3")
    fun getReservation(@Header("cx-meeting")      headerMeetingId1: String?,
                       @Header("cx-meeting-id")   headerMeetingId2: String?,
                       @Query("meetingId")        meetingId       : String?,
                       @Query("reservationId")    reservationId   : String?,
                       @Body                      json            : JsonObject)
            : Call<ApiResponse<ReservationEntity?>>


    /**
     * Fetches recent bookings for a meeting within an optional window in which date and time are
     * separate query values and timezone is required. The returned list itself may be null.
     */
    @GET("/m/spaces/reservations/recent/v3")
    fun getRecentlyBook(@Query("meetingId") meetingId: String,
                        @Query("startDate") startDate: String?,
                        @Query("startTime") startTime: String?,
                        @Query("endDate") endDate: String?,
                        @Query("endTime") endTime: String?,
                        @Query("timezone") timezone: String)
            : Call<ApiResponse<MutableList<RecentlyEntity>?>>

    /**
     * Dashboard bookings use PATCH with the filter in the JSON body and return the same
     * ApiListResponse of ReservationEntity as getReservations.
     */
    @PATCH("/m/dashboard/bookings/v3")
    fun getDashboard(@Body json: JsonObject): Call<ApiListResponse<ReservationEntity>>

    /**
     * 创建预定 （Rx2）
     *
     */
    @POST("/m/spaces/reservation/v3")
    fun createReservation(@Header("cx-meeting")      headerMeetingId1: String,
                          @Header("cx-meeting-id")   headerMeetingId2: String,
                          @Query("meetingId")        meetingId       : String,
                          @Body                      body            : RequestBody):
            Single<ApiResponse<JsonObject>>

    /**
     * 修改预定 （Rx2）
     *
     */
    @PUT("/m/spaces/reservation/v3")
    fun updateReservation(@Header("cx-meeting")      headerMeetingId1: String?,
                          @Header("cx-meeting-id")   headerMeetingId2: String?,
                          @Query("meetingId")        meetingId       : String?,
                          @Body                      body            : RequestBody):
            Single<ApiResponse<JsonObject>>

    // 删除预订
    @HTTP(method = "DELETE", path = "/m/spaces/reservation/v3", hasBody = true)
    fun deleteReservation(@Query("meetingId") meetingId: String,
                       @Body                      body            : JsonObject):
            Single<JsonObject>

    /**
     * 打开在线会议 （Rx2）
     */
    @GET("/m/onlinemeeting/authorize")
    fun onlineMeetingAuthorize(
                            @Header("cx-meeting") headerMeetingId1: String?,
                            @Header("cx-meeting-id") headerMeetingId2: String?,
                            @Query("type") type: String?)
            : Single<ApiResponse<JsonObject>>

    /**
     * 签到
     */
    @POST("/m/spaces/checkIn/v3")
    fun checkIn(@Body request: JsonObject):Single<JsonObject>
}
