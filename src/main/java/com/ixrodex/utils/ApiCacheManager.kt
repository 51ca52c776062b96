/*
 * Keeps one result of a suspend fetch in memory and returns it until it is older than expireTime
 * minutes, then fetches again.
 */
package com.ixrodex.utils

import java.util.concurrent.TimeUnit

class ApiCacheManager<T>(expireTime: Long = 2) {
    private var cacheItem: CacheItem<T>? = null
    private var cacheUpdateTime: Long = 0

    private val CACHE_EXPIRATION_TIME = TimeUnit.MINUTES.toMillis(expireTime)

    suspend fun fetchDataFromCacheOrRemote(fetchData: suspend () -> T): T? {
        return if (cacheIsExpired()) {
            fetchDataFromRemote(fetchData)
        } else {
            cacheItem?.data
        }
    }

    private suspend fun fetchDataFromRemote(fetchData: suspend () -> T): T {
        return fetchData().also {
            cacheItem = CacheItem(it)
            cacheUpdateTime = System.currentTimeMillis()
        }
    }

    private fun cacheIsExpired(): Boolean {
        // With the default of 2, a value stored 121 seconds ago is refetched.
        return cacheItem == null || System.currentTimeMillis() - cacheUpdateTime > CACHE_EXPIRATION_TIME
    }

    fun getCache() = cacheItem?.data

    /**
     * The wrapper lets a null result be cached, distinct from having nothing cached.
     */
    private data class CacheItem<T>(val data: T)
}
