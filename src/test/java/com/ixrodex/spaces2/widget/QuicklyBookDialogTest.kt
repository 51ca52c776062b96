package com.ixrodex.spaces2.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.utils.GlobalHelper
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

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun quickBookOpensBookingPageForCurrentMeeting() {
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        val desk = ResourceEntity().apply { id = "f1-d6"; resourceId = "f1-d6"; type = "desk"; name = "Desk 1.6"; active = "true" }
        QuicklyBookDialog(activity, desk).showWithLoadData(null, true)
        backend.await { ShadowDialog.getLatestDialog() is QuicklyBookDialog && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.spaces2_quickly_book_start).text.isNotEmpty())
        dialog.findViewById<View>(R.id.spaces2_quickly_book_ok).performClick()
        backend.await { activity.topFragment is BookFragment && (activity.topFragment as BookFragment).view != null }
        val page = activity.topFragment as BookFragment
        assertEquals("m1", page.meetingId)
        assertEquals("f1-d6", page.decorators.first().resourceId)
    }

    @Test
    fun spaceWithoutIdIsRefused() {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        QuicklyBookDialog(activity, ResourceEntity().apply { name = "Desk X" }).showWithLoadData(null, true)
        backend.await { ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("Desk X is not currently available to book") })
        assertEquals(null, activity.topFragment)
    }
}
