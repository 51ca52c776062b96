/*
 * Retrofit wrapper for the universal search endpoint; every call adds the current meeting's id
 * from meeting(). Retrofit leaves out @Query parameters that are null, so the defaults send no
 * type, page or pageSize. The answer maps each section path to its entity.
 */
package com.ixrodex.universal.source.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.universal.source.entities.UniversalSearchEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

class UniversalSearchApi : BasicApi<UniversalSearchApi.Service>(Service::class.java) {
    interface Service {
        @GET("/m/universalSearch")
        fun search(@Query("keyword") keyword: String, @Query("meetingId") meetingId: String,
                   @Query("type") type: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int?):
                Single<ApiResponse<HashMap<String, UniversalSearchEntity>>>
    }

    fun search(keyword: String, type: String? = null, page: Int? = null, pageSize: Int? = null) =
        api.search(keyword, meeting().id, type, page, pageSize)
}
