/*
 * Tests universal search at two levels: UniversalSearchVM, fed a query through
 * mUniversalSearchContent and read back per section from resultData, and UniversalSearchFragment
 * with its See all step into the infinite-scroll fragment. It also binds a USPlacemarkVH by hand
 * to check that a placemark row starts the map activity. Results come from the rule's backend, and
 * routing is checked through the next activity started on the shadow application.
 */
package com.ixrodex.universal

import com.ixrodex.BackendRule
import com.ixrodex.jibemap.SolvatecMainActivity
import com.ixrodex.map.entity.Placemark
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.tds.CxTDSActivity
import com.ixrodex.universal.binder.USPlacemarkVH
import com.ixrodex.universal.binder.UniversalSearchData
import com.ixrodex.universal.source.entities.UniversalSearchEntity
import com.ixrodex.universal.source.remote.UniversalSearchType
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun searchFindsPeopleAndPagesWhoseActionRoutes() {
        val page = BasicFragment()
        val a = backend.host(page)
        val vm = UniversalSearchVM(page)
        // resultData maps a section key such as attendees or pages to its data; a value of another
        // type gives null.
        fun section(key: String) = vm.resultData.value?.get(key) as? UniversalSearchEntity
        vm.mUniversalSearchContent.value = "alex"
        // Setting the query starts the search; the test waits until the attendees section is
        // present.
        backend.pass { section("attendees") != null }
        assertEquals(listOf("Alex Morgan"), section("attendees")!!.list.map { it.title })
        vm.mUniversalSearchContent.value = "vis"
        backend.pass { section("pages")?.list?.isNotEmpty() == true }
        val row = section("pages")!!.list.single()
        assertEquals("Visitors", row.title)
        // The row's action string is resolved by SimpleRouter and started from the host activity,
        // so the page result has to carry a route.
        SimpleRouter.get(row.action).start(a)
        assertEquals(CxTDSActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun seeAllOpensTheWholeSection() {
        val a = backend.host(UniversalSearchFragment())
        val edit = a.findViewById<android.widget.EditText>(com.ixrodex.R.id.universal_search_edit)
        // Typing waits until the field shows a hint.
        backend.pass { !edit.hint.isNullOrEmpty() }
        edit.setText("campus.example")
        backend.pass(60) { "Priya Patel" in backend.screen(a) }
        // The first page of results holds only part of the matches: one expected name shows and
        // another does not until See all.
        assertFalse(backend.screen(a), "Sam Rivera" in backend.screen(a))
        val list = a.findViewById<android.view.ViewGroup>(com.ixrodex.R.id.universal_search_result)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Priya Patel" in backend.screenOf(it) }
        // The row must sit fully inside the result list's height; its top and the list height form
        // the failure message.
        assertTrue("row at ${row.top} of ${list.height}", row.height > 0 && row.bottom <= list.height)
        assertTrue(backend.tap(a.window.decorView, "See all"))
        backend.pass(60) { a.topFragment is UniversalSearchInfiniteScrollFragment && "Sam Rivera" in backend.screen(a) }
        assertTrue(a.topFragment is UniversalSearchInfiniteScrollFragment)
        val text = backend.screen(a)
        assertTrue(text, listOf("Alex Morgan", "Jamie Chen", "Priya Patel", "Sam Rivera").all { it in text })
    }

    @Test
    fun placemarkResultOpensTheMap() {
        val a = backend.host(BasicFragment())
        val row = USPlacemarkVH.create(a.findViewById(android.R.id.content))
        row.onBind(UniversalSearchData(UniversalSearchType.PLACEMARKS, Placemark("12", "Lobby")))
        row.view.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it and
        // check its class.
        backend.await(3) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(SolvatecMainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
