/*
 * Opens the onsite schedule by route and checks that its bottom sheet starts on the user's home
 * campus, and that tapping the month's last day stores that day. The stored days are read back
 * through CxOnsite for the current month in the campus's time zone, so the test checks the same
 * month the picker shows.
 */
package com.ixrodex.onsite

import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.YearMonth
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class OnsiteTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun myDaysOpensOnTheHomeCampusAndTappingADayStoresIt() {
        val a = backend.host(BasicFragment())
        SimpleRouter.P_ONSITE.start(a)
        // The sheet is a dialog, so its text is read from the latest dialog's window; this is null
        // before any dialog shows.
        fun sheet() = ShadowDialog.getLatestDialog()?.window?.decorView
        backend.pass(60) { sheet()?.let { "North Campus (home campus)" in backend.screenOf(it) } == true }
        val text = backend.screenOf(sheet()!!)
        assertTrue(text, "Set Your Onsite Schedule" in text && "North Campus (home campus)" in text)
        val month = YearMonth.now(ZoneId.of("America/Los_Angeles"))
        // Returns the stored day numbers for user u2 and campus m1 in this month, or null when the
        // call yields no data.
        fun days() = runBlocking { CxOnsite().getOnSiteDays("u2", "m1", "${month.year}", "${month.monthValue}") }?.data?.map { it.day }
        assertEquals(emptyList<Int>(), days())
        // Taps the day cell whose text equals the month's length, for example "31" in a 31-day
        // month. It sits inside pass, so the tap is retried until the picker has rendered that
        // cell.
        backend.pass { backend.tap(sheet()!!.findViewById(R.id.spaces2_timer_date_picker_container), "${month.lengthOfMonth()}") }
        backend.await(60) { days()?.isNotEmpty() == true }
        assertEquals(listOf(month.lengthOfMonth()), days())
    }
}
