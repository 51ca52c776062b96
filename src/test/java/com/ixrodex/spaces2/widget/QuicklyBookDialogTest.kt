/*
 * Tests the Spaces2 quick-book dialog. openQuickBook searches 1.6 in universal search and touches
 * Book on the result. The tests check that confirming opens BookFragment for meeting m1 and
 * resource f1-d6, that the close icon leaves no booking on the server, and that a resource without
 * an id is refused with a message.
 */
package com.ixrodex.spaces2.widget

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.spaces2.onNorthCampus
import com.ixrodex.map.MRMapActivity
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.sources.api.ReservationsApi
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.universal.UniversalSearchFragment
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper

@RunWith(RobolectricTestRunner::class)
class QuicklyBookDialogTest {

    @get:Rule
    val backend = BackendRule()

    /** Searches 1.6 in universal search and touches its Book; returns the page once the quick-book dialog shows. */
    private fun openQuickBook(): BasicActivity {
        onNorthCampus()
        val activity = backend.host(UniversalSearchFragment())
        val edit = activity.findViewById<EditText>(R.id.universal_search_edit)
        // Waits for the search field's hint to be set before typing.
        backend.pass(60) { !edit.hint.isNullOrEmpty() }
        edit.setText("1.6")
        val results = activity.findViewById<RecyclerView>(R.id.universal_search_result)
        // Two items are expected: the section header and the one space.
        backend.pass(60) { results.adapter?.itemCount == 2 }
        results.scrollToPosition(1) // below the section's header
        backend.pass(60) { activity.findViewById<View>(R.id.universal_search_spaces2_schedule)?.visibility == View.VISIBLE }
        // The result row shows the name, then floor and building on the next line.
        assertTrue(backend.screen(activity), "1.6\nFloor 1 / Building A" in backend.screen(activity))
        assertTrue(backend.touch(results, "Book"))
        // as? makes any other kind of dialog count as not showing.
        backend.await(60) { (ShadowDialog.getLatestDialog() as? QuicklyBookDialog)?.isShowing == true }
        return activity
    }

    @Test
    fun quickBookFromUniversalSearchOpensBookingPage() {
        val activity = openQuickBook()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog has filled in a start time.
        assertTrue(dialog.findViewById<TextView>(R.id.spaces2_quickly_book_start).text.isNotEmpty())
        dialog.findViewById<View>(R.id.spaces2_quickly_book_ok).performClick()
        backend.await(60) { (activity.topFragment as? BookFragment)?.view != null }
        val page = activity.topFragment as BookFragment
        assertEquals("m1", page.meetingId)
        // The first decorator carries the resource behind 1.6.
        assertEquals("f1-d6", page.decorators.first().resourceId)
    }

    @Test
    fun closeIconShutsDialogWithoutBooking() {
        val activity = openQuickBook()
        val dialog = ShadowDialog.getLatestDialog()
        backend.touch(dialog.findViewById(R.id.spaces2_quickly_book_close))
        assertFalse(dialog.isShowing)
        assertEquals(null, activity.topFragment as? BookFragment)
        // The server list from a day back to a day ahead must hold no booking of f1-d6.
        val now = System.currentTimeMillis() / 1000
        val mine = runBlocking { (ReservationsApi().getReservations("all", null, "${now - 86400}", "${now + 86400}") as ResultWrapper.Success).value!!.data!! }
        assertTrue(mine.none { r -> r.resources?.any { it.id == "f1-d6" } == true })
    }

    @Test
    fun spaceWithoutIdIsRefused() {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        // The resource has only a name and no id.
        QuicklyBookDialog(activity, ResourceEntity().apply { name = "Desk X" }).showWithLoadData(null, true)
        backend.await(60) { ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("Desk X is not currently available to book") })
        // No page is opened on top after the refusal.
        assertEquals(null, activity.topFragment)
    }
}
