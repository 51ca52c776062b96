/*
 * Sends the mark-read request through a lazily built Retrofit service, on a global coroutine
 * launched on the main dispatcher. It then calls success or failed; the one-argument overload
 * ignores both outcomes.
 */
package com.ixrodex.notifications.source

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Marks a notification read on the server (POST /m/notifications/read {id}).
 */
object NotificationsSource {

    interface Service {
        @POST("/m/notifications/read")
        fun read(@Body body: JsonObject): ApiResponse<JsonObject>
    }

    private class Api : BasicApi<Service>(Service::class.java)

    private val api by lazy { Api().api }

    fun readNotification(id: String) = readNotification(id, {}, {})

    fun readNotification(id: String, success: () -> Unit, failed: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // Any exception, including one from safeCall, becomes a null response, so failed()
            // runs. success() runs only when isSucceeded is true.
            val response = runCatching {
                safeCall { api.read(JsonObject().apply { addProperty("id", id) }) }
            }.getOrNull()
            if (response?.isSucceeded == true) success() else failed()
        }
    }
}
