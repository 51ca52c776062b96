package com.melvirex

import com.ixrodex.BackendRule
import com.melvirex.gcm.FcmListenerService
import com.v6.OldApp
import com.v6.utils.CXGlobalTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushHelperTest {
    @get:Rule
    val backend = BackendRule()

    private fun tokens() = OldApp.get(backend.backend, "m/collected").asJsonObject["pushTokens"].asJsonArray
        .map { it.asJsonObject["registration_id"].asString }

    @Test
    fun registerThenLogoutRemovesToken() {
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("fcm-token-1")
        backend.await(60) { PushHelper.getPushToken() == "fcm-token-1" }
        assertTrue("fcm-token-1" in tokens())

        CXGlobalTools.doLogout(RuntimeEnvironment.getApplication())
        backend.await(60) { "fcm-token-1" !in tokens() }
        assertEquals(false, "fcm-token-1" in tokens())
    }
}
