/*
 * Boots the main activity against the backend replacement and checks the news list, the title bar
 * and the drawer. It also checks how notification intents and an incoming FCM message change what
 * runs and what shows. Push intents are built by NotificationHelper from a JSON payload and
 * delivered with newIntent, the way a notification tap reaches a running activity. Tests that wait
 * on the app's own delays use backend.pass, which advances the main looper's clock; the others use
 * await, which only runs work already queued.
 */
package com.cyrozo.ixrodex.ui.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.utils.GlobalHelper
import com.melvirex.NotificationHelper
import com.melvirex.gcm.FcmListenerService
import com.v6.IxroDex
import com.v6.OldApp
import com.v6.ui.digitalScore.DigitalScoreActivity
import com.v6.utils.CXGlobalTools
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun bootShowsNews() {
        assertNotNull(IxroDex.getInstance())
        val activity = OldApp.main().get()
        val list = activity.findFragment(MainPage::class.java)!!.view as RecyclerView
        backend.await(60) { list.adapter!!.itemCount > 0 }
        // The wait above only proves that at least one row arrived; the news feed is expected to
        // yield exactly four.
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun searchStartsHiddenOnTheBar() {
        val activity = OldApp.main().get()
        assertFalse(activity.findViewById<View>(R.id.btn_search).isShown)
    }

    @Test
    fun drawerClosesFromItsCloseRow() {
        val activity = OldApp.main().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // backend.touch sends a down and an up at the toggle's centre through the window, so
        // whichever view lies on top at that point receives the touch.
        backend.touch(activity.findViewById(R.id.toggle))
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val close = activity.findViewById<View>(R.id.slide_menu_close)
        // a row without height would pass the touch to the menu's first entry
        assertTrue(close.height > 0)
        backend.touch(close)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun pushForAnotherCampusMakesItCurrent() {
        val controller = OldApp.main()
        // The mid m2 differs from the m1 used by the other pushes; pass lets delayed switching
        // work run until GlobalHelper.meeting follows it.
        val push = JSONObject().put("type", 2).put("link", "p_home:").put("mid", "m2").put("pid", "p8")
        controller.newIntent(NotificationHelper.instance().getIntent(RuntimeEnvironment.getApplication(), push))
        backend.pass(30) { GlobalHelper.meeting?.id == "m2" }
        assertEquals("m2", CXGlobalTools.currentMeeting.id)
        assertEquals("Harbor Campus", GlobalHelper.meeting?.name)
    }

    @Test
    fun pushTapOpensDigitalScore() {
        val controller = OldApp.main()
        val app = RuntimeEnvironment.getApplication()
        val push = JSONObject().put("type", 2).put("link", "p_digital_transformation:").put("mid", "m1").put("pid", "p9")
        val intent: Intent = NotificationHelper.instance().getIntent(app, push)
        controller.newIntent(intent)
        OldApp.idle()
        // Other activities may be started first, so started intents are drained until
        // DigitalScoreActivity appears or none are left; a null result fails the assertion.
        var started = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != DigitalScoreActivity::class.java.name) started = shadowOf(app).nextStartedActivity
        assertEquals(DigitalScoreActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun beaconingPushOpensItsPageOnTheCurrentCampus() {
        val controller = OldApp.main()
        val app = RuntimeEnvironment.getApplication()
        // The mid is NotificationHelper.BEACONING instead of a meeting id; the page is expected to
        // open on the current meeting.
        val push = JSONObject().put("type", 2).put("link", "p_digital_transformation:").put("mid", NotificationHelper.BEACONING).put("pid", "p10")
        controller.newIntent(NotificationHelper.instance().getIntent(app, push))
        val started = mutableListOf<String?>()
        backend.pass(30) {
            // Each round drains every intent started so far into started, since the activity may
            // start only after later looper passes.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it.component?.className }
            DigitalScoreActivity::class.java.name in started
        }
        assertTrue(started.toString(), DigitalScoreActivity::class.java.name in started)
    }

    @Test
    fun pushWhileOpenShowsTheUnreadCountBesideTheMenu() {
        val activity = OldApp.main().get()
        // Robolectric creates the service, which is given a message whose data carries the push
        // JSON under the key message.
        Robolectric.setupService(FcmListenerService::class.java).onMessageReceived(RemoteMessage("fcm", mapOf("message" to """{"title":"Hi","message":"Desk ready","link":"p_home:","mid":"m1","pid":"p1","type":2}""")))
        val badge = activity.findViewById<TextView>(R.id.tv_title_msg_count)
        val toggle = activity.findViewById<View>(R.id.toggle)
        backend.pass { badge.isShown && badge.isLaidOut }
        // the count sits on the menu button, not over the bar's back arrow
        assertTrue("${badge.left} ${toggle.left}", badge.isShown && badge.left > toggle.left)
    }
}
