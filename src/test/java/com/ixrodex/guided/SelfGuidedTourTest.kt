/*
 * Walks the self-guided tour flow twice. The first test hosts the home fragment in a map activity
 * and clicks through list, detail, first stop and take-me-here. The second opens tours through the
 * router inside the app shell and checks the title bar and the next-stop button. top returns the
 * last fragment of the given type in the activity's support fragment manager, or null. Each wait
 * reassigns detail or stop inside its condition, so later assertions use the instance that
 * satisfied it.
 */
package com.ixrodex.guided

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.jibemap.SolvatecMainActivity
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfGuidedTourTest {
    @get:Rule
    val backend = BackendRule()

    private inline fun <reified T> BasicActivity.top(): T? = supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    @Test
    fun tourListDetailAndTakeMeHere() {
        GlobalHelper.meeting = Meeting().apply { id = "m1" }
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        val home = SelfGuidedHomeFragment.instance("Tours")
        activity.loadRootFragment(android.R.id.content, home)
        val tours = { home.view?.findViewById<RecyclerView>(R.id.guided_home_list) }
        // Both an item count and a laid-out child are needed, since the next steps read and click
        // the first child view.
        backend.await(60) { (tours()?.adapter?.itemCount ?: 0) > 0 && tours()!!.childCount > 0 }
        assertEquals(2, tours()!!.adapter!!.itemCount)
        // A row's text holds the tour name and its stop count on two lines.
        assertEquals("Campus Art Walk\n3 stops", (tours()!!.getChildAt(0) as TextView).text.toString())

        tours()!!.getChildAt(0).performClick()
        var detail: SelfGuidedDetailFragment? = null
        val stops = { detail?.view?.findViewById<RecyclerView>(R.id.guided_detail_stops)?.adapter?.itemCount ?: 0 }
        backend.await(60) { detail = activity.top(); stops() > 0 }
        assertEquals("Campus Art Walk", detail!!.requireView().findViewById<TextView>(R.id.guided_detail_title).text.toString())
        assertEquals(3, stops())

        detail!!.requireView().findViewById<View>(R.id.guided_detail_start).performClick()
        var stop: SelfGuidedStopWindow? = null
        backend.await(60) { stop = activity.top(); stop?.view != null }
        assertEquals("Lobby", stop!!.requireView().findViewById<TextView>(R.id.guided_stop_title).text.toString())
        // The take-me-here click is expected to start SolvatecMainActivity, read from the shadow
        // application below.
        stop!!.requireView().findViewById<View>(R.id.guided_stop_take_me_here).performClick()
        backend.await { true }
        assertEquals(SolvatecMainActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun toursTitleInTheHomeBarAndTheNextStopButtonIsLabelled() {
        GlobalHelper.meeting = Meeting().apply { id = "m1" }
        val shell = backend.openShell()
        SimpleRouter.P_TOUR.start(shell, 0, bundleOf("title" to "Tours"))
        backend.await(60) { "Campus Art Walk\n3 stops" in backend.screen(shell) }
        assertEquals("Tours", shell.titleBar.mMainTitle)
        // Exactly one line equal to the title means the name is in the home bar and not repeated
        // in the page.
        assertEquals(backend.screen(shell), 1, backend.screen(shell).lines().count { it == "Tours" })
        backend.tap(shell.window.decorView, "Campus Art Walk\n3 stops")
        // tap is the wait condition, so it is retried until a Start Tour text can be tapped.
        backend.await(60) { backend.tap(shell.window.decorView, "Start Tour") }
        backend.await(60) { shell.fragment<SelfGuidedStopWindow>()?.view != null }
        val next = shell.fragment<SelfGuidedStopWindow>()!!.requireView().findViewById<TextView>(R.id.guided_stop_next)
        // A non-zero width checks that the label is laid out, not only set.
        assertTrue(next.text.toString(), next.text.isNotEmpty() && next.width > 0)
    }
}
