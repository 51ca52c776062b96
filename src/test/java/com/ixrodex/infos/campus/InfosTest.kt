/*
 * Checks that campus info pages load on a tall screen. In the first test, tapping a row of the
 * perks list opens its detail page. In the second, the about, dining, parking and template pages
 * each show an expected row. That test sets a meeting with a name and time zone first, then hosts
 * each page in turn and waits until its row text appears.
 */
package com.ixrodex.infos.campus

import com.ixrodex.BackendRule
import com.ixrodex.infos.campus.about.AboutFragment
import com.ixrodex.infos.campus.dining.IDiningFragment
import com.ixrodex.infos.campus.parking.ParkingFragment
import com.ixrodex.infos.campus.perks.PerksDetailFragment
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.templates.infos.TemplatesInfosFragment
import com.ixrodex.utils.GlobalHelper
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class InfosTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun perksListOpensDetail() {
        val a = backend.host(InfosFragment.instance("perks")) { "Transit subsidy" in it }
        assertTrue(backend.screen(a), "Transit subsidy" in backend.screen(a))
        backend.tap(a.window.decorView, "Transit subsidy")
        // Tapping must open the detail as the new top fragment, and that page must offer Register.
        backend.pass { a.topFragment is PerksDetailFragment }
        assertTrue(backend.screen(a), a.topFragment is PerksDetailFragment && "Register" in backend.screen(a))
    }

    @Test
    fun aboutDiningParkingAndTemplatePagesLoad() {
        GlobalHelper.meeting = Meeting().apply { id = "m1"; name = "North Campus"; timezone = "America/Los_Angeles" }
        // mapOf keeps insertion order, so the pages are hosted in the order listed.
        mapOf(AboutFragment.instance() to "Our campus", IDiningFragment.instance() to "Cafe A", ParkingFragment.instance("Parking") to "Garage P1",
            TemplatesInfosFragment.instance("locker", null, null) to "Day lockers").forEach { (page, row) ->
            val a = backend.host(page) { row in it }
            assertTrue(backend.screen(a), row in backend.screen(a))
        }
    }
}
