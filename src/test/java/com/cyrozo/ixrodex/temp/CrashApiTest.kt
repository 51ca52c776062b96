/*
 * Sends one crash report through CrashHandler.api to the backend replacement that BackendRule
 * starts, then reads the backend's collected data to confirm that the exception text arrived.
 */
package com.cyrozo.ixrodex.temp

import com.ixrodex.BackendRule
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashApiTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun crashLogReachesCollector() {
        // The URL is built from the rule's backend, so the call reaches its loopback port;
        // execute() blocks until the answer comes, so the checks below need no waiting.
        val response = CrashHandler.api.crashLog(backend.backend.url() + "crashLog", "examplecorp", "North Campus",
            "robolectric", "v8.0.2395:1933787", "java.lang.IllegalStateException: boom").execute()
        assertTrue(response.isSuccessful)
        val crashes = OldApp.get(backend.backend, "m/collected").asJsonObject["crashes"].toString()
        assertEquals(true, crashes.contains("IllegalStateException"))
    }
}
