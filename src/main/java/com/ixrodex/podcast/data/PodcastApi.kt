/*
 * Wraps the Retrofit podcast service. Each public method builds the JSON body or query, calls the
 * service and applies onMain, so the request runs on an IO thread and its result arrives on the
 * main thread. Subscription, played-state and playlist changes send small JSON objects keyed by
 * seriesId or episodeId.
 */
package com.ixrodex.podcast.data

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Podcast series, episodes, subscriptions and the user's playlist. Every call answers on the main
 * thread.
 */
class PodcastApi : BasicApi<PodcastApi.PodcastService>(PodcastService::class.java) {
    interface PodcastService {
        /**
         * The Cache-Control header is sent only when the value is non-null, because Retrofit omits
         * null header parameters.
         */
        @GET("/m/podcasts")
        fun podcasts(@Header("Cache-Control") cache: String?): Single<ApiResponse<ArrayList<PodcastEntity>>>

        @GET("/m/podcasts/series")
        fun series(@Query("seriesId") seriesId: String): Single<ApiResponse<PodcastEntity>>

        @POST("/m/podcasts/subscribe")
        fun subscribe(@Body body: JsonObject): Single<ApiResponse<JsonElement>>

        @POST("/m/podcasts/played")
        fun played(@Body body: JsonObject): Single<ApiResponse<JsonElement>>

        /**
         * Unlike the other calls, this one answers with PodMyPlaylistJson rather than an
         * ApiResponse wrapper.
         */
        @GET("/m/podcasts/playlist")
        fun playlist(): Single<PodMyPlaylistJson>

        @PUT("/m/podcasts/playlist")
        fun addToPlaylist(@Body body: JsonObject): Single<ApiResponse<JsonElement>>

        @HTTP(method = "DELETE", path = "/m/podcasts/playlist", hasBody = true)
        fun removeFromPlaylist(@Body body: JsonObject): Single<ApiResponse<JsonElement>>
    }

    /**
     * All series with the user's subscription flag; [useCache] allows an offline cached answer.
     */
    fun getPodcasts(useCache: Boolean) = api.podcasts(if (useCache) cache() else null).onMain()

    fun getSeries(seriesId: String) = api.series(seriesId).onMain()

    fun subscribe(seriesId: String, subscribe: Boolean) = api.subscribe(JsonObject().apply {
        addProperty("seriesId", seriesId)
        addProperty("subscribe", subscribe)
    }).onMain()

    fun played(episodeId: String, played: Boolean) = api.played(JsonObject().apply {
        addProperty("episodeId", episodeId)
        addProperty("played", played)
    }).onMain()

    fun getPlaylist() = api.playlist().onMain()

    fun addToPlaylist(episodeId: String) = api.addToPlaylist(episodeBody(episodeId)).onMain()

    fun removeFromPlaylist(episodeId: String) = api.removeFromPlaylist(episodeBody(episodeId)).onMain()

    private fun episodeBody(episodeId: String) = JsonObject().apply { addProperty("episodeId", episodeId) }

    /**
     * subscribeOn puts the request on the IO scheduler, and observeOn delivers results and errors
     * on the main thread. The Single stays cold, so nothing is sent until someone subscribes.
     */
    private fun <T> Single<T>.onMain(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
