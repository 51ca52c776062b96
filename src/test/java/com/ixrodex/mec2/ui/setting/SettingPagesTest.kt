/*
 * Walks the My Preferences hub and the pages it routes to (profile, site list, events and news),
 * signed in as the rule's user. It checks that each page's submit reaches the backend. hub routes
 * to MyPreferencesFragment with SYNC_EVENT_COMMUNITY_KEY set, waits for its view and returns it.
 * Each test then clicks a hub row, waits for the target fragment's view and acts on it. Finally it
 * waits for that fragment to close before reading the result back through the APIs, repositories
 * or GlobalHelper.
 */
package com.ixrodex.mec2.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.texts
import com.ixrodex.mec2.clickText
import com.ixrodex.mec2.data.repository.MyPreferencesRepository
import com.ixrodex.mec2.data.source.network.DashboardApi
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingPagesTest {

    @get:Rule
    val backend = BackendRule("alex.morgan@campus.example")

    /**
     * Opened on first use, inside the test after the rule has applied; JUnit creates a new
     * instance per test, so each test gets its own shell.
     */
    private val shell by lazy { backend.openShell() }

    private fun hub(): View {
        SimpleRouter.P_STEP_MY_PREFERENCES.start(shell, bundle = Bundle().apply { putBoolean("SYNC_EVENT_COMMUNITY_KEY", true) })
        backend.await { shell.fragment<MyPreferencesFragment>()?.view != null }
        return shell.fragment<MyPreferencesFragment>()!!.requireView()
    }

    @Test
    fun preferencesHubListsTheAssetRowsAndRoutesThem() {
        val hub = hub()
        // The last six non-blank texts are the asset rows in order; takeLast skips any header text
        // above them.
        assertEquals(listOf("My Profile", "Site List", "News", "Events", "Communities", "My Day Layout"),
            texts(hub).filter { it.isNotBlank() }.takeLast(6))
        assertTrue(hub.clickText("My Day Layout"))
        backend.await { shell.fragment<MyDayLayoutFragment>() != null }
        assertTrue(shell.fragment<MyDayLayoutFragment>() != null)
    }

    @Test
    fun profileSaveUpdatesTheUser() {
        hub().clickText("My Profile")
        backend.await { shell.fragment<Step1Fragment>()?.view != null }
        val page = shell.fragment<Step1Fragment>()!!.requireView()
        page.findViewById<EditText>(R.id.step1_title_tv).setText("Group Product Manager")
        page.findViewById<View>(R.id.step1_btn_save).performClick()
        // Waits for both the globally held user to carry the new title and the profile page to
        // close.
        backend.await { GlobalHelper.user?.title == "Group Product Manager" && shell.fragment<Step1Fragment>() == null }
        assertEquals("Group Product Manager", GlobalHelper.user?.title)
        // Reads the profile back from the server through UserApi, blocking on the Rx stream.
        assertEquals("Group Product Manager", UserApi().profile(GlobalHelper.user!!).blockingFirst().title)
    }

    @Test
    fun siteListOrderAndHomeCampusAreSubmitted() {
        hub().clickText("Site List")
        backend.await { shell.fragment<StepEditSiteFragment>()?.view != null }
        val page = shell.fragment<StepEditSiteFragment>()!!.requireView()
        val secondary = page.findViewById<RecyclerView>(R.id.step2_secondary_sites_list)
        val adapter = secondary.adapter as SiteItemAdapter
        // Initially the secondary sites list holds only m2.
        backend.await { adapter.list.map { it.meeting.id } == listOf("m2") }
        // Adding London Office from the additional list makes the secondary list m2 then m3.
        backend.await { page.findViewById<RecyclerView>(R.id.step2_additional_sites_list).clickText("London Office") }
        backend.await { secondary.adapter!!.itemCount == 2 }
        assertEquals(listOf("m2", "m3"), adapter.list.map { it.meeting.id })
        // Moves the item at 0 to 1 as a drag would: [m2, m3] becomes [m3, m2].
        adapter.onItemMove(0, 1)
        assertEquals(listOf("m3", "m2"), adapter.list.map { it.meeting.id })
        page.findViewById<View>(R.id.step2_btn_next).performClick()
        backend.await { shell.fragment<StepEditSiteFragment>() == null }
        val sites = runBlocking { DashboardApi().getMySites() }!!.data!!.map { it.id }
        // The home campus m1 comes first, followed by the secondary sites in their shown order;
        // the home campus itself stays m1.
        assertEquals(listOf("m1", "m3", "m2"), sites)
        assertEquals("m1", GlobalHelper.meeting?.id)
    }

    @Test
    fun applyingWhileSearchingKeepsTheSecondarySitesTheSearchHides() {
        hub().clickText("Site List")
        backend.await { shell.fragment<StepEditSiteFragment>()?.view != null }
        val page = shell.fragment<StepEditSiteFragment>()!!.requireView()
        val adapter = page.findViewById<RecyclerView>(R.id.step2_secondary_sites_list).adapter as SiteItemAdapter
        backend.await { adapter.list.map { it.meeting.id } == listOf("m2") }
        backend.await { page.findViewById<RecyclerView>(R.id.step2_additional_sites_list).clickText("London Office") }
        backend.await { adapter.itemCount == 2 }
        // The search filters the adapter's list, leaving only m3 visible.
        page.findViewById<EditText>(R.id.edit_search).setText("London")
        assertEquals(listOf("m3"), adapter.list.map { it.meeting.id })
        page.findViewById<View>(R.id.step2_btn_next).performClick()
        backend.await { shell.fragment<StepEditSiteFragment>() == null }
        // m2, hidden by the search, is still submitted, and the order is the unfiltered one: m1,
        // m2, m3.
        assertEquals(listOf("m1", "m2", "m3"), runBlocking { DashboardApi().getMySites() }!!.data!!.map { it.id })
    }

    @Test
    fun eventPreferencesSelectAllIsSaved() {
        hub().clickText("Events")
        backend.await { shell.fragment<StepEventsFragment>()?.view != null }
        val page = shell.fragment<StepEventsFragment>()!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.events_list)
        backend.await { (list.adapter?.itemCount ?: 0) > 0 }
        val next = page.findViewById<View>(R.id.btn_next)
        // Next is disabled until at least one category is selected.
        assertTrue(!next.isEnabled)
        page.findViewById<View>(R.id.select_all).performClick()
        backend.await { next.isEnabled }
        next.performClick()
        backend.await { shell.fragment<StepEventsFragment>() == null }
        // Select all must have saved every one of the three categories.
        assertEquals(setOf("c-tech", "c-well", "c-biz"), runBlocking { MyPreferencesRepository().getMyEventsData() }.data!!.toSet())
    }

    @Test
    fun newsPreferencesAreSaved() {
        hub().clickText("News")
        backend.await { shell.fragment<StepNewsFragment>()?.view != null }
        val page = shell.fragment<StepNewsFragment>()!!.requireView()
        val types = page.findViewById<RecyclerView>(R.id.content_type_flow)
        // Retries until the Videos chip is laid out and clicked.
        backend.await { types.clickText("Videos") }
        page.findViewById<View>(R.id.btn_next).performClick()
        backend.await { shell.fragment<StepNewsFragment>() == null }
        val saved = runBlocking { MyPreferencesRepository().getNewsPreferences() }.data!!
        // Only the ct-video content type is stored as selected.
        assertEquals(listOf("ct-video"), saved.contentTypes!!.filter { it.selected }.map { it.id })
    }
}
