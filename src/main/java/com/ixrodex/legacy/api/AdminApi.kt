/*
 * Passes the Api interface class to BasicApi and calls the notification admin endpoints through
 * api, taking the meeting id and user token from meeting() and user(). Each public method calls
 * one endpoint, subscribes on the IO scheduler and delivers on the Android main thread, so
 * subscribers can update views directly. Endpoints typed as Result are unwrapped with !! in map,
 * so a missing response or body becomes a NullPointerException delivered as onError.
 * sendNotification is the only method that builds its own request body, flattening a
 * SendNotificationRes into JSON by reflection.
 */
package com.ixrodex.legacy.api

import android.text.TextUtils

import com.ixrodex.api.BasicApi
import com.ixrodex.legacy.entity.NotificationTemplate
import com.ixrodex.legacy.entity.SendNotificationInfo
import com.ixrodex.legacy.entity.SendNotificationRes
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

class AdminApi : BasicApi<AdminApi.Api>(AdminApi.Api::class.java) {
    //group data
    fun entitlementGroup(type: String = ""): Single<ArrayList<SendNotificationInfo.ParticipantTypeBean>> {
        // An empty type is still sent as an empty type query parameter, because Retrofit only
        // omits null query values.
        return api.getEntitlementGroup(meeting().id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //Venue Notification template
    fun getVenueNotificationTemplates(vid: String): Observable<NotificationTemplate> {
        return api.getVenueNotificationTemplates(vid)
            .map { it.response()!!.body()!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //get send notification basic info
    fun getSendNotificationInfo(isUseCache: Boolean): Observable<SendNotificationInfo> {
        // max-stale lets a cached copy be used up to 2592000 seconds past expiry, while no-cache
        // makes the server revalidate it first.
        val mCacheControl = if (isUseCache) {
            "public,  max-stale=2592000"
        } else {
            "public, no-cache"
        }

        return api.getSendNotificationInfo(mCacheControl, meeting().id)
            .map { it.response()!!.body()!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取链接跳转类型列表
    fun requestUrl(url: String): Observable<List<SendNotificationInfo.LinkTypeBean>> {
        return api.requestLinkTypeUrl(url)
            .map { it.response()!!.body()!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //请求新闻列表
    fun requestNewsItem(
        isUseCache: Boolean,
        url: String,
        index: String,
        keyword: String?
    ): Observable<List<SendNotificationInfo.LinkTypeBean>> {

        val mCacheControl = if (isUseCache) {
            "public,  max-stale=2592000"
        } else {
            "public, no-cache"
        }

        // A null keyword is sent as an empty keyword parameter rather than left out.
        return api.requestNewsItem(mCacheControl, url, index, keyword ?: "")
            .map { it.response()!!.body()!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //发送通知
    fun sendNotification(res: SendNotificationRes): Observable<JsonObject> {
        // meetingId and token go in first, so a field of res with either name replaces them.
        val requestJson = JSONObject()
        try {
            //add basic data
            requestJson.put("meetingId", meeting().id)
            requestJson.put("token", user().token)

            // declaredFields holds only fields declared on the class itself, not inherited ones,
            // in no guaranteed order; fields of types not matched below are skipped.
            val fields = res.javaClass.declaredFields
            for (i in fields.indices) {
                // 设置私有属性可访问
                fields[i].isAccessible = true
                // 对于每个属性，获取属性名
                val varName = fields[i].name
                //get data type
                val varType = fields[i].genericType.toString()
                //set data
                if (varType.endsWith("String")) {
                    // Types are matched by how their name ends, as in "class java.lang.String";
                    // null and empty strings are left out.
                    val value = fields[i].get(res) as String?
                    if (!TextUtils.isEmpty(value)) {
                        requestJson.put(varName, value)
                    }
                }

                if (varType.endsWith("JSONArray")) {
                    val value = fields[i].get(res) as JSONArray?
                    if (value != null && value.length() > 0) {
                        requestJson.put(varName, value)
                    }
                }

                if (varType.endsWith("Boolean")) {
                    // Only a value equal to true gives 1; false or null gives 2, and this key is
                    // always written.
                    val value = if (fields[i].get(res) == true) {
                        1
                    } else {
                        2
                    }
                    requestJson.put(varName, value)
                }

            }
        } catch (e: JSONException) {
            // A failure stops the loop but is only logged, so the request still goes out with
            // whatever keys were added before it.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), requestJson.toString())
        // This returns the body directly instead of a Result, so with Retrofit's RxJava2 adapter a
        // non-2xx response arrives as an HttpException error.
        return api.sendNotification(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Paths starting with a slash resolve against the host of the Retrofit base URL, and methods
     * returning Result report HTTP failures as values instead of stream errors.
     */
    interface Api {
        @GET("/m/notificationApp/entitlementGroup/{meetingId}")
        fun getEntitlementGroup(
            @Path("meetingId") meetingId: String,
            @Query("type") type: String = ""
        ): Single<ArrayList<SendNotificationInfo.ParticipantTypeBean>>

        @GET("/m/venueNotificationtemplates")
        fun getVenueNotificationTemplates(@Query("venueId") venueId: String): Observable<Result<NotificationTemplate>>

        @GET("/m/notificationApp/Info")
        fun getSendNotificationInfo(
            @Header("Cache-Control") cache: String,
            @Query("meetingId") meetingId: String
        ): Observable<Result<SendNotificationInfo>>

        @GET
        fun requestLinkTypeUrl(@Url url: String): Observable<Result<List<SendNotificationInfo.LinkTypeBean>>>

        @GET
        fun requestNewsItem(
            @Header("Cache-Control") cache: String,
            @Url url: String,
            @Query("index") index: String,
            @Query("keyword") keyword: String
        ): Observable<Result<List<SendNotificationInfo.LinkTypeBean>>>

        @POST("/m/notificationApp/send/")
        fun sendNotification(@Body body: RequestBody): Observable<JsonObject>

    }
}
