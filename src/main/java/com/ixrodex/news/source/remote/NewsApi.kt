package com.ixrodex.news.source.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.news.source.entities.NewsEntities
import com.ixrodex.news.source.entities.NewsEntity
import com.ixrodex.news.ui.comments.CommentsAdapter
import com.ixrodex.news.ui.list.FilterEntity
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.adapter.rxjava2.safeCall

/**
 * Global feed (isGlobal) or the current campus' news, with detail, save, like, comments and posts.
 */
class NewsApi(private val isGlobal: Boolean) : BasicApi<NewsApi.NewsService>(NewsService::class.java) {
    interface NewsService {
        @GET("/m/global/news")
        fun globalNews(@Query("index") index: Int, @Query("pageSize") pageSize: Int, @Query("filterIds") filterIds: String,
                       @Query("keyword") keyword: String, @Query("meetingId") meetingId: String,
                       @Query("onlySaved") onlySaved: Boolean): Call<NewsEntities>

        @GET("/m/news")
        fun news(@Query("index") index: Int, @Query("pageSize") pageSize: Int, @Query("keyword") keyword: String,
                 @Query("meetingId") meetingId: String): Call<NewsEntities>

        @GET("/m/global/news/filters")
        fun globalNewsFilter(): Call<ApiResponse<List<FilterEntity>>>

        @GET("/m/news/detail")
        fun detail(@Query("newsId") newsId: String): Call<ApiResponse<NewsEntity>>

        @POST("/m/news/save")
        fun save(@Body body: JsonObject): Call<ApiResponse<JsonObject>>

        @POST("/m/news/like")
        fun like(@Body body: JsonObject): Call<ApiResponse<JsonObject>>

        @GET("/m/news/comments")
        fun comments(@Query("newsId") newsId: String): Call<ApiResponse<List<CommentsAdapter.Comment>>>

        @POST("/m/news/comment")
        fun comment(@Body body: JsonObject): Call<ApiResponse<List<CommentsAdapter.Comment>>>

        @POST("/m/news/post")
        fun post(@Body body: JsonObject): Call<ApiResponse<NewsEntity>>
    }

    /**
     * One page of [PAGE_SIZE]; the campus feed ignores the filters and the saved flag.
     */
    suspend fun getGlobalNews(index: Int, filterIds: String, keyword: String, meetingId: String, onlySaved: Boolean): NewsEntities? =
        safeCall {
            if (isGlobal) api.globalNews(index, PAGE_SIZE, filterIds, keyword, meetingId, onlySaved).execute().body()
            else api.news(index, PAGE_SIZE, keyword, meetingId.ifEmpty { meeting().id }).execute().body()
        }

    suspend fun getGlobalNewsFilter(): List<FilterEntity>? = safeCall {
        api.globalNewsFilter().execute().body()?.data
    }

    suspend fun getDetail(newsId: String): NewsEntity? = safeCall {
        api.detail(newsId).execute().body()?.data
    }

    suspend fun save(newsId: String, save: Boolean): Boolean = safeCall<Boolean?> {
        api.save(JsonObject().apply {
            addProperty("newsId", newsId)
            addProperty("action", if (save) "save" else "unsave")
        }).execute().body()?.isSucceeded
    } ?: false

    suspend fun like(newsId: String, isAdd: Boolean): Boolean = safeCall<Boolean?> {
        api.like(JsonObject().apply {
            addProperty("newsId", newsId)
            addProperty("isAdd", isAdd)
        }).execute().body()?.isSucceeded
    } ?: false

    suspend fun getComments(newsId: String): List<CommentsAdapter.Comment>? = safeCall {
        api.comments(newsId).execute().body()?.data
    }

    suspend fun comment(newsId: String, comment: String): List<CommentsAdapter.Comment>? = safeCall {
        api.comment(JsonObject().apply {
            addProperty("newsId", newsId)
            addProperty("comment", comment)
        }).execute().body()?.data
    }

    suspend fun post(content: String, imageData: String?): ApiResponse<NewsEntity>? = safeCall {
        api.post(JsonObject().apply {
            addProperty("content", content)
            addProperty("type", if (imageData == null) "uMessage" else "uImage")
            addProperty("imageData", imageData)
            addProperty("meetingId", meeting().id)
        }).execute().body()
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
