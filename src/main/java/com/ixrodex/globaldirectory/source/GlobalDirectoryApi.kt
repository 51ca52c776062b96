/*
 * Wraps a Retrofit service for the global directory endpoints and returns each call as an RxJava
 * Single. Callers use the outer class's methods. These turn Int paging values into query strings,
 * with a default page size of 20, and build small JSON bodies before delegating to the service in
 * the inherited api property. The favorite add and remove calls share one path and body shape and
 * differ only in HTTP method.
 */
package com.ixrodex.globaldirectory.source

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.globaldirectory.source.entities.GlobalDirectoryEntity
import com.ixrodex.globaldirectory.source.entities.GlobalDirectoryIdName
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

class GlobalDirectoryApi : BasicApi<GlobalDirectoryApi.GlobalDirectoryService>(GlobalDirectoryService::class.java) {
    /**
     * Retrofit leaves out any query parameter passed as null, so a caller drops a filter by
     * passing null for it.
     */
    interface GlobalDirectoryService {
        @GET("/m/directory/global")
        fun directoryGlobal(@Query("page") page: String?, @Query("keyword") keyword: String?,
                            @Query("keywordType") keywordType: String?, @Query("checkedIn") checkedIn: String?,
                            @Query("pageSize") pageSize: String?, @Query("isFavorites") isFavorites: String?, @Query("meetingId") meetingId: String?): Single<ApiListResponse<GlobalDirectoryEntity>>

        /**
         * This uses the same path as directoryGlobal but sends only paging and keyword parameters,
         * so the checkedIn, isFavorites and meetingId filters are never included.
         */
        @GET("/m/directory/global")
        fun searchGlobalDirectory(@Query("page") page: String?, @Query("keyword") keyword: String?,
                                   @Query("keywordType") keywordType: String?, @Query("pageSize") pageSize: String?):
                Single<ApiListResponse<GlobalDirectoryEntity>>


        @GET("/m/directory/global/campus")
        fun directoryGlobalCampus(): Single<ApiListResponse<GlobalDirectoryIdName>>

        @GET("/m/directory/global/attributes")
        fun directoryGlobalAttributes(@Query("attendeeId") attendeeId: String?): Single<ApiResponse<ArrayList<String>>>

        @PATCH("/m/directory/global/favorite")
        fun patchDirectoryGlobalFavorite(@Body data: JsonObject): Single<ApiResponse<JsonObject>>

        @HTTP(method = "DELETE", path = "/m/directory/global/favorite", hasBody = true)
        fun delDirectoryGlobalFavorite(@Body data: JsonObject): Single<ApiResponse<JsonObject>>

        @POST("/m/campus/checkIn")
        fun checkIn(@Body body: JsonObject): Single<JsonObject>
    }


    /**
     * Page and page size are sent as strings. For example, page 3 with the default size gives
     * page=3 and pageSize=20 in the query.
     */
    fun directoryGlobal(page: Int,
                        keyword: String?,
                        keywordType: String?,
                        checkedIn: String?,
                        pageSize: Int = 20, isFavorites: String?, meetingId: String?) = api.directoryGlobal(
            page.toString(),
            keyword,
            keywordType,
            checkedIn,
            pageSize.toString(),isFavorites,meetingId
    )

    fun searchGlobalDirectoryWithExternalId(page: Int,
                        keyword: String?,
                        keywordType: String?,
                        pageSize: Int = 20): Single<ApiListResponse<GlobalDirectoryEntity>> = api.searchGlobalDirectory(
            page.toString(),
            keyword,
            keywordType,
            pageSize.toString()
    )
    fun directoryGlobalCampus() = api.directoryGlobalCampus()

    fun directoryGlobalAttributes(attendeeId: String) = api.directoryGlobalAttributes(attendeeId)

    fun patchDirectoryGlobalFavorite(attendeeId: String) = api.patchDirectoryGlobalFavorite(JsonObject().apply {
        addProperty("attendeeId", attendeeId)
    })

    fun delDirectoryGlobalFavorite(attendeeId: String) = api.delDirectoryGlobalFavorite(JsonObject().apply {
        addProperty("attendeeId", attendeeId)
    })

    /**
     * The meetingId is read from the inherited meeting() call when checkIn runs, not when the
     * Single is subscribed. The response comes back as a raw JsonObject rather than an ApiResponse
     * wrapper.
     */
    fun checkIn()= api.checkIn(JsonObject().apply {
        addProperty("meetingId", meeting().id)
    })
}
