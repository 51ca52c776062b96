/*
 * Declares the Retrofit endpoints for ticket submission: GETs for the main form data and for
 * option lists, and a POST that sends the ticket as a JSON object, each wrapped in ApiResponse.
 */
package com.ixrodex.ticket.api

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.ticket.gson.STMainData
import com.ixrodex.ticket.gson.STOptData
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface STApiService {

    @GET("/m/submitTicketing")
    fun mainData(): Call<ApiResponse<STMainData>>

    @GET("/m/submitTicketing")
    fun mainData(@QueryMap additional: Map<String, String>? = null): Call<ApiResponse<STMainData>>

    /**
     * Both key and parentId are always sent as query parameters, and any pairs in the optional map
     * are appended to the same query string.
     */
    @GET("/m/submitTicketing/options")
    fun optDataByKey(@Query("key") key: String, @Query("parentId") parentId: String, @QueryMap additional: Map<String, String>? = null): Call<ApiResponse<STOptData>>

    @POST("/m/submitTicketing")
    fun submit(@Body request: JsonObject): Call<ApiResponse<JsonObject>>

    @POST("/m/submitTicketing")
    fun submit(@Body request: JsonObject, @QueryMap additional: Map<String, String>? = null): Call<ApiResponse<JsonObject>>
}
