/*
 * Drives the Communities dashboard tab end to end under Robolectric, against the backend that
 * BackendRule sets up. Both tests open the shell, switch to the tab and scroll the main list until
 * the row titled by community is bound. One test taps that row's bookmark and checks both the
 * server's saved list and the row's selected state. The other opens the detail dialog and follows
 * its button to a BrowserFragment. Each asynchronous change is waited for with backend.await
 * before the matching assert.
 */
package com.ixrodex.mec2.ui.dashboard.pageCommunities

import android.view.View
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.browser.BrowserFragment
import com.ixrodex.mec2.data.source.network.EventCommunityApi
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openDashboardTab
import com.ixrodex.mec2.openShell
import com.ixrodex.mec2.row
import com.ixrodex.mec2.scrollToDiscover
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommunitiesPageTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Title of the row both tests look for; the backend's community list must contain a community
     * with this exact title.
     */
    private val community = "Runners club"

    @Test
    fun bookmarkedCommunityIsSaved() {
        val page = backend.openDashboardTab<CommunitiesFragment>(backend.openShell(), "Communities")
        backend.scrollToDiscover(page.findViewById(R.id.mec2_communities_main_recyclerview)) { page.row(R.id.mec2_community_title, community) != null }
        // The tap goes to mec2_btn_bookmark_btn, while the selected state checked afterwards is
        // read from the separate mec2_btn_bookmark view in the same row.
        page.row(R.id.mec2_community_title, community)!!.findViewById<View>(R.id.mec2_btn_bookmark_btn).performClick()
        // Polls the first page of saved communities until it is non-empty, so the assert below
        // does not race the bookmark request.
        backend.await { runBlocking { EventCommunityApi().savedCommunities(0) }?.data?.isNotEmpty() == true }
        // Exactly one saved community is expected, and its id must be k1.
        assertEquals(listOf("k1"), runBlocking { EventCommunityApi().savedCommunities(0) }!!.data!!.map { it.id })
        backend.await { page.row(R.id.mec2_community_title, community)?.findViewById<View>(R.id.mec2_btn_bookmark)?.isSelected == true }
        assertTrue(page.row(R.id.mec2_community_title, community)!!.findViewById<View>(R.id.mec2_btn_bookmark).isSelected)
    }

    @Test
    fun communityDetailGoesToTheCommunity() {
        val shell = backend.openShell()
        val page = backend.openDashboardTab<CommunitiesFragment>(shell, "Communities")
        backend.scrollToDiscover(page.findViewById(R.id.mec2_communities_main_recyclerview)) { page.row(R.id.mec2_community_title, community) != null }
        page.row(R.id.mec2_community_title, community)!!.performClick()
        // The detail dialog is ready once ShadowDialog's latest dialog holds the go-to-community
        // button.
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_go_to_community) != null }
        val detail = ShadowDialog.getLatestDialog()
        assertEquals(community, detail.findViewById<TextView>(R.id.mec2_community_title).text.toString())
        assertEquals("42 members", detail.findViewById<TextView>(R.id.mec2_community_member).text.toString())
        detail.findViewById<View>(R.id.btn_go_to_community).performClick()
        // Following the dialog's button must end with a BrowserFragment hosted by the same shell.
        backend.await { shell.fragment<BrowserFragment>() != null }
        assertTrue(shell.fragment<BrowserFragment>() != null)
    }
}
