/*
 * Registers and unregisters this device's push token by posting JSON bodies through the Retrofit
 * service described by PushService. Both public methods fill the body the same way, with the token
 * and userId from user(), a fixed "android" type, a device id built from BusinessApp.uuid() plus a
 * fixed suffix, and the push token as registration_id. They then await the matching endpoint and
 * return its raw JSON reply.
 */
package com.ixrodex.notifications.source.remote

import com.ixrodex.api.BasicApi
import com.ixrodex.basic.BusinessApp
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

class PushApi : BasicApi<PushApi.PushService>(PushService::class.java) {

    interface PushService {
        @POST("/m/updatePushToken/")
        suspend fun updatePushToken(@Body body: JsonObject): JsonObject

        @POST("/m/removePushToken/")
        suspend fun removePushToken(@Body body: JsonObject): JsonObject
    }

    //更换push token
    suspend fun updatePushToken(token: String, baiduUid: String = ""): JsonObject {
        // "token" here is the user's token from user(), not the push token argument, which goes
        // into registration_id.
        val jsonObject = JsonObject().apply {
            addProperty("token", user().token)
            addProperty("user_id", user().userId)
            addProperty("type", "android")
            // Only the update call sends this key, with the default value when the caller gives
            // none.
            addProperty("baidu_user_id", baiduUid)
            // removePushToken builds device_id the same way, so both calls send the same device_id
            // for the same uuid.
            addProperty(
                "device_id",
                "${BusinessApp.uuid()}exampleco"
            )
            addProperty("registration_id", token)
        }

        return api.updatePushToken(jsonObject)
    }
    //移除push token
    suspend fun removePushToken(token: String): JsonObject {
        val jsonObject = JsonObject().apply {
            addProperty("token", user().token)
            addProperty("user_id", user().userId)
            addProperty("type", "android")
            addProperty(
                "device_id",
                "${BusinessApp.uuid()}exampleco"
            )
            addProperty("registration_id", token)
        }
        return api.removePushToken(jsonObject)
    }

}
