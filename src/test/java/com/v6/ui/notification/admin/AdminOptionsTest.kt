package com.v6.ui.notification.admin

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyrozo.ixrodex.R
import com.cyrozo.ixrodex.ui.main.MainActivity
import com.ixrodex.BackendRule
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import com.v6.OldApp
import com.v6.ui.start.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdminOptionsTest {
    @get:Rule
    val backend = BackendRule("alex.morgan@campus.example")

    @Test
    fun adminOpensSendNotificationAndKioskOthersAreTurnedAway() {
        AdminOptionsActivity.toAdminOptionsActivity(OldApp.main().get())
        val options = Robolectric.buildActivity(AdminOptionsActivity::class.java, OldApp.started(AdminOptionsActivity::class.java)).setup().get()
        assertFalse(options.isFinishing)
        assertEquals("Send a notification", options.findViewById<TextView>(R.id.to_send_notification).text.toString())
        assertEquals("Add attendees", options.findViewById<TextView>(R.id.to_add_attendee).text.toString())
        options.findViewById<View>(R.id.to_send_notification).performClick()
        assertEquals(SendNotificationActivity::class.java.name, OldApp.started(SendNotificationActivity::class.java)?.component?.className)
        options.findViewById<View>(R.id.to_add_attendee).performClick()
        val kiosk = OldApp.started(BrowserActivity::class.java)!!
        assertEquals("https://kiosk-host.example/kiosk#/login-email?meetingId=m1", kiosk.getStringExtra("BROWSER_URI"))

        GlobalHelper.user = UserApi().login("jamie.chen@campus.example", "Campus#2026").blockingGet()
        assertEquals(false, GlobalHelper.user?.isAppAdmin)
        assertTrue(Robolectric.buildActivity(AdminOptionsActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun menuOpensOptionsAfterTheStartWithTheCampusId() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        var start: Intent? = null
        backend.await(30) { start = start ?: OldApp.started(MainActivity::class.java); start != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        backend.touch(main.findViewById(R.id.toggle))
        backend.pass { "Admin" in backend.screen(main).lines() }
        assertTrue(backend.tap(main.window.decorView, "Admin"))
        val options = Robolectric.buildActivity(AdminOptionsActivity::class.java, OldApp.started(AdminOptionsActivity::class.java)).setup().get()
        assertEquals(options.window.decorView.width, options.findViewById<View>(com.app.deprecated.R.id.title_bar).width)
        fun metrics() = OldApp.get(backend.backend, "m/collected").asJsonObject["metrics"].asJsonArray
            .flatMap { it.asJsonObject["body"].asJsonArray }.map { it.asJsonObject["values"].asJsonArray[0].asString }
        backend.await(30) { "p_admin:m1:m1" in metrics() }
        assertTrue("Community Menu Admin:m1" in metrics())
    }
}
