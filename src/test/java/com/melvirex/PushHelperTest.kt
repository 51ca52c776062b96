/*
 * Checks that a new FCM token reaches the backend and is removed again on logout. tokens() reads
 * m/collected through OldApp.get, which sends the signed-in user's token, and lists each
 * pushTokens entry's registration_id. The waits pass 60 to backend.await because registration and
 * removal finish after the calls that start them.
 */
package com.melvirex

import com.cyrozo.ixrodex.OldIxroDex
import com.ixrodex.BackendRule
import com.ixrodex.campus.App
import com.melvirex.gcm.FcmListenerService
import com.v6.OldApp
import com.v6.utils.CXGlobalTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PushHelperTest {
    @get:Rule
    val backend = BackendRule()

    private fun tokens() = OldApp.get(backend.backend, "m/collected").asJsonObject["pushTokens"].asJsonArray
        .map { it.asJsonObject["registration_id"].asString }

    @Test
    fun registerThenLogoutRemovesToken() {
        // onNewToken is called directly on a service built by Robolectric, in place of a message
        // from Firebase.
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("fcm-token-1")
        backend.await(60) { PushHelper.getPushToken() == "fcm-token-1" }
        assertTrue("fcm-token-1" in tokens())

        CXGlobalTools.doLogout(RuntimeEnvironment.getApplication())
        backend.await(60) { "fcm-token-1" !in tokens() }
        assertEquals(false, "fcm-token-1" in tokens())
    }

    @Test
    @Config(application = App::class)
    fun newTokenUnderTheCurrentProgramIsSavedOnOneOldApplication() {
        // The old application is read before the token arrives, so the last assert can tell
        // whether handling the token replaced its daoMaster.
        val old = OldIxroDex.getApplication()
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("fcm-token-2")
        backend.await(60) { PushHelper.getPushToken() == "fcm-token-2" }
        assertEquals("fcm-token-2", PushHelper.getPushToken())
        assertTrue("fcm-token-2" in tokens())
        assertSame(old.daoMaster, OldIxroDex.getApplication().daoMaster)
    }
}
