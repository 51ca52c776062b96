/*
 * Drives three news screens through BackendRule against its test backend: the detail page's save
 * button, the campus-filtered list with its search box, and the post composer. Each test hosts a
 * fragment, acts on the rendered views and waits until the screen or the backend changes. It then
 * checks the result both on screen and through NewsApi, so a pass needs the UI and the stored data
 * to agree.
 */
package com.ixrodex.news.ui.detail

import android.widget.EditText
import com.ixrodex.BackendRule
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.news.source.remote.NewsApi
import com.ixrodex.news.ui.list.NewsListFragment
import com.ixrodex.news.ui.post.PostFragment
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class NewsPagesTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun detailSaveMarksNewsSaved() {
        // host returns once the lambda sees a rendered line that is exactly "Save", so the tap
        // below has a target to find.
        val a = backend.host(NewsDetailFragment.instance("nw1", false)) { "Save" in it.lines() }
        backend.tap(a.window.decorView, "Save")
        backend.await { "Saved" in backend.screen(a).lines() }
        assertTrue(backend.screen(a), "Saved" in backend.screen(a).lines())
        // Reads the item back from the backend, so the saved state must be stored and not only
        // shown; the !! fails the test if the detail is missing.
        assertTrue(runBlocking { NewsApi(true).getDetail("nw1") }!!.isSaved)
    }

    @Test
    fun campusListShowsOnlyItsCampusNewsAndSearchesThem() {
        // The list filters by the global meeting, so the meeting is set before hosting; only news
        // of "m1" should then appear.
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        val a = backend.host(NewsListFragment.instance()) { "Bike to work week" in it }
        val text = backend.screen(a)
        assertTrue(text, "Bike to work week" in text)
        assertFalse(text, "Parking changes at Harbor" in text || "New cafe opens in Building A" in text)
        a.findViewById<EditText>(com.ixrodex.R.id.edit_search).setText("parking")
        // Keeps the screen running, up to a bound of 60, until the first unfiltered row is gone,
        // meaning the search result has replaced the list.
        backend.pass(60) { "Bike to work week" !in backend.screen(a) }
        // Searching "parking" within this campus matches nothing, so the empty-state hint shows,
        // and the other campus's parking item stays hidden.
        assertTrue(backend.screen(a), "Try a different keyword" in backend.screen(a) && "Parking changes at Harbor" !in backend.screen(a))
    }

    @Test
    fun postSubmitStoresThePost() {
        val post = PostFragment.instance()
        val a = backend.host(post)
        // Depth-first search that returns the first EditText in the view tree, so the composer's
        // input is found without knowing its id.
        fun edit(v: android.view.View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(a.window.decorView)!!.setText("Lunch run at noon")
        post.submit()
        // Polls the backend search for "Lunch run" until the submitted post comes back; single()
        // below also fails if the post was stored twice.
        backend.await { runBlocking { NewsApi(true).getGlobalNews(0, "", "Lunch run", "", false) }?.data?.isNotEmpty() == true }
        assertEquals("Lunch run at noon", runBlocking { NewsApi(true).getGlobalNews(0, "", "Lunch run", "", false) }!!.data.single().content)
    }
}
