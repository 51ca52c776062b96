package com.test

import android.Manifest
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeaconTestScreenTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun remoteListIsLogged() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_remote).performClick()
        val log = { activity.findViewById<TextView>(R.id.log).text.toString() }
        backend.await { log().contains("start scan above Beacons") }
        assertTrue(log().contains("UUID :bc1\nmajor :1\nminor :101"))
        assertTrue(log().contains("UUID :bc2"))
    }
}
