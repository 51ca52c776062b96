/*
 * Feeds a push payload of type 2 whose link is p_attendees_detail:u3 through NotificationHelper's
 * intent into the main screen. The main screen must start AttendeeProfileActivity, and that screen
 * must show the attendee's name once it has loaded.
 */
package com.v6.ui.attendee.detail

import com.ixrodex.BackendRule
import com.melvirex.NotificationHelper
import com.v6.OldApp
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttendeeProfileActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun attendeePushOpensHostShowingTheAttendee() {
        val controller = OldApp.main()
        val push = JSONObject().put("type", 2).put("link", "p_attendees_detail:u3").put("mid", "m1").put("pid", "p7")
        controller.newIntent(NotificationHelper.instance().getIntent(RuntimeEnvironment.getApplication(), push))
        OldApp.idle()
        // Built from the intent the main screen actually launched, so the extras produced by the
        // push link reach the activity.
        val host = Robolectric.buildActivity(AttendeeProfileActivity::class.java, OldApp.started(AttendeeProfileActivity::class.java)).setup().get()
        backend.pass(60) { backend.screen(host).contains("Priya Patel") }
        // The screen text doubles as the failure message, so a failure shows what was on screen.
        assertTrue(backend.screen(host), backend.screen(host).contains("Priya Patel"))
    }
}
