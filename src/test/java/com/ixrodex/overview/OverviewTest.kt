/*
 * Opens the campus and meeting overview pages by route from a blank host and checks the text they
 * show. The open helper first loads meeting m1 into GlobalHelper, because the pages read the
 * current meeting from there. It then waits until every expected string is on screen and returns
 * the screen's lines for the tests to inspect.
 */
package com.ixrodex.overview

import android.view.View
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.main.source.meetings.source.MeetingsApi
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverviewTest {

    @get:Rule
    val backend = BackendRule()

    private fun open(route: SimpleRouter, vararg expected: String): List<String> {
        GlobalHelper.meeting = MeetingsApi().meeting("m1").blockingGet()
        val a = backend.host(BasicFragment())
        route.start(a)
        // all() over an empty vararg is true, so a call with no expected strings returns at once.
        backend.await { expected.all { it in backend.screen(a) } }
        return backend.screen(a).lines()
    }

    @Test
    fun campusBulletinShowsAnnouncementAndBulletinNotes() {
        val shown = open(SimpleRouter.P_CAMPUS, "Campus update", "Welcome back")
        assertTrue(shown.toString(), shown.any { "Campus update" in it } && shown.any { "Welcome back" in it })
        // Notes that belong to another campus must not appear.
        assertTrue(shown.none { "Harbor lobby works" in it })
        // a bulletin without a link opens nothing
        val home = BasicActivity.availableActivity!!
        // on a phone's screen: the name, the bulletin and the search entry all show
        for (id in listOf(R.id.overview_campus_name, R.id.overview_campus_notification, R.id.overview_campus_search))
            // getGlobalVisibleRect returns false when no part of the view is on screen, so each
            // view must be visible on the default screen size.
            assertTrue(home.findViewById<View>(id).getGlobalVisibleRect(android.graphics.Rect()))
        val campus = home.topFragment
        assertTrue(backend.tap(home.window.decorView, "Welcome back"))
        // Tapping a bulletin that has no link must leave the same fragment on top.
        assertEquals(campus, home.topFragment)
    }

    @Test
    fun meetingOverviewShowsTheMeeting() {
        val shown = open(SimpleRouter.P_MEETING, "North Campus", "Welcome to North Campus")
        assertTrue(shown.toString(), shown.any { "Welcome to North Campus" in it })
    }
}
