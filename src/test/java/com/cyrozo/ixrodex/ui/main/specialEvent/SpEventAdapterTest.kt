/*
 * Loads the calendar through HomeDataSource into a SpEventAdapter shown in rows on the main
 * activity, then taps the button of two rows. An event opens its link in a viewing intent. A
 * session sets SpeEventPage.eventId and brings AgendasFragment to the top.
 */
package com.cyrozo.ixrodex.ui.main.specialEvent

import android.content.Intent
import com.cyrozo.ixrodex.R
import com.cyrozo.ixrodex.entity.SpeEventVo
import com.google.gson.Gson
import com.ixrodex.BackendRule
import com.ixrodex.agenda.AgendasFragment
import com.ixrodex.utils.GlobalHelper
import com.v6.IxroDex
import com.v6.OldApp
import com.v6.data.source.HomeDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpEventAdapterTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun eventOpensItsLinkAndSessionOpensAgenda() {
        val main = OldApp.main().get()
        val adapter = SpEventAdapter()
        HomeDataSource(IxroDex.getInstance().apiServices, GlobalHelper.user).getCalendar(true, "")
            .subscribe({ adapter.setList(Gson().fromJson(Gson().toJson(it), Array<SpeEventVo>::class.java).toList()) }, Throwable::printStackTrace)
        backend.await(60) { adapter.itemCount > 0 }
        val list = OldApp.rows(main, adapter)
        val screen = backend.screenOf(list)
        assertTrue(screen, screen.contains("Lunch and learn: Kotlin") && screen.contains("Onboarding session"))

        fun tap(title: String) {
            val at = adapter.mlist.indexOfFirst { it.title == title }
            // The row must be scrolled into place and laid out first, or
            // findViewHolderForAdapterPosition returns null for it.
            list.scrollToPosition(at); OldApp.layout(list)
            list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.view.View>(R.id.btn).performClick()
            OldApp.idle()
        }
        tap("Lunch and learn: Kotlin")
        assertEquals("https://events.example/e/e1", OldApp.started { it.action == Intent.ACTION_VIEW }?.dataString)

        tap("Onboarding session")
        assertEquals("ag2", SpeEventPage.eventId)
        assertTrue(main.topFragment is AgendasFragment)
    }
}
