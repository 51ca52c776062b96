/*
 * Checks that a critical-alert page with a send type embeds a live map. It binds the positioning
 * service, loads meeting m1 and starts a BrowserFragment holding alert HTML with the send type
 * set. It then waits until a ready SolvatecNaoFragment is found among the page's child fragments,
 * and checks its venue id and the venue title shown.
 */
package com.ixrodex.criticalAlerts

import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.JibeConst
import com.ixrodex.R
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.jibemap.bindPositioningService
import com.ixrodex.jibemap.solvatec.SolvatecNaoFragment
import com.ixrodex.main.source.meetings.source.MeetingsApi
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CriticalAlertMapTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun alertPageEmbedsTheLiveMap() {
        bindPositioningService()
        GlobalHelper.meeting = MeetingsApi().meeting("m1").blockingGet()
        val activity = backend.host(BasicFragment())
        // as the critical-alert route opens its page inside the campus geofence
        BrowserFragment.instance(activity, "<p>Send a medical alert to campus security?</p>", "")!!.also {
            // The send type goes into the arguments before activity.start, so it is already
            // present when the fragment's lifecycle begins.
            it.requireArguments().putString(BrowserFragment.BROWSER_CRITICAL_ALERTS_SEND_TYPE, "medical")
            activity.start(it)
        }
        var map: SolvatecNaoFragment? = null
        backend.await(60) {
            val page = activity.topFragment as? BrowserFragment
            map = page?.childFragmentManager?.fragments?.filterIsInstance<SolvatecNaoFragment>()?.firstOrNull()
            // runCatching turns a throwing isReady into false, so the wait keeps polling instead
            // of failing.
            map?.let { runCatching { it.solvatec.isReady }.getOrDefault(false) } == true
        }
        assertEquals(JibeConst.JIBE_VENUE_ID, map!!.solvatec.activeVenue.id)
        assertEquals("Main Campus", map!!.requireView().findViewById<TextView>(R.id.tv_venue_title).text.toString())
    }
}
