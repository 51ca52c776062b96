/*
 * Loads the app config as the launch screen does, then opens the About page through the router in
 * a shell. It checks that the version text contains the expected version. It also checks that each
 * of the two link labels, when tapped, starts BrowserActivity with that label as the browser
 * title.
 */
package com.ixrodex.mec2.ui.dashboard.about

import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.main.source.config.source.ConfigApi
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutAppFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun aboutShowsTheAppVersionAndItsLinksOpen() {
        GlobalHelper.config = runBlocking { ConfigApi().configSuspended() } // as the launch screen loads it
        val shell = backend.openShell()
        SimpleRouter.P_ABOUT_APP.start(shell)
        backend.await { shell.fragment<AboutAppFragment>()?.view != null }
        val page = shell.fragment<AboutAppFragment>()!!.requireView()
        // contains allows other text around the version number.
        assertTrue(page.findViewById<TextView>(R.id.mec2_about_app_version).text.contains("v8.0.2395"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (link in listOf("Privacy Policy", "Terms of Use")) {
            // The tap must report a hit on the link label.
            assertTrue(backend.tap(page, link))
            // nextStartedActivity removes the intent it returns, so each loop pass sees only the
            // intent its own tap started.
            val browser = app.nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, browser?.component?.className)
            assertEquals(link, browser?.getStringExtra("BROWSER_TITLE"))
        }
    }
}
