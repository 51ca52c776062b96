package com.melvirex

import com.cyrozo.ixrodex.http.Apis.UserApi
import com.ixrodex.BackendRule
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
        PushHelper.sendRegistrationToServer("fcm-token-1")
        backend.await { PushHelper.getPushToken() == "fcm-token-1" }
        assertTrue("fcm-token-1" in tokens())

        UserApi.logout(RuntimeEnvironment.getApplication())
        backend.await { "fcm-token-1" !in tokens() }
        assertEquals(false, "fcm-token-1" in tokens())
    }
}
