/*
 * Sends batched metrics events to a fixed absolute metrics address through a Retrofit service
 * built by BasicApi. trackEvent2CmsV2 packs its JsonObjects into one JsonArray body and attaches
 * the user token plus fixed version, device and timezone headers. It returns a Single that runs on
 * the IO scheduler and delivers its result on the Android main thread.
 */
package com.ixrodex.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melvetix.common.DeviceUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.ZoneId
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

class GlobalApi : BasicApi<GlobalApi.GlobalApiService>(GlobalApiService::class.java) {

    /**
     * Arguments keep their order in the array, and calling with none posts an empty array.
     */
    fun trackEvent2CmsV2(vararg jsonObject: JsonObject): Single<JsonObject> {
        val array = JsonArray()
        for (json in jsonObject) {
            array.add(json)
        }
        // The absolute URL given through @Url replaces the base URL for this call, and the headers
        // are matched by position, so these arguments must stay in the order of metrics'
        // parameters.
        return api.metrics(
                "https://metrics-host.example/m/metrics",
                user().token,
                "https://event-domain.example",

                "v8.0.2395",
                "1933787",
                DeviceUtils.SDKVersion.toString(),
                ZoneId.systemDefault().id,
                DeviceUtils.getDeviceModel(),
                "Android",
                array
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    interface GlobalApiService {

        @POST("/m/activity/")
        fun trackEvent(@Body request: JsonObject): Single<JsonObject>

        @POST
        fun metrics(
                @Url url: String,
                @Header("cxtoken") cxToken: String,
                @Header("cxdomain") cxDomain: String,
                @Header("cxversion") cxVersion: String,
                @Header("cxversioncode") cxVersionCode: String,
                @Header("cxdeviceversion") cxdeviceversion: String,
                @Header("cxtimezone") cxtimezone: String,
                @Header("cxdevicetype") cxdevicetype: String,
                @Header("cxdeviceos") cxdeviceos: String,
                @Body json: JsonArray): Single<JsonObject>

    }
}
