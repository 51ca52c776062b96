/*
 * Drives SSOActivity through the backend's SSO page without a real browser. signIn waits for the
 * config, starts the activity with an email, fetches the page itself and passes the page's data
 * block to the activity's java_obj JavaScript interface. The test then checks two outcomes. A
 * known email sets GlobalHelper.user and finishes the activity with RESULT_OK. An unknown email
 * also returns RESULT_OK, but carries the error text in SSO_ERROR.
 */
package com.cyrozo.ixrodex.ui.login

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.ixrodex.BackendRule
import com.ixrodex.utils.GlobalHelper
import com.v6.OldApp
import com.v6.data.source.ConfigRemoteDataSource
import com.v6.utils.CXGlobalTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SSOActivityTest {
    @get:Rule
    val backend = BackendRule(null)

    /** Plays the browser: loads the SSO page for [email] and hands its #data block to the page's java_obj. */
    private fun signIn(email: String): Activity {
        // the app opens this page only with its config loaded, which names the SSO page
        ConfigRemoteDataSource().config.subscribe({}, Throwable::printStackTrace)
        backend.await(30) { !CXGlobalTools.getConfig().ssoLink.isNullOrEmpty() }
        val activity = Robolectric.buildActivity(SSOActivity::class.java, Intent().putExtra(SSOActivity.SSO_EMAIL, email)).setup().get()
        val web = activity.findViewById<com.ixrodex.sso.ProgressWebView>(com.cyrozo.ixrodex.R.id.web_view).webView as WebView
        val page = URL(backend.backend.url() + "sso?email=" + email).readText()
        // The data block arrives HTML-escaped; only &quot; is turned back into a quote before it
        // is handed on.
        val data = page.substringAfter("<div id=\"data\">").substringBefore("</div>").replace("&quot;", "\"")
        val js = shadowOf(web).getJavascriptInterface("java_obj") as SSOActivity.InJavaScriptLocalObj
        js.onReceivedData(data)
        OldApp.idle()
        return activity
    }

    @Test
    fun signInSetsUserAndFailureReturnsError() {
        val ok = signIn("jamie.chen@campus.example")
        assertEquals(Activity.RESULT_OK, shadowOf(ok).resultCode)
        assertTrue(ok.isFinishing)
        assertEquals("u2", GlobalHelper.user?.userId)
        assertEquals("jamie.chen@campus.example", GlobalHelper.user?.useremail)

        // The second sign-in runs in the same test, after the first has already set
        // GlobalHelper.user, and checks only the result intent.
        val failed = signIn("nobody@campus.example")
        assertEquals(Activity.RESULT_OK, shadowOf(failed).resultCode)
        assertEquals("No account for nobody@campus.example", shadowOf(failed).resultIntent.getStringExtra(SSOActivity.SSO_ERROR))
    }
}
