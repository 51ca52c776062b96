/*
 * Declares the Retrofit interface for one notifications path, where the HTTP verb picks the
 * operation: PATCH lists, DELETE removes, POST marks read.
 */
package com.ixrodex.notifications.global.api

import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.notifications.source.entities.GlobalNotify
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST

interface Api {
    /**
     * 分页获取通知信息
     * pageSize 分页大小
     * pageIndex 第几页
     */
    @PATCH("/m/global/notifications")
    fun notifications(@Body param: JsonObject): ApiResponse<List<GlobalNotify>>

    @HTTP(method = "DELETE", path = "/m/global/notifications", hasBody = true)
    fun delNotifications(@Body param: JsonObject): ApiResponse<List<GlobalNotify>>

    @POST("/m/global/notifications")
    fun readNotifications(@Body param: JsonObject): ApiResponse<List<GlobalNotify>>
}
