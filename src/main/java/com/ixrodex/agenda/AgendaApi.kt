/*
 * Wraps the agenda and attendee HTTP endpoints, using the meeting and user supplied by BasicApi to
 * fill in the meeting id and email. Attendee lists are paged through one shared index: a refresh
 * resets it to zero, and every successful response moves it on by one. A load-more therefore
 * continues from the last refresh and should be called with the same agendaId and keyword. When
 * agenda lists come from the network, a per-meeting timestamp is saved in Paper so that later
 * cached requests can rebuild the same URL. Agenda changes send JSON bodies and turn the
 * JsonObject reply into Result.
 */
package com.ixrodex.agenda

import com.ixrodex.api.BasicApi
import com.ixrodex.legacy.entity.AttendeeVo
import com.google.gson.JsonObject
import io.paperdb.Paper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

class AgendaApi : BasicApi<AgendaApi.Api>(Api::class.java) {

    /**
     * Counts successful attendee pages, starting at zero. It only grows in doOnSuccess, so a
     * failed request leaves it as it was and the same index is asked for again next time.
     */
    private var attendeePageIndex: Int = 0

    /**
     * Current time in whole Unix seconds, so 1700000000123 ms becomes "1700000000".
     */
    fun timestamp(): String = (System.currentTimeMillis() / 1000).toString()

    /**
     * 获取参会人列表
     */
    fun refreshAttendeeList(useCache: Boolean = false, agendaId: String, keyword: String = ""): Single<AttendeeVo> {
        // Reset before the request is built, so a refresh always asks for index 0 with page size
        // 50. After success the index is 1, and the next loadMoreAttendeeList sends index 1.
        attendeePageIndex = 0
        return (if (useCache) {
            // max-stale allows the HTTP cache to answer with a stored response up to 2592000
            // seconds (30 days) past freshness.
            api.getAttendee2(meeting().id, 50, attendeePageIndex, agendaId, keyword = keyword, cache = FROM_CACHE_KEY)
        } else {
            api.getAttendee2(meeting().id, 50, attendeePageIndex, agendaId, keyword = keyword, cache = FROM_NETWORK_KEY)
        }).doOnSuccess { attendeePageIndex++ }
    }

    /**
     * 加载更多参会人
     */
    fun loadMoreAttendeeList(agendaId: String, keyword: String): Single<AttendeeVo> {
        // No reset and always the network header, so this continues from whatever index the last
        // successful call left.
        return api.getAttendee2(meeting().id, 50, attendeePageIndex, agendaId, keyword = keyword, cache = FROM_NETWORK_KEY).doOnSuccess { attendeePageIndex++ }
    }

    /**
     * 获取议程列表
     */
    fun getAgendaList(useCache: Boolean = false, entitlements: String = "", type: String): Single<List<AgendaVo>> {
        // The cached branch reuses the timestamp saved by the last network fetch for this meeting,
        // so the query string matches the one whose response was stored. It falls back to "" if
        // nothing was saved.
        return if (useCache) api.agendasList(meeting().id, entitlements = entitlements, timestamp = Paper.book().read<String>("AGENDA_TIMESTAMP" + meeting().id) ?: "", cacheControl = FROM_CACHE_KEY, type = type)
        else {
            // The timestamp is saved before the request runs, so it is overwritten even when the
            // network call later fails.
            val agendaTimestamp = timestamp()
            Paper.book().write("AGENDA_TIMESTAMP" + meeting().id, agendaTimestamp)
            api.agendasList(meeting().id, entitlements = entitlements, timestamp = agendaTimestamp, cacheControl = FROM_NETWORK_KEY, type = type)
        }
    }

    /**
     * 获取议程详情
     */
    fun getAgendaDetail(agendaId: String): Single<AgendaDetailVo> {
        // Only this call sets its own threads: work runs on the io scheduler and results arrive on
        // the Android main thread. Callers of the other methods pick threads themselves.
        return api.agendaDetail(agendaId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 更新我的议程(添加一个到我的议程)
     */
    fun updateMyAgenda(agendaId: String, isAdd: Int): Single<Result> {
        // The body is a JSON object with meetingId, agendaId, useremail and the caller's isAdd
        // value, posted as application/json.
        return api.updateMyAgenda(JSONObject().apply {
            putOpt("meetingId", meeting().id)
            putOpt("agendaId", agendaId)
            putOpt("useremail", user().email)
            putOpt("isAdd", isAdd)
        }.run { RequestBody.create(API_MEDIA_TYPE_KEY.toMediaTypeOrNull(), this.toString()) }).map { it.updateMyAgendaResult() }
    }

    /**
     * 更新我的议程(直接替换掉其他的)
     * @param agendaId 当前要设置的agendaId
     * @param replaceIds 需要替换的议程ID
     */
    fun replaceMyAgenda(agendaId: String, replaceIds: String): Single<Result> {
        return api.replaceMyAgenda(JSONObject().apply {
            putOpt("meetingId", meeting().id)
            putOpt("agendaId", agendaId)
            putOpt("useremail", user().email)
            // isAdd is fixed to 1 here. replaceIds is sent exactly as the string the caller passed
            // in.
            putOpt("isAdd", 1)
            putOpt("replaceIds", replaceIds)
        }.run { RequestBody.create(API_MEDIA_TYPE_KEY.toMediaTypeOrNull(), this.toString()) }).map { it.replaceMyAgendaResult() }
    }

    /**
     * 更新我的议程通知
     */
    fun updateAgendaNotify(agendaId: String, isAdd: Int): Single<Result> {
        return api.updateMyReminder(JSONObject().apply {
            putOpt("meetingId", meeting().id)
            putOpt("agendaId", agendaId)
            putOpt("useremail", user().email)
            putOpt("isAdd", isAdd)
        }.run { RequestBody.create(API_MEDIA_TYPE_KEY.toMediaTypeOrNull(), this.toString()) }).map { it.updateAgendaNotifyResult() }
    }

    /**
     * The defaults describe a success with code 200. agendaIds holds JSON array text, "[]" when
     * there are none.
     */
    data class Result(
        val isSucceed: Boolean = true,
        val message: String = "",
        val code: Int = 200,
        val agendaIds: String = "[]"
    )

    interface Api {
        @GET("/m/agendasList/")
        fun agendasList(@Query("meetingId") meetingId: String,
                        @Query("eventId") eventId: String = "",
                        @Query("entitlements") entitlements: String = "",
                        @Query("timestamp") timestamp: String = "",
                        @Header("Cache-Control") cacheControl: String = "",
                        @Query("type") type: String): Single<List<AgendaVo>>

        @GET("/m/v2/agendasList/")
        fun agendasListV2(@Query("meetingId") meetingId: String,
                          @Query("eventId") eventId: String = "",
                          @Query("entitlements") entitlements: String = "",
                          @Query("timestamp") timestamp: String = "",
                          @Header("Cache-Control") cacheControl: String = "",
                          @Query("type") type: String): Single<List<AgendaVo>>

        /**
         * company and tag keep their empty defaults in every call made from this class; only
         * keyword and agendaId vary.
         */
        @GET("/m/v2/attendees/")
        fun getAttendee2(@Query("meetingId") meetingId: String,
                         @Query("pageSize") pageSize: Int = 50,
                         @Query("index") index: Int = 0,
                         @Query("agendaId") agendaId: String = "",
                         @Query("company") company: String = "",
                         @Query("keyword") keyword: String = "",
                         @Query("tag") tag: String = "",
                         @Header("Cache-Control") cache: String = ""): Single<AttendeeVo>

        @GET("/m/agendaDetail/")
        fun agendaDetail(@Query("id") agendaId: String, @Header("Cache-Control") cacheControl: String = ""): Single<AgendaDetailVo>

        @POST("/m/updateMyAgenda/") //添加一个到我的议程
        fun updateMyAgenda(@Body body: RequestBody): Single<JsonObject>

        @POST("/m/replaceMyAgenda/") //直接替换掉其他的
        fun replaceMyAgenda(@Body body: RequestBody): Single<JsonObject>

        @POST("/m/updateMyReminder/") //更新我的议程提醒
        fun updateMyReminder(@Body body: RequestBody): Single<JsonObject>
    }

    companion object {
        /**
         * Value of the Cache-Control header for requests that may be answered from cache.
         */
        private const val FROM_CACHE_KEY = "public,  max-stale=2592000"
        /**
         * no-cache makes the response be revalidated with the server before use.
         */
        private const val FROM_NETWORK_KEY = "public, no-cache"
        private const val API_MEDIA_TYPE_KEY = "application/json"
    }
}
