/*
 * Starts every SimpleRouter value from one home Mec2Activity and sorts each outcome into opened,
 * told or nothing. Every mismatch is collected before a single final assertion, so one run lists
 * all broken routes. args builds the extras each page reads, while opensNothing and tells set the
 * expected outcome. The loop pops back to the home stack, snapshots fragments, dialogs, toasts,
 * notifications and started activities, starts the route and compares what changed.
 */
package com.ixrodex.redirect

import android.app.NotificationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixrodex.AppConfig
import com.ixrodex.BackendRule
import com.ixrodex.infos.source.entities.info.ItemDetailEntity
import com.ixrodex.main.source.config.source.ConfigApi
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.redirect.SimpleRouter.*
import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.special.health.HealthFromHelper
import com.ixrodex.universal.UniversalSearchInfiniteScrollFragment
import com.ixrodex.universal.source.remote.UniversalSearchType
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Walks the whole route table from the home screen, each route given the arguments its page reads: each opens its
 * page (on top, with its view) or starts an activity; only the routes in [tells] act by a dialog or notification instead.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTableTest {

    @get:Rule
    val backend = BackendRule()

    /** Routes the app gives nothing to open here: "Nothing to open", a map SDK page, or a hook only the older program sets. */
    private val opensNothing = setOf(P_SOCIAL_MAPPING, P_SCHEDULING_SYNCED_EMAIL, P_DIGITAL_TRANSFORMATION, P_ACTIVITY_STREAM,
        P_ACTIVITY_STREAM_DETAIL, P_FIND_FRIENDS, P_MERIDIAN_FIND_FRIENDS, P_EVENTS, P_ADMIN, P_POLLS, P_OLD_NOTIFICATION, P_SAVE,
        P_SPONSORS, P_MEETING_CENTER)

    /** Routes whose branch asks or tells by a dialog or notification of its own: logout, campus check-in, onsite days, cancel, local notification. */
    private val tells = setOf(ACTION_LOGOUT_MANUAL, P_GD_CAMPUS_CHECKIN, P_ONSITE, P_SPACES2_RESERVATIONS_CANCEL, A_LOCAL_NOTIFICATION)

    /**
     * Builds a Bundle of string extras; if a key repeats, its last value wins.
     */
    private fun strings(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

    /**
     * Null for routes whose page needs no extras. Several routes also get their value under
     * route.path, so the page finds it under its own path name.
     */
    private fun args(route: SimpleRouter): Bundle? = when (route) {
        ACTION_MAILTO -> strings(route.path to "mailto:help@campus.example")
        // The URL goes both under "url" and under the route's path, covering whichever key the
        // page reads.
        EXTERNALURLINBROWSER, EXTERNAL_URL, EXTERNAL__URL, P_EXTERNAL_LINK, P_EXTERNAL, P_IFRAME, P_SURVEYS, P_SURVEYS_DETAIL ->
            strings("url" to AppConfig.END_POINT + "views/getHelp.html", route.path to AppConfig.END_POINT + "views/getHelp.html")
        P_FILE, P_PDF -> strings("url" to "files/econtent/townhall.pdf")
        P_ECONTENT_DETAIL -> strings("ext" to "ec1")
        P_ATTENDEES_DETAIL, P_FIND_FRIENDS_INVITATION, P_FIND_FRIENDS_RESPOND, P_LOCATION_SHARE_REQUEST, P_LOCATION_SHARE_RESPONSE ->
            strings("attendeeId" to "u3")
        P_AGENDA_DETAIL -> strings("agendaId" to "ag1")
        P_NEWS_DETAILS -> strings("newsId" to "nw1")
        P_PODCAST_SERIES -> strings("seriesId" to "p1")
        P_SELF_GUIDED_DETAIL -> strings("id" to "t1")
        P_CAMPUS_TEMPLATE -> strings("pageId" to "campusInfo")
        P_CRITICAL_ALERTS -> strings("type" to "default")
        P_TECH_CAFE, P_CAFE_TECH -> strings("name" to "Tech Café", "resourceId" to "f1-r2", "timeslot" to "9-17")
        P_TECH_CAFE_CAFE_SELECTION, P_TECH_CAFE_USER_SELECTION -> strings("TITLE" to "Tech Café",
            "MEETING_DATA" to """{"id":"m1","name":"North Campus"}""", "CAFE_DATA" to """{"id":"tc-m1","meetingId":"m1","serviceId":"svc-m1"}""")
        P_BOOKING_DETAILS, P_BOOK_PAGE, P_PARTICIPANTS_SELECTOR -> Bundle().apply {
            // Rounds the current time down to the whole hour and adds 48 hours, so 13:25 becomes
            // 13:00 two days later. That gives a one-hour booking slot safely in the future.
            val hour = System.currentTimeMillis() / 3_600_000 * 3_600_000 + 48 * 3_600_000
            putParcelable(route.path, ResourceBookDecorator(hour, hour + 3_600_000, "Planning", "f1-r2", "Room 1.2"))
        }
        P_PERKS_DETAIL -> Bundle().apply { putParcelable(route.path, ItemDetailEntity("i3", "Transit subsidy", "<p>Up to 100 a month</p>")) }
        P_SEE_BOOKINGS_MAP -> Bundle().apply {
            putLong("SELECTED_DAY", System.currentTimeMillis())
            putParcelableArrayList("USER_MARKER_ENTITIES", arrayListOf(ColleagueBookingEntity(type = "desk")))
            putParcelable("COLLEAGUE_ENTITY", ColleagueEntity(id = "u3", name = "Priya Patel"))
        }
        // Any search type works, so the first enum value is used.
        P_UNIVERSAL_SEARCH_SCROLL -> strings(UniversalSearchInfiniteScrollFragment.PARAM_SEARCH_TYPE to UniversalSearchType.values().first().name)
        // These routes get an empty Bundle instead of null.
        P_FIND_A_SPACE, P_MY_APPOINTMENT, P_LIVE_MAP, P_MAP_SEARCH, P_MERIDIAN_MAP, P_ZENTARIO_MAP -> Bundle()
        else -> null
    }

    @Test
    fun everyRouteOpensItsPageOrActs() {
        GlobalHelper.config = runBlocking { ConfigApi().configSuspended() } // as the launch screen loads it
        HealthFromHelper.confirm() // else the booking page waits behind the health form question
        val home = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
        // A wait that never succeeds, so the home screen gets its full bound to settle before any
        // route starts.
        backend.await(3) { false }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val failures = mutableListOf<String>()
        // the routes that leave the home screen go last
        val routes = SimpleRouter.values().sortedBy { it.name.startsWith("ACTION_LOGOUT") || it == P_FOR_YOU }
        val fm = home.supportFragmentManager
        // The back stack depth of the bare home screen; every entry above it is popped before each
        // route.
        val base = fm.backStackEntryCount
        for (route in routes) {
            // each route starts from the home screen alone
            if (fm.backStackEntryCount > base) fm.popBackStackImmediate(fm.getBackStackEntryAt(base).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // These snapshots, taken before the route starts, let opened() and told() count only
            // what this route added.
            val before = fm.fragments.toSet()
            val dialogs = ShadowDialog.getShownDialogs().size
            val toasts = ShadowToast.shownToastCount()
            val posted = notifications.allNotifications.size
            // Drains activities started by earlier routes, from both the application and the home
            // activity, so a leftover intent isn't credited to this route.
            while (app.nextStartedActivity != null || shadowOf(home).nextStartedActivity != null) Unit
            // A route counts as opened when the top fragment is new and has its view, or when an
            // activity start is pending.
            fun opened() = (home.topFragment as? Fragment)?.let { it !in before && it.view != null } == true ||
                app.peekNextStartedActivity() != null || shadowOf(home).peekNextStartedActivity() != null
            fun told() = ShadowDialog.getShownDialogs().size > dialogs || ShadowToast.shownToastCount() > toasts ||
                notifications.allNotifications.size > posted
            // Routes in tells must show a dialog, toast or notification; every other route must
            // open something.
            fun acted() = if (route in tells) told() else opened()
            try {
                route.start(home, 0, args(route))
                // opensNothing routes get a zero-length wait because nothing should happen for
                // them; the rest get a bound of 5.
                backend.await(if (route in opensNothing) 0 else 5) { acted() }
                // The toast text is used only if this route raised the toast count, so an older
                // toast is never reported.
                val toast = ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > toasts }
                val outcome = if (opened()) "opens a page" else if (told()) toast?.let { "toasts \"$it\"" } ?: "shows a dialog" else "opens nothing"
                // For opensNothing routes, any page or message is a failure; for all other routes,
                // failing to act is.
                if (if (route in opensNothing) opened() || told() else !acted()) failures += "${route.name}: $outcome"
            } catch (e: Throwable) {
                // A route that throws is recorded, and the loop goes on to the next route.
                failures += "${route.name}: $e"
            }
        }
        // The failure message lists every failure, one per line.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
