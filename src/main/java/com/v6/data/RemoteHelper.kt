package com.v6.data

import com.ixrodex.api.BasicApi

object RemoteHelper {
    /**
     * The older program's REST calls, on the app's HTTP client and host.
     */
    fun provideCxApiService(): CxApiServices = BasicApi.retrofit().create(CxApiServices::class.java)
}
