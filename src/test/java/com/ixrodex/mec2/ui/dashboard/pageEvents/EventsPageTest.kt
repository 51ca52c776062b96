/*
 * Exercises the Events dashboard tab: bookmarking a Discover event, the event detail sheet with
 * its add-to-calendar flow and times popup, and the Discover settings icon. eventsPage is the
 * shared entry point. It opens the tab and waits until the empty My Events message is on screen.
 * Only then does it scroll the Discover list to the target row, so every test starts with nothing
 * saved and that row bound. Tests then act through the row, ShadowDialog's latest dialog, or
 * BackendRule's touch helpers, and assert each state after awaiting it.
 */
package com.ixrodex.mec2.ui.dashboard.pageEvents

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.texts
import com.ixrodex.mec2.data.source.network.EventCommunityApi
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openDashboardTab
import com.ixrodex.mec2.openShell
import com.ixrodex.mec2.row
import com.ixrodex.mec2.scrollToDiscover
import com.ixrodex.mec2.ui.setting.StepEventsFragment
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EventsPageTest {

    @get:Rule
    val backend = BackendRule()

    private val event = "Lunch and learn: Kotlin"

    /**
     * Must match the page's text character for character, including the typographic apostrophe.
     */
    private val empty = "You haven’t saved any events yet"

    /**
     * Defaults to a fresh shell; discoverSettingsIconOpensEventPreferences passes its own so it
     * can later look up fragments on that same activity.
     */
    private fun eventsPage(shell: Mec2Activity = backend.openShell()): View {
        val page = backend.openDashboardTab<EventsFragment>(shell, "Events")
        // Waiting for the empty message first means the My Events section has loaded before the
        // Discover list is scrolled.
        backend.await { texts(page).contains(empty) }
        backend.scrollToDiscover(page.findViewById(R.id.mec2_event_main_recyclerview)) { page.row(R.id.mec2_event_title, event) != null }
        return page
    }

    @Test
    fun bookmarkedDiscoverEventMovesIntoMyEvents() {
        val page = eventsPage()
        // The event starts out unbookmarked, so the selected state seen later comes from the tap.
        assertFalse(page.row(R.id.mec2_event_title, event)!!.findViewById<View>(R.id.mec2_btn_bookmark).isSelected)
        page.row(R.id.mec2_event_title, event)!!.findViewById<View>(R.id.mec2_btn_bookmark_btn).performClick()
        backend.await { runBlocking { EventCommunityApi().savedEvents(0) }?.data?.isNotEmpty() == true }
        // Exactly one saved event is expected, and its id must be e1.
        assertEquals(listOf("e1"), runBlocking { EventCommunityApi().savedEvents(0) }!!.data!!.map { it.id })
        backend.await { page.row(R.id.mec2_event_title, event)?.findViewById<View>(R.id.mec2_btn_bookmark)?.isSelected == true }
        assertTrue(page.row(R.id.mec2_event_title, event)!!.findViewById<View>(R.id.mec2_btn_bookmark).isSelected)
        // Returns the list to its top so the My Events section is laid out again before its texts
        // are read.
        page.findViewById<RecyclerView>(R.id.mec2_event_main_recyclerview).scrollToPosition(0)
        backend.await { texts(page).contains("My Events") }
        // Once the saved event fills My Events, the empty message must be gone.
        assertFalse(texts(page).contains(empty))
        assertTrue(texts(page).contains("My Events"))
    }

    @Test
    fun eventDetailAddsToCalendar() {
        val page = eventsPage()
        val row = page.row(R.id.mec2_event_title, event)!!
        assertTrue(texts(row).contains("North Campus"))
        // the finger scrolls the dashboard till the event's title shows, and touches it
        assertTrue(backend.scrollTouch(row, event))
        // The sheet counts as loaded when its add-to-calendar label reads Add.
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.event_detail_add_calendar)?.text?.toString() == "Add" }
        val detail = ShadowDialog.getLatestDialog()
        val sheetTitle = detail.findViewById<TextView>(R.id.mec2_events_title)
        assertEquals(event, sheetTitle.text.toString())
        // readable: the sheet draws an opaque background behind its words, not the list
        assertTrue(generateSequence<View>(sheetTitle) { it.parent as? View }.takeWhile { it !is BasePopupView }.any { ((it.background as? ColorDrawable)?.alpha ?: 0) == 255 })
        assertEquals("North Campus", detail.findViewById<TextView>(R.id.tv_location_type).text.toString())
        val add = detail.findViewById<TextView>(R.id.event_detail_add_calendar)
        assertEquals("Add", add.text.toString())
        // Touches the sheet's Add label through its window's decor view, as a finger would.
        assertTrue(backend.touch(detail.window!!.decorView, "Add"))
        backend.await { add.text.toString() == "Added" }
        assertEquals("Added", add.text.toString())
        // After adding, the container is disabled so the event cannot be added twice.
        assertFalse(detail.findViewById<View>(R.id.addToCalendarContainer).isEnabled)
        // The server-side state for e1 must now have isAdded set to true.
        assertTrue(runBlocking { EventCommunityApi().getEventState("e1") }!!.data!!["isAdded"].asBoolean)
        // Adding shows a further dialog, which is closed through its Ok label.
        assertTrue(backend.touch(ShadowDialog.getLatestDialog().window!!.decorView, "Ok"))
        // the event's times open in their own popup over the sheet
        assertTrue(backend.touch(detail.window!!.decorView, detail.findViewById<TextView>(R.id.tv_time).text.toString()))
        // The times popup is a new dialog, distinct from the sheet.
        backend.await { ShadowDialog.getLatestDialog() != detail }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Event times"))
        ShadowDialog.getLatestDialog().dismiss()
        // Closing the sheet through btn_close must leave the dialog no longer showing.
        backend.touch(detail.findViewById(R.id.btn_close))
        assertFalse(detail.isShowing)
    }

    @Test
    fun discoverSettingsIconOpensEventPreferences() {
        val shell = backend.openShell()
        val page = eventsPage(shell)
        val settings = page.findViewById<View>(R.id.mec2_discover_setting)
        // The icon must have been laid out with a nonzero size, not merely exist, before it is
        // clicked.
        assertTrue(settings.width > 0 && settings.height > 0)
        settings.performClick()
        backend.pass { shell.fragment<StepEventsFragment>() != null }
        assertTrue(shell.fragment<StepEventsFragment>() != null)
    }
}
