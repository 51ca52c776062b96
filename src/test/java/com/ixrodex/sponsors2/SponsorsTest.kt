/*
 * Covers the sponsor demo screens: keyword, topic and saved filtering in Sponsor2Filter over
 * hand-built SponsorGroup lists, bookmarking from the demos list, and the route from the sponsors
 * area to the demos fragment. The filter tests host a demos fragment only to get an activity
 * context, then attach the filter to a detached LinearLayout whose first child is the keyword
 * EditText. Results are read through getFilteredList, which in the cases asserted returns each
 * group with only its matching items and leaves out groups that end up empty.
 */
package com.ixrodex.sponsors2

import android.widget.EditText
import android.widget.LinearLayout
import com.ixrodex.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SponsorsTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun filterByKeywordTopicAndSaved() {
        val a = backend.host(SponsorDemosListFragment.newInstance())
        val bar = LinearLayout(a)
        val filter = Sponsor2Filter(a, bar)
        val groups = listOf(SponsorGroup("g1", "Featured", listOf(
            GroupItem(id = "sp1", name = "Cloud migration demo", company = "Partner Co", topics = listOf("t-cloud")),
            GroupItem(id = "sp2", name = "AI assistant", company = "Bright AI", topics = listOf("t-ai"), isBookmark = true))),
            SponsorGroup("g2", "More", listOf(GroupItem(id = "sp3", name = "Data lake", company = "Lake Inc"))))
        // Reduces the result to group id paired with item ids, so each assertion compares plain
        // lists.
        fun ids() = filter.getFilteredList(groups).map { g -> g.id to g.items.map { it.id } }
        (bar.getChildAt(0) as EditText).setText("bright")
        // The lower-case keyword matches only sp2, through its company name, so g1 keeps one item
        // and g2 is dropped once empty.
        assertEquals(listOf("g1" to listOf("sp2")), ids())
        (bar.getChildAt(0) as EditText).setText("")
        val topics = listOf(SponsorFilters(id = "sf1", name = "Topic", items = listOf(IdName("t-ai", "AI"), IdName("t-cloud", "Cloud"))))
        // The id gone is not among the topic items, and the expected result shows it does not stop
        // sp1 from matching t-cloud.
        filter.setFilter(topics, listOf("t-cloud", "gone"))
        assertEquals(listOf("g1" to listOf("sp1")), ids())
        filter.setFilter(topics, emptyList())
        // Clearing selectedIds directly as well as passing an empty list leaves no topic selected
        // before the Saved chip is rendered and tapped.
        filter.selectedIds.clear()
        filter.renderAllFilters(topics)
        backend.tap(bar, "Saved")
        assertEquals(listOf("g1" to listOf("sp2")), ids())
        // With every bookmark cleared, Saved still returns all three items rather than an empty
        // list.
        assertEquals(3, filter.getFilteredList(groups.map { g -> g.copy(items = g.items.map { it.copy(isBookmark = false) }) }).sumOf { it.items.size })
        // The test expects the call above to have switched savedOnly off, because no item was
        // bookmarked.
        assertFalse(filter.savedOnly)
    }

    @Test
    fun savedWithoutBookmarksStillFiltersByKeyword() {
        val a = backend.host(SponsorDemosListFragment.newInstance())
        val bar = LinearLayout(a)
        val filter = Sponsor2Filter(a, bar)
        filter.renderAllFilters(emptyList())
        // Saved is turned on before any data exists; the keyword set next must still narrow the
        // list to sp2.
        backend.tap(bar, "Saved")
        (bar.getChildAt(0) as EditText).setText("bright")
        val groups = listOf(SponsorGroup("g1", "Featured", listOf(
            GroupItem(id = "sp1", name = "Cloud migration demo", company = "Partner Co"),
            GroupItem(id = "sp2", name = "AI assistant", company = "Bright AI"))))
        assertEquals(listOf("sp2"), filter.getFilteredList(groups).flatMap { g -> g.items.map { it.id } })
    }

    @Test
    fun demosListShowsItemsAndBookmarks() {
        // The trailing block is the screen-text condition that host waits on before it returns the
        // activity.
        val a = backend.host(SponsorDemosListFragment.newInstance()) { "AI assistant" in it }
        assertTrue(backend.screen(a), "AI assistant" in backend.screen(a) && "Cloud migration demo" in backend.screen(a))
        // Tapping the row's two-line text opens a dialog whose Bookmark action should mark the row
        // with a star.
        backend.tap(a.window.decorView, "AI assistant\nBright AI")
        backend.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Bookmark")
        backend.await { "★" in backend.screen(a) }
        assertTrue(backend.screen(a), "★" in backend.screen(a))
        // Reads the demos back through CxSponsors, so the bookmark is checked as stored and not
        // only as drawn.
        assertTrue(kotlinx.coroutines.runBlocking { CxSponsors(a).getDemos() }!!.data!!.groups!!.flatMap { it.items }.single { it.id == "sp2" }.isBookmark)
    }

    @Test
    fun sponsorsAreaListsSponsorsAndLeadsToTheDemos() {
        val a = backend.host(com.melvetix.common.base.BasicFragment())
        // Routes through SimpleRouter as the app does; the tab labelled Demos must then make
        // SponsorDemosListFragment the top fragment.
        com.ixrodex.redirect.SimpleRouter.P_SPONSORS_AREA.start(a)
        backend.pass(60) { "Cloud migration demo" in backend.screen(a) }
        assertTrue(backend.screen(a), a.topFragment is Sponsors2MainFragment && "AI assistant" in backend.screen(a))
        backend.tap(a.window.decorView, "Demos")
        backend.pass { a.topFragment is SponsorDemosListFragment }
        assertTrue(a.topFragment is SponsorDemosListFragment)
    }
}
