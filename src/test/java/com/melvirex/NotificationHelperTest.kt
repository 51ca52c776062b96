/*
 * Checks how NotificationHelper.getIntent turns a push payload into an intent aimed at
 * MainActivity, with its pagePath, link and type extras.
 */
package com.melvirex

import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.BackendRule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun payloadParsing() {
        val app = RuntimeEnvironment.getApplication()
        val helper = NotificationHelper.instance()
        // The link is split at its first colon. The part before becomes pagePath, and the rest,
        // later colons included, stays as link.
        val tap = helper.getIntent(app, JSONObject().put("type", 3).put("link", "p_promo:a.png:page").put("mid", "m1"))
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("from_push", tap.getStringExtra("intent_type"))
        assertEquals("p_promo", tap.getStringExtra("pagePath"))
        assertEquals("a.png:page", tap.getStringExtra("link"))
        // With the colon at index 0 the link is not split, so both extras hold the whole ':x'.
        val noColon = helper.getIntent(app, JSONObject().put("type", 2).put("link", ":x"))
        assertEquals(":x", noColon.getStringExtra("pagePath"))
        assertEquals(":x", noColon.getStringExtra("link"))
        // Without a type the intent has no component and no from_push marker, and the type extra
        // holds the string 0.
        val noType = helper.getIntent(app, JSONObject().put("link", "p_home:"))
        assertNull(noType.component)
        assertNull(noType.getStringExtra("intent_type"))
        assertEquals("0", noType.getStringExtra("type"))
    }
}
