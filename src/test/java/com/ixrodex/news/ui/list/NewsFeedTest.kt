/*
 * Covers the news feed's list logic and pages: week grouping in NewsFeedDivision, paging in
 * Mec2ViewModel, and GlobalNewsListFragment rendering, reopening over the tab and filtering. The
 * grouping test is pure and pins time to a fixed instant. The others run against BackendRule's
 * backend and poll the screen text or the view state until the expected rows appear. The filter
 * test also reads the tracking events the app writes to the log, to check an event's name and
 * fields.
 */
package com.ixrodex.news.ui.list

import androidx.lifecycle.ViewModelProvider
import com.ixrodex.BackendRule
import com.ixrodex.mec2.Mec2ViewModel
import com.ixrodex.news.source.entities.NewsEntity
import com.ixrodex.redirect.SimpleRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class NewsFeedTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun groupsNewsIntoWeeksCountedFromEndOfToday() {
        val zone = ZoneId.systemDefault()
        // A fixed instant at 10:00 in the system zone, so the bucket edges don't depend on when
        // the test runs.
        val now = LocalDate.of(2026, 12, 15).atTime(10, 0).atZone(zone).toInstant().toEpochMilli()
        // End of today is the last millisecond before the next midnight. From 10:00 that is
        // 13h59m59.999s later, and it becomes the upper edge of the newest week.
        val endOfToday = LocalDate.of(2026, 12, 16).atStartOfDay(zone).toInstant().toEpochMilli() - 1
        val day = 24 * 3600 * 1000L
        fun n(id: String, at: Long) = NewsEntity(id = id, dateCreated = at)
        val division = NewsFeedDivision.classifierAll(
            listOf(n("today", now), n("sixDays", now - 6 * day), n("eightDays", now - 8 * day), n("future", now + 3 * day)), now)
        // Each bucket is keyed by its upper edge, and each later key steps down by `week` from the
        // end of today.
        assertEquals(listOf(endOfToday, endOfToday - week), division.weekPostArray.map { it.first })
        // Items keep their input order inside a bucket. The future item joins the current week
        // instead of getting a bucket of its own.
        assertEquals(listOf(listOf("today", "sixDays", "future"), listOf("eightDays")),
            division.weekPostArray.map { p -> p.second.map { it.id } })
    }

    @Test
    fun refreshAsksFirstPageAndLoadMoreTheNext() {
        val vm = Mec2ViewModel()
        // Starts at page 0. A refresh must request that page and then advance the index to 1.
        vm.currentIndex = 0
        // The last argument true marks this call as a refresh, and the emitted pair's first field
        // is expected to echo it.
        vm.getNews("", "", false, "", true)
        backend.await { vm.news.value != null }
        val first = vm.news.value!!
        assertTrue(first.first)
        assertTrue(first.second!!.data.isNotEmpty())
        assertEquals(1, vm.currentIndex)
        // Cleared so that the await below only sees the next emission, not the refresh's leftover
        // value.
        vm.news.value = null
        vm.getNews("", "", false, "", false)
        backend.await { vm.news.value != null }
        assertEquals(false, vm.news.value!!.first)
        // The backend holds a single page of news, so page 1 comes back empty, yet the index still
        // advances to 2.
        assertEquals(emptyList<NewsEntity>(), vm.news.value!!.second!!.data)
        assertEquals(2, vm.currentIndex)
    }

    @Test
    fun globalFeedShowsNewsRows() {
        val a = backend.host(GlobalNewsListFragment()) { "New cafe opens in Building A" in it }
        val text = backend.screen(a)
        assertTrue(text, "New cafe opens in Building A" in text && "CEO update: our year ahead" in text)
        // More than one filter chip must be rendered.
        assertTrue(a.findViewById<android.view.ViewGroup>(com.ixrodex.R.id.news_filter_list).childCount > 1)
        assertFalse(a.findViewById<android.view.View>(com.ixrodex.R.id.global_news_empty_desc).isShown)
        // the thumbnail is fetched and decoded into the row
        val thumb = a.findViewById<android.widget.ImageView>(com.ixrodex.R.id.news_list_default_image)
        // The thumbnail loads asynchronously, so the looper runs until a drawable is set; a
        // positive width shows that the row laid it out.
        backend.pass { thumb.drawable != null }
        assertTrue(thumb.drawable != null && thumb.width > 0)
    }

    @Test
    fun newsPageOpenedOverTheNewsTabShowsItsRowsWithoutTheEmptyNote() {
        val a = backend.host(GlobalNewsListFragment()) { "New cafe opens in Building A" in it }
        // Remembers the tab's fragment so the wait below can tell the newly routed page apart from
        // it.
        val tab = a.topFragment
        SimpleRouter.P_GLOBAL_NEWS.start(a)
        backend.pass { a.topFragment !== tab && (a.topFragment as GlobalNewsListFragment).view != null }
        val page = a.topFragment as GlobalNewsListFragment
        // The routed page's own view model, scoped to that fragment. Its index reaching 1 shows
        // that its first page has loaded.
        val pages = ViewModelProvider(page)[Mec2ViewModel::class.java]
        backend.pass { pages.currentIndex == 1 }
        val text = backend.screenOf(page.requireView())
        // The empty-state note must stay hidden while rows are present.
        assertTrue(text, "New cafe opens in Building A" in text && "We’ll notify you when something arrives." !in text)
    }

    @Test
    fun applyingAFilterSendsItsEventAndRefetchesFromTheFirstPage() {
        val a = backend.host(GlobalNewsListFragment()) { "New cafe opens in Building A" in it }
        val chips = a.findViewById<androidx.recyclerview.widget.RecyclerView>(com.ixrodex.R.id.news_filter_list)
        backend.pass { chips.adapter!!.itemCount > 2 }
        // The "Content type" chip sits at the end of the horizontal list, so it is scrolled into
        // view before being tapped by its text.
        chips.scrollToPosition(chips.adapter!!.itemCount - 1)
        backend.pass { "Content type" in backend.screen(a) }
        backend.tap(a.window.decorView, "Content type")
        // The chip opens a dialog, so its options and its Apply button are tapped inside that
        // dialog's window.
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        backend.tap(popup, "Videos")
        backend.tap(popup, a.getString(com.ixrodex.R.string.btn_apply))
        backend.pass(60) { "New cafe opens in Building A" !in backend.screen(a) }
        val text = backend.screen(a)
        assertTrue(text, "CEO update: our year ahead" in text && "New cafe opens in Building A" !in text && "Clear filter" in text)
        // Tracking events are read from the log under their tag. The event name must carry the
        // filter label in lower case, with the fields name=Apply and addition1=Videos.
        val sent = ShadowLog.getLogsForTag("CxTrackingFirebase").map { it.msg }
        assertTrue(sent.toString(), sent.any { it.startsWith("global_news_filter_content type") && "name=Apply" in it && "addition1=Videos" in it })
        // the chosen chip's close icon takes a tap and drops its filter
        val close = (0 until chips.childCount).mapNotNull { chips.getChildAt(it).findViewById<android.view.View>(com.ixrodex.R.id.mec2_filter_close_icon) }.single { it.isShown }
        // A zero-size icon could not take a real touch, hence the size check before performClick.
        assertTrue(close.width > 0 && close.height > 0)
        close.performClick()
        // Dropping the filter refetches the unfiltered list, which brings the cafe item back.
        backend.pass(60) { "New cafe opens in Building A" in backend.screen(a) }
        assertTrue(backend.screen(a), "New cafe opens in Building A" in backend.screen(a) && "Clear filter" !in backend.screen(a))
    }
}
