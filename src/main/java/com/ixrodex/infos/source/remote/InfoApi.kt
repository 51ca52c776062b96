/*
 * Wraps a Retrofit service for the page and geofence requests, and each public call subscribes on
 * the io scheduler.
 */
package com.ixrodex.infos.source.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.infos.source.entities.info.CampusInfosEntity
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Campus information pages and the campus geofence report. Calls answer on the main thread.
 */
class InfoApi : BasicApi<InfoApi.Service>(Service::class.java) {
    /**
     * The paths start with a slash, so Retrofit resolves them from the host root of the base URL
     * rather than from any path the base URL carries.
     */
    interface Service {
        @GET("/m/infos")
        fun infos(@Query("type") type: String, @Query("meetingId") meetingId: String): Single<ApiResponse<CampusInfosEntity>>

        @POST("/m/campus/geofenceEnter")
        fun geofenceEnter(@Body body: JsonObject): Single<ApiResponse<JsonObject>>
    }

    /**
     * The meeting id is read from meeting() at call time, so each page is fetched for the current
     * meeting.
     */
    fun getInfos(type: String): Single<ApiResponse<CampusInfosEntity>> =
        api.infos(type, meeting().id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The body holds only meetingId, for example {"meetingId":"m1"}.
     */
    fun geofenceEnter(meetingId: String): Single<ApiResponse<JsonObject>> =
        api.geofenceEnter(JsonObject().apply { addProperty("meetingId", meetingId) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
