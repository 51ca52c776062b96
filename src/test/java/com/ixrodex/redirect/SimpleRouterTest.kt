/*
 * Checks SimpleRouter's path lookup, its query parsing and its link dispatch, and then the
 * region-change logout flow. BackendRule.host supplies a BasicActivity holding an empty
 * BasicFragment. The open helper passes a URL to analysisUrl and returns whatever fragment ends up
 * on top, so each step of linkDispatch builds on the same activity's back stack. Links that leave
 * the app are read back from the application shadow's queue of started activities.
 */
package com.ixrodex.redirect

import android.content.Intent
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.user.ui.profile.ProfileFragment
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleRouterTest {

    @get:Rule
    val backend = BackendRule()

    private fun BasicActivity.open(url: String): Any? {
        SimpleRouter.analysisUrl(this, url)
        // The condition never holds, so nothing ends this wait early; topFragment is read only
        // after it returns.
        backend.await { false }
        return topFragment
    }

    @Test
    fun pathRules() {
        assertEquals(SimpleRouter.P_HOME, SimpleRouter.get("p_home"))
        // Lookup ignores case and a leading space and slash, so " /P_User_Profile" resolves to the
        // same entry as p_user_profile.
        assertEquals(SimpleRouter.P_USER_PROFILE, SimpleRouter.get(" /P_User_Profile"))
        val unknown = SimpleRouter.get("p_no_such_page")
        assertEquals(SimpleRouter.P_404, unknown)
        // The 404 entry keeps the requested path in rawPath, and the not-found page later shows
        // that path.
        assertEquals("p_no_such_page", unknown.rawPath)
        assertEquals("p_spaces2_settings", SimpleRouter.P_SPACES2_SETTINGS.path)

        // Query values come back percent-decoded, so A%20b becomes "A b". A null input gives an
        // empty map rather than failing.
        assertEquals(mapOf("id" to "7", "title" to "A b"), SimpleRouter.analysisUri("p_news_details?id=7&title=A%20b"))
        assertEquals(mapOf("meetingId" to "m1"), SimpleRouter.analysisUri("ixrodex-warnermedia://dl/p_home?meetingId=m1"))
        assertEquals(emptyMap<String, String?>(), SimpleRouter.analysisUri(null))
    }

    @Test
    fun linkDispatch() {
        val a = backend.host(BasicFragment())
        assertTrue(a.open("https://events.example/e/e1") is BrowserFragment)
        assertTrue(a.open("p_user_profile") is ProfileFragment)
        assertTrue(a.open("ixrodex-warnermedia://dl/p_user_profile?meetingId=m1") is ProfileFragment)
        val notFound = a.open("p_no_such_page") as NotFoundFragment
        // The not-found page's root view is itself the TextView that names the missing path.
        assertTrue((notFound.view as TextView).text.contains("p_no_such_page"))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        a.open("mailto:help@campus.example")
        // mailto and tel links leave the app; the started intent carries the link unchanged as its
        // data.
        assertEquals("mailto:help@campus.example", app.nextStartedActivity?.data?.toString())
        a.open("tel:4155550100")
        assertEquals("tel:4155550100", app.nextStartedActivity?.data?.toString())

        // a QR code link asks the server for its action, then follows it
        a.open("ixrodex-warnermedia://qrcode/q-help/link")
        backend.await { a.topFragment?.javaClass?.simpleName == "SubmitTicketMainFragment" }
        assertEquals("SubmitTicketMainFragment", a.topFragment?.javaClass?.simpleName)

        a.open("ixrodex-warnermedia://back")
        assertTrue(a.isFinishing)
    }

    @Test
    fun regionChangeLogsOutRevokesTokenAndReturnsToSignIn() {
        val a = backend.host(BasicFragment())
        val user = com.ixrodex.utils.GlobalHelper.user!!
        val dialog = com.ixrodex.user.ui.region.ChangeRegionDialog(a)
        com.lxj.xpopup.XPopup.Builder(a).asCustom(dialog).show()
        // The OK button exists only once the XPopup has inflated the dialog, so the test waits for
        // it before clicking.
        backend.await { dialog.findViewById<android.view.View>(com.ixrodex.R.id.btn_ok) != null }
        dialog.findViewById<android.view.View>(com.ixrodex.R.id.btn_ok).performClick()
        var next: Intent? = null
        backend.await { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(com.ixrodex.user.ui.login.LoginActivity::class.java.name, next?.component?.className)
        assertEquals(null, com.ixrodex.utils.GlobalHelper.user)
        // The old user's token must be rejected after the region change, so fetching the profile
        // with it is expected to fail.
        assertTrue(runCatching { com.ixrodex.user.source.remote.UserApi().profile(user).blockingFirst() }.isFailure)
    }
}
