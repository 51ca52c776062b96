/*
 * Drives RouterActivity with incoming intents under Robolectric and checks where each one sends
 * the app. route builds and sets up the router with the intent, then has the BackendRule wait
 * until the application shadow reports a started activity, which gives backend-dependent routing
 * time to finish. pushLink reads the PushEntity extra that carries the original link onward. The
 * tests also read GlobalHelper's meeting and user, which they expect routing to set.
 */
package com.ixrodex.redirect

import android.content.Intent
import android.net.Uri
import com.ixrodex.BackendRule
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.ui.dashboard.about.AboutAppFragment
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.splash.launch.LaunchActivity
import com.ixrodex.utils.GlobalHelper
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
class RouterActivityTest {

    @get:Rule
    val backend = BackendRule()

    private fun route(intent: Intent): Intent? {
        val router = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // The lambda both stores and tests the result. nextStartedActivity removes the intent it
        // returns from Robolectric's queue, so the intent must be kept on the first non-null poll
        // rather than read again afterwards.
        backend.await { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        // The router is expected to hand off and close itself on every path these tests take.
        assertTrue(router.isFinishing)
        return next
    }

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Null when the intent carries no PushEntity or its link is null.
     */
    private fun Intent.pushLink() = getParcelableExtra<PushEntity>("PUSH_ENTITY")?.link

    @Test
    fun deepLinkOpensHomeOfItsMeetingWithTheLink() {
        val home = route(link("ixrodex-warnermedia://dl/p_spaces2?meetingId=m2"))!!
        assertEquals(Mec2Activity::class.java.name, home.component?.className)
        assertEquals("ixrodex-warnermedia://dl/p_spaces2?meetingId=m2", home.pushLink())
        // The test expects the meetingId query value to become the current meeting as a side
        // effect of routing.
        assertEquals("m2", GlobalHelper.meeting?.id)
    }

    @Test
    fun deepLinkThatStartsTheHomeOpensItsPage() {
        // Feeds the routed intent into a real Mec2Activity, so the link carried in the push extra
        // is what opens the about page.
        val home = Robolectric.buildActivity(Mec2Activity::class.java, route(link("ixrodex-warnermedia://dl/p_about_app"))).setup().get()
        backend.await { home.topFragment is AboutAppFragment }
        assertTrue(home.topFragment is AboutAppFragment)
    }

    @Test
    fun interceptorsCallbackNfcMeeting() {
        // Callback: the SSO token becomes the user, then back to launch
        assertEquals(LaunchActivity::class.java.name, route(link("ixrodex-warnermedia://callback?token=tok-1"))?.component?.className)
        assertEquals("tok-1", GlobalHelper.user?.token)

        // Nfc: a desk tag is rewritten into a quick-booking link before Meeting routes it
        GlobalHelper.user = com.ixrodex.user.source.remote.UserApi().login("jamie.chen@campus.example", "Campus#2026").blockingGet()
        // The test expects the rewritten quick-booking link in the push extra, with parts taken
        // from the tag segment: q-desk-f1-d3 gives type desk and resourceId f1-d3.
        val desk = route(link("ixrodex-warnermedia://nfc/q-desk-f1-d3"))!!
        val booking = Uri.parse(desk.pushLink())
        assertEquals("/p_quick_booking", booking.path)
        assertEquals("desk", booking.getQueryParameter("type"))
        assertEquals("m1", booking.getQueryParameter("meetingId"))
        assertEquals("f1-d3", booking.getQueryParameter("resourceId"))
        // a content tag opens the tagged content
        val content = Uri.parse(route(link("ixrodex-warnermedia://nfc/nfc-ec1"))!!.pushLink())
        assertEquals("/p_econtent_detail", content.path)
        assertEquals("ec1", content.getQueryParameter("id"))
        // a segment that already names a route passes unchanged
        assertEquals("ixrodex-warnermedia://nfc/p_home", route(link("ixrodex-warnermedia://nfc/p_home"))?.pushLink())

        // Meeting: a push payload opens the home with its link; no link and no push goes to launch
        val push = PushEntity().apply { link = "p_global_news"; mid = "" }
        // A bare Intent with the PushEntity extra and no data URI is enough for the test to expect
        // the payload's link to be forwarded unchanged.
        assertEquals("p_global_news", route(Intent().putExtra("PUSH_ENTITY", push))?.pushLink())
        assertEquals(LaunchActivity::class.java.name, route(Intent())?.component?.className)
    }
}
