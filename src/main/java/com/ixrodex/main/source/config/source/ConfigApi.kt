/*
 * Fetches the config and the version check with two GET calls, each forwarding to the Retrofit
 * service.
 */
package com.ixrodex.main.source.config.source

import com.ixrodex.api.BasicApi
import com.ixrodex.main.source.config.entities.CheckVersion
import com.ixrodex.main.source.config.entities.Config
import retrofit2.http.GET

class ConfigApi : BasicApi<ConfigApi.ConfigService>(ConfigService::class.java) {

    /**
     * Nothing is caught here, so a failed request throws to the caller.
     */
    suspend fun configSuspended(): Config = api.config()

    suspend fun checkVersion(): CheckVersion = api.checkVersion()

    interface ConfigService {
        @GET("/m/config")
        suspend fun config(): Config

        @GET("/m/checkVersion")
        suspend fun checkVersion(): CheckVersion
    }
}
