/*
 * Tests how ApacQrCodeFragment opens scanned links in BrowserActivity. A link on the backend's own
 * host opens once, with the signed-in user's email appended as a path segment and a fixed title. A
 * second scan of the same link starts nothing. A link on another host opens as scanned.
 */
package com.ixrodex.qrcode.ApacQrcodeView

import com.ixrodex.BackendRule
import com.ixrodex.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApacQrCodeTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun scannedGameLinkOpensOnceWithTheUsersEmail() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val scanner = ApacQrCodeFragment()
        // The always-true check returns as soon as the fragment is hosted, since no screen text is
        // needed.
        backend.host(scanner) { true }
        val game = backend.backend.url() + "game/apac"
        // The scan handler starts the browser at once, so the started activity is read without a
        // wait.
        scanner.onScanQRCodeSuccess(game)
        val browser = app.nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component?.className)
        assertEquals("$game/jamie.chen@campus.example", browser.getStringExtra("BROWSER_URI"))
        assertEquals("Play Now", browser.getStringExtra("BROWSER_TITLE"))

        // Scanning the same link again must not start a second browser.
        scanner.onScanQRCodeSuccess(game)
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun scannedLinkOfAnotherHostOpensWithoutTheUsersEmail() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val scanner = ApacQrCodeFragment()
        backend.host(scanner) { true }
        // A link on a different host keeps its URL exactly as scanned, with no email added.
        scanner.onScanQRCodeSuccess("https://games.partner.example/apac")
        assertEquals("https://games.partner.example/apac", app.nextStartedActivity.getStringExtra("BROWSER_URI"))
    }
}
