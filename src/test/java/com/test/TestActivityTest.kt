/*
 * Walks TestActivity's test screens. The remote button loads beacons from the backend and logs
 * them, the time button opens TimeZoneTestActivity, and the notification button opens
 * NotificationUiActivity. Location permissions are granted first. Each opened screen is built from
 * the intent TestActivity started, read with nextStartedActivity, since Robolectric records
 * started activities instead of creating them.
 */
package com.test

import android.Manifest
import android.widget.TextView
import com.cyrozo.ixrodex.R
import com.ixrodex.BackendRule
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
class TestActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun beaconsFromCmsAndTestScreensOpen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.btn_remote).performClick()
        val log = activity.findViewById<TextView>(R.id.log)
        // Waits until the log reports the scan start, then expects bc1 and minor 102 among the
        // logged beacons.
        backend.await(60) { log.text.contains("start scan above Beacons") }
        assertTrue(log.text.contains("UUID :bc1") && log.text.contains("minor :102"))

        activity.findViewById<TextView>(R.id.btn_time_test).performClick()
        val zones = Robolectric.buildActivity(TimeZoneTestActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        zones.findViewById<TextView>(R.id.st2).text = "2026-12-15 12:00"
        zones.findViewById<TextView>(R.id.tz2).text = "UTC"
        zones.findViewById<TextView>(R.id.input_format).text = "yyyy-MM-dd HH:mm"
        zones.findViewById<TextView>(R.id.out_format).text = "HH:mm"
        zones.findViewById<TextView>(R.id.btn2).performClick()
        // Only the result's prefix is checked, not the converted time.
        assertTrue(zones.findViewById<TextView>(R.id.target_time2).text.startsWith("you input UTC result :"))

        activity.findViewById<TextView>(R.id.btn_test_notification).performClick()
        val styles = Robolectric.buildActivity(NotificationUiActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        styles.findViewById<TextView>(R.id.btn1).performClick()
        styles.findViewById<TextView>(R.id.btn2).performClick()
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // Each of the two style buttons posts one notification.
        assertEquals(2, manager.allNotifications.size)
    }
}
