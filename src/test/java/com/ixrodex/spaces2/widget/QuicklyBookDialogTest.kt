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
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.universal.UniversalSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QuicklyBookDialogTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun quickBookFromUniversalSearchOpensBookingPage() {
        onNorthCampus()
        val activity = backend.host(UniversalSearchFragment())
        val edit = activity.findViewById<EditText>(R.id.universal_search_edit)
        backend.pass(60) { !edit.hint.isNullOrEmpty() }
        edit.setText("1.6")
        val results = activity.findViewById<RecyclerView>(R.id.universal_search_result)
        backend.pass(60) { results.adapter?.itemCount == 2 }
        results.scrollToPosition(1) // below the section's header
        backend.pass(60) { activity.findViewById<View>(R.id.universal_search_spaces2_schedule)?.visibility == View.VISIBLE }
        assertTrue(backend.screen(activity), "1.6\nFloor 1 / Building A" in backend.screen(activity))
        assertTrue(backend.touch(results, "Book"))
        backend.await(60) { (ShadowDialog.getLatestDialog() as? QuicklyBookDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.spaces2_quickly_book_start).text.isNotEmpty())
        dialog.findViewById<View>(R.id.spaces2_quickly_book_ok).performClick()
        backend.await(60) { (activity.topFragment as? BookFragment)?.view != null }
        val page = activity.topFragment as BookFragment
        assertEquals("m1", page.meetingId)
        assertEquals("f1-d6", page.decorators.first().resourceId)
    }

    @Test
    fun spaceWithoutIdIsRefused() {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        QuicklyBookDialog(activity, ResourceEntity().apply { name = "Desk X" }).showWithLoadData(null, true)
        backend.await(60) { ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("Desk X is not currently available to book") })
        assertEquals(null, activity.topFragment)
    }
}
