package com.ixrodex.qrcode.cxQrcodeScan

import com.ixrodex.api.BasicApi

import retrofit2.Call
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.GET
import retrofit2.http.Query

class CxQrcodeApi : BasicApi<CxQrcodeApi.Service>(Service::class.java) {
    /**
     * @param id The ID of the item to be queried.
     * @param type The type of the item to be queried.
     * @return The data of the queried item, or null if there is none.
     */
    suspend fun getInfo(id: String, type: String): QrcodeTagData? {
        return safeCall {
            api.getInfo(id, type).execute().body()?.data
        }
    }

    interface Service {
        /**
         * Retrieves information based on the given ID and type.
         *
         * @param id The ID of the information to be retrieved.
         * @param type The type of the information to be retrieved.
         * @return The response containing the requested information.
         */
        @GET("/m/qrcode/getInfo")
        fun getInfo(@Query("id") id: String, @Query("type") type: String): Call<QrcodeResponse>
    }

}
