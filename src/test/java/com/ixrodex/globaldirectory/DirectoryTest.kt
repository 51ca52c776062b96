/*
 * Tests the global directory on a tall screen, with onNorthCampus run before each test. It covers
 * paging through AttendeesPatch, the favourites tab, the check-in dialog and name search. The
 * paging test calls refresh directly, then makes a synthetic upward drag to trigger load more. It
 * counts completed loads through the loaded callback so each wait knows exactly which load
 * finished.
 */
package com.ixrodex.globaldirectory

import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.globaldirectory.attendees.patch.AttendeesPatch
import com.ixrodex.globaldirectory.source.GlobalDirectoryApi
import com.ixrodex.spaces2.onNorthCampus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class DirectoryTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun campus() = onNorthCampus()

    @Test
    fun refreshLoadsPageOneAndLoadMoreTheNextPage() {
        val page = GDAllFragment()
        val a = backend.host(page)
        val patch = AttendeesPatch(page, a.findViewById<SmartRefreshLayout>(R.id.attendees_patch_list), null)
        var loads = 0
        patch.setOnLoadedGlobalDirectory { loads++ }
        patch.refreshGlobalDirectory(null, "", null, false)
        backend.await { loads == 1 }
        assertEquals(5, patch.entities.size)
        // After page one has loaded, page already points at the next page to request.
        assertEquals(2, patch.page)
        val list = a.findViewById<SmartRefreshLayout>(R.id.attendees_patch_list)
        // Clearing the no-more-data flag keeps the layout willing to load more.
        list.setNoMoreData(false)
        val t = android.os.SystemClock.uptimeMillis()
        // A press low on the list followed by a release 800 pixels higher forms the upward drag
        // that asks for more.
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100f, 900f, 0))
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100f, 100f, 0))
        backend.await { loads == 2 }
        assertEquals(2, loads)
        // After loading more, the entity count is still five and page has moved on to three.
        assertEquals(5, patch.entities.size)
        assertEquals(3, patch.page)
    }

    @Test
    fun favouritesTabListsFavouredPeople() {
        // The favourite is set through the API before the tab is hosted, so the tab must pick it
        // up when it loads.
        GlobalDirectoryApi().patchDirectoryGlobalFavorite("u1").blockingGet()
        val a = backend.host(GDFavoritesFragment()) { "Alex Morgan" in it }
        val text = backend.screen(a)
        assertTrue(text, "Alex Morgan" in text && "Priya Patel" !in text)
    }

    @Test
    fun checkInDialogPositiveChecksIn() {
        // Reads the checked-in campus straight from the API, so the check sees the server-side
        // result of the dialog.
        fun campus() = GlobalDirectoryApi().directoryGlobal(1, "Jamie", null, null, 20, null, "m1").blockingGet().data!!.single().checkedInCampus
        assertTrue(campus() != "North Campus")
        val a = backend.host(GDAllFragment())
        CheckInDialog().popup(a, false)
        backend.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Check In")
        backend.await { campus() == "North Campus" }
        assertEquals("North Campus", campus())
    }

    @Test
    fun searchFindsPeopleByName() {
        val a = backend.host(GDAllFragment())
        a.findViewById<android.widget.EditText>(R.id.attendees_patch_gd_search_search).setText("pri")
        backend.pass(60) { "Priya Patel" in backend.screen(a) }
        assertTrue(backend.screen(a), "Priya Patel" in backend.screen(a) && "Alex Morgan" !in backend.screen(a))
    }
}
