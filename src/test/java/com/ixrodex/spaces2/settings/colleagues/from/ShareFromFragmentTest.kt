/*
 * Opens the colleague share-from settings through the router on an MRMapActivity and checks the
 * two sharers listed in order. It then ticks the first sharer and verifies the selection on the
 * server and in the shared-with-me count.
 */
package com.ixrodex.spaces2.settings.colleagues.from

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.colleagues.api.ColleaguesApi
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.ResultWrapper

@RunWith(RobolectricTestRunner::class)
class ShareFromFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Ids the server reports as selected; a non-Success result makes the cast throw.
     */
    private fun selected() = runBlocking { (ColleaguesApi().getColleaguesShareFromSelected() as ResultWrapper.Success).value?.data.orEmpty().map { it.id } }

    @Test
    fun sharersListedAndTickedColleagueIsSelected() {
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        SimpleRouter.P_SPACES2_SETTINGS_COLLEAGUE.start(activity)
        // Waits for both rows before reading them.
        backend.await(60) { activity.findViewById<RecyclerView>(R.id.spaces2_colleague_share_from_list)?.childCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.spaces2_colleague_share_from_list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Alex Morgan", "Sam Rivera"), rows.map { it.findViewById<TextView>(R.id.spaces2_colleague_attendee_name).text.toString() })
        // A height above zero shows the list was laid out, not just filled.
        assertTrue(list.height > 0)

        // Tapping the info area of the first row ticks that colleague, u1.
        rows[0].findViewById<View>(R.id.spaces2_colleague_attendee_info_ll).performClick()
        backend.await(60) { selected() == listOf("u1") }
        assertEquals(listOf("u1"), selected())
        // Posting the same selection again still returns only u1.
        assertEquals(listOf("u1"), runBlocking { ColleaguesApi().postColleaguesShareFromSelected(listOf("u1"))?.data.orEmpty().map { it.id } })
        // The counter text reflects one selected sharer.
        assertEquals("Shared with me (1)", activity.findViewById<TextView>(R.id.sharedWithMe_countTextView).text.toString())
    }
}
