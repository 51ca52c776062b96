/*
 * Fetches the global setting list from a remote endpoint through a cache held in the companion
 * object, so that static accessors can read the same data without an instance. Each accessor looks
 * up one entry by a fixed key in whatever the cache currently holds. An accessor returns null when
 * the cache is empty, has no data, or has no entry with that key.
 */
package com.ixrodex.utils

import android.content.Context
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import retrofit2.http.GET

class GlobalSetting(val ctx: Context) :
    BasicApi<GlobalSetting.Api>(Api::class.java) {
    interface Api {
        @GET("/m/globalSetting")
        suspend fun getGlobalSetting(): ApiResponse<List<SettingEntity>>
    }

    suspend fun globalSetting(): ApiResponse<List<SettingEntity>>? {
        // The lambda is the remote call given to the cache manager, which decides whether to
        // return cached data or to call it.
        return globalSettingCache.fetchDataFromCacheOrRemote {
            api.getGlobalSetting()
        }
    }

    /**
     * Runs init with the entity as its receiver, which gives the block access to the entity's
     * members, such as the remoteStr extension.
     */
    fun applyFrom(settingEntity: SettingEntity?, init: SettingEntity.() -> Unit) {
        // When the entity is null, the block is skipped and nothing happens.
        settingEntity ?: return
        settingEntity.init()
    }

    companion object {
        /**
         * The cache lives in the companion object, so every GlobalSetting instance and every
         * static accessor shares it.
         */
        private val globalSettingCache =
            ApiCacheManager<ApiResponse<List<SettingEntity>>>()

        fun getCache(): ApiResponse<List<SettingEntity>>? {
            return globalSettingCache.getCache()
        }

        private fun entityByKey(key: String): SettingEntity? {
            // Only the first entry whose key matches is returned, so a duplicate key later in the
            // list has no effect.
            return getCache()?.data?.find { it.key == key }
        }

        fun onsiteSchedule(): SettingEntity? {
            return entityByKey("onsiteSchedule")
        }

        fun dashboard(): SettingEntity? {
            return entityByKey("dashboard_overview_setting")
        }

        fun universalSearch(): SettingEntity? {
            return entityByKey("universalSearch")
        }

        fun newSpaces(): SettingEntity? {
            return entityByKey("newSpace")
        }

        fun newMECDashboard(): SettingEntity? {
            return entityByKey("newMECDashboard")
        }

        fun digitalBusinessCard(): SettingEntity? {
            return entityByKey("digitalBusinessCard")
        }

        fun criticalAlert(): SettingEntity? {
            return entityByKey("criticalalert")
        }

        fun newSpaceTimeSelectorIncrements(): SettingEntity? {
            return entityByKey("newSpace_time_selector_increments_config")
        }
    }
}
