/*
 * Checks the walkthrough tips that show as PopupWindows over the dashboard. latestTip reads the
 * newest popup window Robolectric recorded for the application. The first test advances the main
 * looper by hand in 600 ms steps. It checks that the dashboard tip appears only after that delay,
 * and that tapping OK sets its shown flag and brings up a different tip. The second test clears
 * the shown flags for the Events and Communities tabs, then checks that each tab's tip appears
 * when the tab opens.
 */
package com.ixrodex.mec2.ui.dashboard.walkthrough

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.openDashboardTab
import com.ixrodex.mec2.openShell
import com.ixrodex.mec2.ui.dashboard.pageCommunities.CommunitiesFragment
import com.ixrodex.mec2.ui.dashboard.pageEvents.EventsFragment
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode.Companion.WalkthroughShownOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalkthroughDelegateTest {

    @get:Rule
    val backend = BackendRule()

    private fun latestTip() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    @Test
    fun dashboardTipShowsAfterDelayAndNextMovesOn() {
        // Only this test opens the shell with tips = true.
        val shell = backend.openShell(tips = true)
        // No tip is shown before the main looper has been advanced.
        assertEquals(null, latestTip())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val tip = latestTip()!!
        assertTrue(tip.isShowing)
        val text = tip.contentView.findViewById<TextView>(R.id.mec_tips_popup_desc).text.toString()
        assertEquals(shell.getString(R.string.walkthrough_tutorial_dashboard_bottom_menu), text)
        // ViewModelProvider on the shell activity yields the instance scoped to that activity.
        val status = ViewModelProvider(shell)[WalkthroughSharedViewMode::class.java]
        // The flag stays false while the tip is showing; it is only set after OK.
        assertFalse(status.getShownStatus(WalkthroughShownOn.DASH_BOARD_MAIN_FRAGMENT))

        tip.contentView.findViewById<TextView>(R.id.mec_tips_popup_ok).performClick()
        // One looper step closes the tapped tip and records its flag; the next step shows the
        // following tip, whose text must differ.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(tip.isShowing)
        assertTrue(status.getShownStatus(WalkthroughShownOn.DASH_BOARD_MAIN_FRAGMENT))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val next = latestTip()!!
        assertTrue(next.isShowing)
        assertNotEquals(text, next.contentView.findViewById<TextView>(R.id.mec_tips_popup_desc).text.toString())
    }

    @Test
    fun eventsAndCommunitiesTipsShowOnTheirFirstOpening() {
        val shell = backend.openShell()
        // The test relies on flags set through this fresh instance being the ones the tabs read.
        val status = WalkthroughSharedViewMode()
        // Gives null when no tip has been shown or the newest one is no longer showing.
        fun tipText() = latestTip()?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(R.id.mec_tips_popup_desc)?.text?.toString()

        status.setShownStatus(WalkthroughShownOn.DASH_BOARD_EVENTS_FRAGMENT, false)
        backend.openDashboardTab<EventsFragment>(shell, "Events")
        backend.pass { tipText() != null }
        assertEquals(shell.getString(R.string.walkthrough_tutorial_events_details), tipText())
        // the tip stands by its row (the Discover list), below the title bar
        val tipAt = IntArray(2).also { latestTip()!!.contentView.getLocationOnScreen(it) }
        // The tip's top y on screen must not be above the title bar's bottom edge.
        assertTrue(tipAt[1] >= shell.findViewById<android.view.View>(R.id.title_bar).bottom)
        latestTip()!!.contentView.findViewById<TextView>(R.id.mec_tips_popup_ok).performClick()
        backend.pass { status.getShownStatus(WalkthroughShownOn.DASH_BOARD_EVENTS_FRAGMENT) }
        assertTrue(status.getShownStatus(WalkthroughShownOn.DASH_BOARD_EVENTS_FRAGMENT))

        status.setShownStatus(WalkthroughShownOn.DASH_BOARD_COMMUNITIES_FRAGMENT, false)
        backend.openDashboardTab<CommunitiesFragment>(shell, "Communities")
        // The Communities tab shows its own bookmark tip once its flag is cleared.
        backend.pass { tipText() == shell.getString(R.string.walkthrough_tutorial_communities_book_mark) }
        assertEquals(shell.getString(R.string.walkthrough_tutorial_communities_book_mark), tipText())
    }
}
