/*
 * Declares the Retrofit endpoints for the visitor feature: visitor types, visit reasons,
 * collection points, a host's visitors between two dates, one visitor's details, pre-booking and
 * cancellation. Paths start with a slash, so Retrofit resolves them from the host root of its base
 * URL. Every method except prebookVisitor returns a Call that the caller must execute.
 */
package com.ixrodex.tds

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.tds.model.HostVisitorResponse
import com.ixrodex.tds.model.StatusResponse
import com.ixrodex.tds.model.VisitReasonResponse
import com.ixrodex.tds.model.VisitTypeResponse
import com.ixrodex.tds.model.VisitorDetailResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CxTDSService {

    @GET("/m/tds/getVisitorTypes")
    fun getVisitorTypes(
        @Query("collectionPointCode") collectionPointCode: String
    ): Call<VisitTypeResponse>

    @POST("/m/tds/prebookVisitor")
    fun prebookVisitor(@Body body: JsonObject): ApiResponse<JsonObject>

    @GET("/m/tds/getVisitor")
    fun getVisitor(
        @Query("bookingReference") bookingReference: Int
    ): Call<VisitorDetailResponse>
    /**
     * Cancellation is a GET that carries the booking reference as a query parameter, the same way
     * getVisitor does.
     */
    @GET("/m/tds/cancelVisit")
    fun cancelVisit(
        @Query("bookingReference") bookingReference: Int
    ): Call<StatusResponse>

    @GET("/m/tds/getCollectionPoints")
    fun getCollectionPoints(

    ): Call<JsonObject>

    @GET("/m/tds/getHostVisitor")
    fun getHostVisitor(
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Call<HostVisitorResponse>

    @GET("/m/tds/getVisitReasons")
    fun getVisitReasons(
        @Query("visitorTypeCode") visitorTypeCode: String,
    ): Call<VisitReasonResponse>
}
