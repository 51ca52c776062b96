/*
 * Drives the scan fragment in CxQrcodeActivity with two codes that are looked up on the backend.
 * An unknown code, given as a URL with an id query, shows a not-recognised toast and starts no
 * activity. The bare code q-help must open SubmitTicketMainFragment inside the same activity.
 */
package com.ixrodex.qrcode.cxQrcodeScan

import android.content.Intent
import com.ixrodex.BackendRule
import com.ixrodex.ticket.SubmitTicketMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CxQrcodeScanTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun scannedCodeIsLookedUpAndRouted() {
        val app = RuntimeEnvironment.getApplication()
        // The activity reads a title and a hint from its extras.
        val intent = Intent(app, CxQrcodeActivity::class.java).putExtra("title", "Scan").putExtra("hint", "Scan a desk code")
        val activity = Robolectric.buildActivity(CxQrcodeActivity::class.java, intent).setup().get()
        // The scan fragment is the one the activity adds during setup.
        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<CxQrcodeScanFragment>().first()

        scanner.onScanQRCodeSuccess("https://campus.example/qr?id=q-unknown")
        // The lookup runs asynchronously, so the test waits for the toast with a bound of 60.
        backend.await(60) { ShadowToast.getLatestToast() != null }
        assertEquals("This QR code is not recognised.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        scanner.onScanQRCodeSuccess("q-help")
        // The ticket page is added to this activity's fragments, not started as a new activity.
        backend.await(60) { activity.supportFragmentManager.fragments.any { it is SubmitTicketMainFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SubmitTicketMainFragment })
    }
}
