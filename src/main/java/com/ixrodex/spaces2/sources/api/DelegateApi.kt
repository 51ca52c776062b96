/*
 * Wraps the delegate-booking endpoints in the nested DelegateService interface, which is handed to
 * the BasicApi base class as its service type and used through api. The suspend methods build a
 * JSON body shaped as {"users": [ids]} and run the call inside safeCall. The Rx2 methods return
 * Singles instead. The two booking getters fetch DelegateBookEntity lists by type and pass each
 * list through DelegateBookAdapter.transform. They then rebuild an ApiResponse that keeps the
 * original code, error and result but carries the converted list as data.
 */
package com.ixrodex.spaces2.sources.api

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.spaces.entities.ResourceDelegateDecorator
import com.ixrodex.spaces2.sources.entities.DelegateBookAdapter
import com.ixrodex.spaces2.sources.entities.DelegateBookEntity
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.utils.io2main
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

class DelegateApi : BasicApi<DelegateApi.DelegateService>(DelegateService::class.java) {

    /**
     * 获取委托人名单
     */
    suspend fun getDelegateUsers(): java.util.ArrayList<DelegateUserEntity>? = safeCall {
        // Only the payload is returned, so the response's code and error fields are not visible to
        // callers of this method.
        api.getDelegateUsers().data
    }

    /**
     * 设置可预订同事名单
     */
    suspend fun postDelegateUsers(ids: List<String>) = safeCall {
        // The whole id list goes out in one POST, so ids ["a", "b"] become {"users":["a","b"]} and
        // an empty list sends {"users":[]}.
        api.postDelegateUser(JsonObject().apply { add("users",JsonArray().apply {
            ids.forEach {
                add(it)
            }
        }) })
    }

    /**
     * 添加委托人
     */
    suspend fun putDelegateUser(id: String) = safeCall {
        // This uses the same body shape as the POST but always with exactly one id, so id "a1"
        // gives {"users":["a1"]}.
        api.putDelegateUser(JsonObject().apply { add("users",JsonArray().apply { add(id) }) })
    }

    /**
     * 删除委托人
     */
    suspend fun delDelegateUser(id: String) = safeCall {
        // A DELETE with a body needs Retrofit's @HTTP(hasBody = true) on the service method, which
        // is how deleteDelegateUser is declared.
        api.deleteDelegateUser(JsonObject().apply { add("users",JsonArray().apply { add(id) }) })
    }

    /**
     * 可预定的同事基础列表（Rx2） - 我可以帮谁预订
     *
     */
    fun getDelegateForUsers(): Single<ApiResponse<java.util.ArrayList<DelegateUserEntity>>> = api
        .getDelegateForUsers()
        .compose(io2main())

    /**
     * 获取代我预定的[房间]数据源（Rx2）
     *
     */
    fun getDelegateBookingRoom(): Single<ApiResponse<List<ResourceDelegateDecorator>>> = api
        .getDelegateBooking("room")
        .flatMap { response ->
            DelegateBookAdapter()
                .transform(response.data)
                .map { it ->
                    ApiResponse<List<ResourceDelegateDecorator>>().apply {
                        // The status fields are copied from the raw response, so callers can still
                        // check the server outcome after the data type changes.
                        code = response.code
                        error = response.error
                        result = response.result

                        // The adapter's output replaces the original DelegateBookEntity list as
                        // the payload.
                        data = it
                    }
                }
        }

    /**
     * 获取代我预定的[工位]数据源（Rx2）
     *
     */
    fun getDelegateBookingDesk(): Single<ApiResponse<List<ResourceDelegateDecorator>>> = api
        .getDelegateBooking("desk")
        .flatMap { response ->
            DelegateBookAdapter()
                .transform(response.data)
                .map { it ->
                    ApiResponse<List<ResourceDelegateDecorator>>().apply {
                        // This is the same conversion as the room variant, and only the type query
                        // value "desk" differs.
                        code = response.code
                        error = response.error
                        result = response.result

                        data = it
                    }
                }
        }

    /**
     * [DelegateService] 定义网络请求api接口
     *
     */
    @JvmSuppressWildcards
    interface DelegateService {

        /**
         * 获取委托人名单
         */
        @GET("/m/spaces/delegateUsers/v3")
        fun getDelegateUsers(): ApiResponse<ArrayList<DelegateUserEntity>>


        /**
         * 添加可以帮其预订的同事
         */
        @POST("/m/spaces/delegateUsers/v3")
        fun postDelegateUser(@Body body: JsonObject): ApiResponse<JsonObject>

        /**
         * 添加委托人
         */
        @PUT("/m/spaces/delegateUsers/v3")
        fun putDelegateUser(@Body body: JsonObject): ApiResponse<JsonObject>

        /**
         * 删除委托人
         */
        @HTTP(method = "DELETE", path = "/m/spaces/delegateUsers/v3", hasBody = true)
        fun deleteDelegateUser(@Body body: JsonObject): ApiResponse<JsonObject>

        /**
         * 可预订的同事基础列表（Rx2） - 我可以帮谁预订
         *
         */
        @GET("/m/spaces/delegateForUsers/v3")
        fun getDelegateForUsers(): Single<ApiResponse<ArrayList<DelegateUserEntity>>>

        /**
         * 获取代我预订的数据源（Rx2），type 为 room 或 desk
         *
         */
        @GET("/m/spaces/delegateBooking/v3")
        fun getDelegateBooking(@Query("type") type: String): Single<ApiResponse<List<DelegateBookEntity>>>
    }

}
