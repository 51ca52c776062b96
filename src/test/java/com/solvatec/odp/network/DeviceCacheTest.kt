/*
 * Checks DeviceCache expiry. Entries are files in one directory, and age() backdates every file
 * there by two hours. With -1 as the last argument an aged entry is still read, even by a new
 * cache instance. With 3600 the same age makes the entry unreadable.
 */
package com.solvatec.odp.network

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceCacheTest {

    @Test
    fun entriesExpireOnlyWhenOnline() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "facilities").apply { mkdirs() }
        val url = "http://127.0.0.1:8089/portal.api/files/xml/facility-1487.json"
        val data = "{\"version\":\"3\"}".toByteArray()
        fun age() = dir.listFiles()!!.forEach { it.setLastModified(System.currentTimeMillis() - 2 * 3600_000L) }

        // The two caches, named vicinity and .vicinity, share one directory.
        val offline = DeviceCache(dir.path, "vicinity", 1, -1)
        offline.write(url, data)
        age()
        assertArrayEquals(data, offline.read(url))
        assertArrayEquals(data, DeviceCache(dir.path, "vicinity", 1, -1).read(url))

        val online = DeviceCache(dir.path, ".vicinity", 1, 3600)
        assertNull(online.read(url))
        online.write(url, data)
        assertArrayEquals(data, online.read(url))
        age()
        assertNull(online.read(url))
        // After the online cache has refused the aged entry, the offline cache no longer finds it
        // either.
        assertNull(offline.read(url))
    }
}
