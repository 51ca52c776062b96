/*
 * Exercises the in-app browser in three ways. The activity loads a help page from the test
 * backend. An iframe route opens a BrowserFragment whose WebViewClient hands a custom-scheme link
 * to the router. A critical-alert route with no location shows a warning page. web searches a view
 * tree depth first and returns the first WebView it meets, or null when there is none, which lets
 * the tests wait until the page view exists.
 */
package com.ixrodex.browser

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.ixrodex.BackendRule
import com.ixrodex.main.source.meetings.source.MeetingsApi
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.ui.profile.ProfileFragment
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    @get:Rule
    val backend = BackendRule()

    private val ctx get() = RuntimeEnvironment.getApplication()

    private fun web(v: View?): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { web(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun inAppBrowserLoadsThePageAndRoutesItsLinks() {
        val url = backend.backend.url() + "views/getHelp.html"
        val a = backend.host(BasicFragment())
        BrowserActivity.start(a, url, "Help")
        // Under Robolectric, starting an activity only records its intent, so the browser activity
        // is built by hand from the next started intent.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(ctx).nextStartedActivity).setup().get()
        backend.await { web(browser.window.decorView) != null }
        val page = web(browser.window.decorView)!!
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        SimpleRouter.P_IFRAME.start(a, 0, android.os.Bundle().apply { putString("url", url) })
        backend.await { a.topFragment is BrowserFragment }
        val frame = web((a.topFragment as BrowserFragment).view)!!
        // Calling the client directly simulates the page following a link; the test expects the
        // router to open ProfileFragment for it.
        shadowOf(frame).webViewClient.shouldOverrideUrlLoading(frame, "ixrodex-warnermedia://dl/p_user_profile")
        backend.await { a.topFragment is ProfileFragment }
        assertTrue(a.topFragment is ProfileFragment)
    }

    @Test
    fun criticalAlertWithoutLocationShowsTheGeofenceWarning() {
        GlobalHelper.meeting = MeetingsApi().meeting("m1").blockingGet()
        val a = backend.host(BasicFragment())
        SimpleRouter.analysisUrl(a, "p_critical_alerts?type=medical")
        backend.await { a.topFragment is BrowserFragment }
        val warning = (a.topFragment as BrowserFragment)
        assertTrue(shadowOf(web(warning.view)).lastLoadDataWithBaseURL.data.contains("away from campus"))
        // The warning page must carry no send type in its arguments.
        assertEquals(null, warning.arguments?.getString(BrowserFragment.BROWSER_CRITICAL_ALERTS_SEND_TYPE))

    }
}
