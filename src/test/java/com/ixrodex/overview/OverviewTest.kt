package com.ixrodex.overview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverviewTest {

    @get:Rule
    val backend = BackendRule()

    private fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(route: SimpleRouter, vararg expected: String): List<String> {
        GlobalHelper.meeting = MeetingsApi().meeting("m1").blockingGet()
        val a = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        a.loadRootFragment(android.R.id.content, BasicFragment())
        backend.await { a.topFragment != null }
        route.start(a)
        backend.await { expected.all { e -> texts(a.window.decorView).any { e in it } } }
        return texts(a.window.decorView)
    }

    @Test
    fun campusBulletinShowsAnnouncementAndBulletinNotes() {
        val shown = open(SimpleRouter.P_CAMPUS, "Campus update", "Welcome back")
        assertTrue(shown.toString(), shown.any { "Campus update" in it } && shown.any { "Welcome back" in it })
        assertTrue(shown.none { "Harbor lobby works" in it })
        // a bulletin without a link opens nothing
        val home = BasicActivity.availableActivity!!
        // on a phone's screen: the name, the bulletin and the search entry all show
        for (id in listOf(R.id.overview_campus_name, R.id.overview_campus_notification, R.id.overview_campus_search))
            assertTrue(home.findViewById<View>(id).getGlobalVisibleRect(android.graphics.Rect()))
        val campus = home.topFragment
        assertTrue(backend.tap(home.window.decorView, "Welcome back"))
        assertEquals(campus, home.topFragment)
    }

    @Test
    fun meetingOverviewShowsTheMeeting() {
        val shown = open(SimpleRouter.P_MEETING, "North Campus", "Welcome to North Campus")
        assertTrue(shown.toString(), shown.any { "Welcome to North Campus" in it })
    }
}
