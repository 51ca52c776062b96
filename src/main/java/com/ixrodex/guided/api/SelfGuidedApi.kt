/*
 * Wraps the self-guided tour endpoints. Each suspend call runs a blocking Retrofit request inside
 * safeCall and unwraps the ApiResponse data, giving null when the body or its data is missing.
 */
package com.ixrodex.guided.api

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.guided.entities.TourDetailEntity
import retrofit2.Call
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.GET
import retrofit2.http.Query

class SelfGuidedApi : BasicApi<SelfGuidedApi.Service>(Service::class.java) {

    /**
     * The current meeting's tours, or null when the request fails.
     */
    suspend fun tours(): List<TourDetailEntity>? = safeCall {
        api.tours(meeting().id).execute().body()?.data
    }

    /**
     * Fetches a single tour by its id; the result is null when the body or its data is absent.
     */
    suspend fun tour(tourId: String): TourDetailEntity? = safeCall {
        api.tour(tourId).execute().body()?.data
    }

    interface Service {
        @GET("/m/selfGuided/tours")
        fun tours(@Query("meetingId") meetingId: String?): Call<ApiResponse<List<TourDetailEntity>>>

        @GET("/m/selfGuided/tour")
        fun tour(@Query("id") tourId: String): Call<ApiResponse<TourDetailEntity>>
    }
}
