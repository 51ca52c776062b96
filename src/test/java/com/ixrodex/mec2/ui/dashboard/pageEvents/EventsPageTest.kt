package com.ixrodex.mec2.ui.dashboard.pageEvents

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

    private val empty = "You haven’t saved any events yet"

    private fun eventsPage(shell: Mec2Activity = backend.openShell()): View {
        val page = backend.openDashboardTab<EventsFragment>(shell, "Events")
        backend.await { texts(page).contains(empty) }
        backend.scrollToDiscover(page.findViewById(R.id.mec2_event_main_recyclerview)) { page.row(R.id.mec2_event_title, event) != null }
        return page
    }

    @Test
    fun bookmarkedDiscoverEventMovesIntoMyEvents() {
        val page = eventsPage()
        page.row(R.id.mec2_event_title, event)!!.findViewById<View>(R.id.mec2_btn_bookmark_btn).performClick()
        backend.await { runBlocking { EventCommunityApi().savedEvents(0) }?.data?.isNotEmpty() == true }
        assertEquals(listOf("e1"), runBlocking { EventCommunityApi().savedEvents(0) }!!.data!!.map { it.id })
        page.findViewById<RecyclerView>(R.id.mec2_event_main_recyclerview).scrollToPosition(0)
        backend.await { texts(page).contains("My Events") }
        assertFalse(texts(page).contains(empty))
        assertTrue(texts(page).contains("My Events"))
    }

    @Test
    fun eventDetailAddsToCalendar() {
        val row = eventsPage().row(R.id.mec2_event_title, event)!!
        assertTrue(texts(row).contains("North Campus"))
        row.performClick()
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.event_detail_add_calendar)?.text?.toString() == "Add" }
        val detail = ShadowDialog.getLatestDialog()
        assertEquals(event, detail.findViewById<TextView>(R.id.mec2_events_title).text.toString())
        assertEquals("North Campus", detail.findViewById<TextView>(R.id.tv_location_type).text.toString())
        val add = detail.findViewById<TextView>(R.id.event_detail_add_calendar)
        assertEquals("Add", add.text.toString())
        detail.findViewById<View>(R.id.addToCalendarContainer).performClick()
        backend.await { add.text.toString() == "Added" }
        assertEquals("Added", add.text.toString())
        assertFalse(detail.findViewById<View>(R.id.addToCalendarContainer).isEnabled)
        assertTrue(runBlocking { EventCommunityApi().getEventState("e1") }!!.data!!["isAdded"].asBoolean)
    }

    @Test
    fun discoverSettingsIconOpensEventPreferences() {
        val shell = backend.openShell()
        val page = eventsPage(shell)
        val settings = page.findViewById<View>(R.id.mec2_discover_setting)
        assertTrue(settings.width > 0 && settings.height > 0)
        settings.performClick()
        backend.pass { shell.fragment<StepEventsFragment>() != null }
        assertTrue(shell.fragment<StepEventsFragment>() != null)
    }
}
