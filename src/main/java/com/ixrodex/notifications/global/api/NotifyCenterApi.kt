/*
 * Builds the JSON request bodies for the notification endpoints and runs each Retrofit call inside
 * safeCall. The list call sends paging and filter fields. The read and delete calls share one body
 * shape: an ids array plus an all flag.
 */
package com.ixrodex.notifications.global.api

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.notifications.source.entities.GlobalNotify
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.adapter.rxjava2.safeCall

class NotifyCenterApi : BasicApi<Api>(api = Api::class.java) {
    suspend fun notification(
        pageIndex: Int,
        pageSize: Int = 50,
        unread: Boolean,
        meetingId: String,
        poll: Boolean
    ): ApiResponse<List<GlobalNotify>> = safeCall {
        val body = JsonObject()
        body.addProperty("pageSize", pageSize)
        body.addProperty("pageIndex", pageIndex)
        body.addProperty("unread", unread)
        // The meetingId field is left out when the id is empty, so an empty string means no site
        // filter.
        if (meetingId.isNotEmpty()) {
            body.addProperty("meetingId", meetingId)
        }
        // The poll field is sent only when it is true and is omitted otherwise.
        if (poll) body.addProperty("poll", true)
        api.notifications(body)
    }

    /**
     * Example: ids ["a"] with isAll false sends {"ids":["a"],"all":false}; readAll sends an empty
     * array with all set to true.
     */
    suspend fun readNotification(ids: Array<String>, isAll: Boolean = false): ApiResponse<List<GlobalNotify>> =
        safeCall {
            val body = JsonObject()
            val array = JsonArray()
            ids.forEach { value ->
                array.add(value)
            }
            body.add("ids", array)
            body.addProperty("all", isAll)
            api.readNotifications(body)
        }

    /**
     * Builds the same body shape as readNotification, but sends it to the DELETE endpoint.
     */
    suspend fun delNotification(ids: Array<String>, isAll: Boolean = false) = safeCall {
        val body = JsonObject()
        val array = JsonArray()
        ids.forEach { value ->
            array.add(value)
        }
        body.add("ids", array)
        body.addProperty("all", isAll)
        api.delNotifications(body)
    }
}
