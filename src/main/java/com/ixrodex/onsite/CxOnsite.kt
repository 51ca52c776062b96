/*
 * Calls the onsite reservation and campus endpoints. Each suspend method builds a JSON body or
 * query value and passes the service call into safeCall. The three reservation calls share one
 * path and differ only by HTTP verb. PATCH reads the days of a month, POST adds a day and DELETE
 * removes a reservation by onsiteId. The user's campuses come from a separate GET with attendeeId
 * as a query parameter.
 */
package com.ixrodex.onsite

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.google.gson.JsonObject
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

class CxOnsite : BasicApi<CxOnsite.Api>(Api::class.java) {

    /*mec*/
    suspend fun getUserCampus(attendeeId: String) = safeCall {
        api.getUserCampus(attendeeId)
    }

    suspend fun getOnSiteDays(
        userId: String,
        meetingId: String,
        year: String,
        month: String
    ) = safeCall {
        // year and month are sent as strings exactly as passed; nothing here checks or converts
        // them.
        api.getOnSiteDays(JsonObject().apply {
            addProperty("meetingId", meetingId)
            addProperty("userId", userId)
            addProperty("year", year)
            addProperty("month", month)
        })
    }

    suspend fun addOnsiteDay(meetingId: String, date: String) = safeCall {
        api.addOnsiteDay(JsonObject().apply {
            addProperty("meetingId", meetingId)
            addProperty("date", date)
        })
    }

    suspend fun delOnsiteDay(meetingId: String, onsiteId: String) = safeCall {
        api.delOnsiteDay(JsonObject().apply {
            addProperty("meetingId", meetingId)
            addProperty("onsiteId", onsiteId)
        })
    }


    interface Api {
        /**
         * This read uses PATCH so that its filters can travel in a JSON body.
         */
        @PATCH("/m/spaces/onsiteReservation/v3")
        fun getOnSiteDays(@Body jsonObject: JsonObject): ApiListResponse<OnSiteDay>

        @POST("/m/spaces/onsiteReservation/v3")
        fun addOnsiteDay(@Body jsonObject: JsonObject): ApiResponse<JsonObject>

        @HTTP(method = "DELETE", path = "/m/spaces/onsiteReservation/v3", hasBody = true)
        fun delOnsiteDay(@Body jsonObject: JsonObject): ApiResponse<String>


        @GET("/m/mec/campus")
        fun getUserCampus(@Query("attendeeId") attendeeId: String): ApiListResponse<OnsiteCampus>
    }
}
