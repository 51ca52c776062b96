/*
 * Robolectric tests of the Mec2Activity shell: the bottom tab labels and how they wrap, routing of
 * a push entity, and the title bar's title and back button on each page. tabTitles waits for the
 * bottom tabs to be filled and reads each tab's custom label. profileBackThenPreferences drives
 * the same route sequence as the avatar menu and returns the title bar for the caller to inspect.
 * Waiting goes through the BackendRule; an await that runs out of time is followed by an assertion
 * that does the real check.
 */
package com.ixrodex.mec2

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.mec2.ui.dashboard.about.AboutAppFragment
import com.ixrodex.mec2.ui.setting.MyPreferencesFragment
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.user.ui.profile.ProfileFragment
import com.melvetix.widget.title.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class Mec2ActivityTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * The tabs are filled after setup, so this waits for at least one tab. The !! calls throw if a
     * tab has no custom view.
     */
    private fun tabTitles(activity: Mec2Activity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.mec2_bottom_tab_layout)
        backend.await { tabs.tabCount > 0 }
        return (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.mec2_tab_selector_label).text.toString()
        }
    }

    @Test
    fun bottomTabsComeFromTheServerOrTheLocalList() {
        val shell = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
        assertEquals(listOf("Dashboard", "News", "Podcasts", "Directory", "Submit Ticket"), tabTitles(shell))

        // Port 1 on localhost refuses connections, so this second shell cannot reach the server
        // and must show the same five titles from its local list.
        System.setProperty(BasicConfiguration.API_HOST_PROPERTY, "http://127.0.0.1:1/")
        val offline = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
        assertEquals(listOf("Dashboard", "News", "Podcasts", "Directory", "Submit Ticket"), tabTitles(offline))
    }

    /**
     * NATIVE graphics mode gives real text measurement, so labels get actual line breaks to
     * inspect.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tabLabelsBreakOnlyBetweenWordsOnAPhone() {
        val shell = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
        tabTitles(shell)
        val tabs = shell.findViewById<TabLayout>(R.id.mec2_bottom_tab_layout)
        val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.mec2_tab_selector_label) }
        // Layouts exist only after a layout pass, and reading lineCount before then would throw.
        backend.pass { labels.all { it.layout != null } }
        for (label in labels)
            for (line in 0 until label.layout.lineCount - 1) assertEquals(label.text.toString(), ' ', label.text[label.layout.getLineEnd(line) - 1])
    }

    @Test
    fun pushOpensItsPageOnceForTheSamePid() {
        val controller = Robolectric.buildActivity(Mec2Activity::class.java).setup()
        val shell = controller.get()
        tabTitles(shell)
        // The link's route prefix selects the About page. The same pid is sent twice.
        val push = PushEntity().apply { pid = "n1"; link = "p_about_app:x" }
        fun abouts() = shell.supportFragmentManager.fragments.count { it is AboutAppFragment }
        // newIntent delivers the push to the already running activity, as a tap on a notification
        // would.
        controller.newIntent(Intent().putExtra("PUSH_ENTITY", push))
        backend.await { abouts() == 1 }
        assertEquals(1, abouts())
        controller.newIntent(Intent().putExtra("PUSH_ENTITY", push))
        // This short wait is expected to time out because no second page should appear. The
        // assertion below does the checking.
        backend.await(2) { abouts() > 1 }
        assertEquals(1, abouts())
    }

    /** Opens Profile, backs out to the home, then opens My Preferences, as the avatar menu does; gives the title bar. */
    private fun profileBackThenPreferences(shell: Mec2Activity, onHome: (TitleBar) -> Unit = {}): TitleBar {
        val bar = shell.findViewById<TitleBar>(R.id.title_bar)
        SimpleRouter.P_USER_PROFILE.start(shell)
        // Both the resume and the title are required, since the title may be set after the page
        // resumes.
        backend.await { shell.fragment<ProfileFragment>()?.isResumed == true && bar.mMainTitle == "Profile" }
        shell.onBackPressed()
        backend.pass { shell.fragment<ProfileFragment>() == null }
        // onHome runs while the home page is showing, so callers can check the bar's home state
        // before preferences opens.
        onHome(bar)
        SimpleRouter.P_STEP_MY_PREFERENCES.start(shell)
        backend.pass { shell.fragment<MyPreferencesFragment>()?.isResumed == true }
        return bar
    }

    @Test
    fun eachPageShowsItsOwnTitleAndTheHomeNone() {
        // openShell marks the first-use tips as seen, so no walkthrough covers the title bar.
        val shell = backend.openShell()
        val bar = profileBackThenPreferences(shell) { home ->
            assertEquals("", home.mMainTitle)
            assertFalse(home.includeBackButton)
        }
        assertEquals("My Preferences", bar.mMainTitle)
        assertTrue(bar.includeBackButton)
        // a page that sends no title of its own shows its route's (a link opened over a page)
        SimpleRouter.P_GLOBAL_NEWS.start(shell)
        // News is opened over My Preferences and should replace its title.
        backend.pass { bar.mMainTitle == "News" }
        assertEquals("News", bar.mMainTitle)
    }

    @Test
    fun aLongerTitleShowsWhole() {
        val bar = profileBackThenPreferences(backend.openShell())
        // the main title is the first line of the bar's centred title box
        val title = (bar.getChildAt(1) as ViewGroup).getChildAt(0) as TextView
        assertEquals("My Preferences", title.text.toString())
        // The view must be at least as wide as the measured text, and the first line must have no
        // ellipsis, so the whole title shows.
        assertTrue(title.width >= title.paint.measureText("My Preferences"))
        assertEquals(0, title.layout.getEllipsisCount(0))
    }
}
