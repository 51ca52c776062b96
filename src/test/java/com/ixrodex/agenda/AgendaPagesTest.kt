/*
 * Checks the agenda pages on the North Campus. It covers the date tabs and a session in the list,
 * adding a session to My Agenda from its detail, the Search entry in the shell's title bar,
 * searching from the popup field, and opening a detail through the router's path key. Pages are
 * shown in a BasicActivity by backend.host or in the shell from openShell. Each step waits with
 * pass or await until the screen text, gathered one line per visible TextView, shows the expected
 * entry.
 */
package com.ixrodex.agenda

import android.widget.EditText
import androidx.core.os.bundleOf
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.agenda.detail.AgendaDetailFragment
import com.ixrodex.mec2.openShell
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.onNorthCampus
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AgendaPagesTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun campus() = onNorthCampus()

    @Test
    fun listShowsDateTabsAndDetailAddsToMyAgenda() {
        // Tomorrow's date in UTC, written as weekday, month and day in US English; host waits
        // until one screen line equals it exactly.
        val tab = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
            .format(java.time.format.DateTimeFormatter.ofPattern("EEE, MMM d", java.util.Locale.US))
        val a = backend.host(AgendasFragment.newInstance()) { tab in it.lines() }
        assertTrue(backend.screen(a), tab in backend.screen(a).lines())
        backend.pass { "Onboarding session" in backend.screen(a).lines() }
        assertTrue(backend.screen(a), "Onboarding session" in backend.screen(a).lines())
        AgendaDetailFragment.startFromId(a, "ag2")
        backend.pass { a.topFragment is AgendaDetailFragment }
        val detail = a.topFragment as AgendaDetailFragment
        // backend.tap clicks the nearest clickable parent of that text, and the wait then reads
        // the detail's view model rather than the screen.
        backend.tap(a.window.decorView, "Add to My Agenda")
        backend.await { detail.vm.data.isMyAgenda }
        assertTrue(detail.vm.data.isMyAgenda)
        assertTrue(backend.screen(a), "Remove from My Agenda" in backend.screen(a).lines())
    }

    @Test
    fun searchShowsOnceInTheHomeBarOfTheListAndNotOnTheDetail() {
        val shell = backend.openShell()
        // Counts Search lines in the title bar alone; the list is expected to show exactly one and
        // the detail none.
        val searches = { backend.screenOf(shell.titleBar).lines().count { it == "Search" } }
        SimpleRouter.P_AGENDA.start(shell)
        backend.pass { "Onboarding session" in backend.screen(shell).lines() }
        backend.tap(shell.window.decorView, "Onboarding session")
        backend.pass { "Add to My Agenda" in backend.screen(shell).lines() }
        assertEquals(0, searches())
        // The bar height is taken on the detail so that it can be compared after going back to the
        // list.
        val barHeight = shell.titleBar.height
        shell.onBackPressed()
        backend.pass { "Add to My Agenda" !in backend.screen(shell).lines() }
        assertEquals(1, searches())
        // the list's Search keeps the bar as high as on the detail
        assertEquals(barHeight, shell.titleBar.height)
        assertTrue(backend.screenOf(shell.titleBar), "Agenda" in backend.screenOf(shell.titleBar).lines())
    }

    @Test
    fun searchFieldFiltersTheListFromTheKeyboardsSearchKey() {
        val shell = backend.openShell()
        SimpleRouter.P_AGENDA.start(shell)
        backend.pass { "Onboarding session" in backend.screen(shell).lines() }
        assertTrue(backend.touch(shell.window.decorView, "Search & Filter"))
        val field = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<EditText>(R.id.agenda_search_field)
        field.setText("zzzz")
        // Calls the editor action with the field's own imeOptions, as pressing the keyboard's
        // action key would.
        field.onEditorAction(field.imeOptions)
        backend.pass { "Onboarding session" !in backend.screen(shell).lines() }
        assertTrue(backend.screen(shell), "Onboarding session" !in backend.screen(shell).lines() && "No sessions found" in backend.screen(shell).lines())
    }

    @Test
    fun notificationOpensTheDetailFromItsPathKey() {
        val a = backend.host(BasicFragment())
        // Hosting an empty BasicFragment gives a started activity; the id ag2 reaches the detail
        // in a bundle keyed by the route's own path.
        SimpleRouter.P_AGENDA_DETAIL.start(a, 0, bundleOf(SimpleRouter.P_AGENDA_DETAIL.path to "ag2"))
        backend.pass { a.topFragment is AgendaDetailFragment && "Onboarding session" in backend.screen(a) }
        assertTrue(backend.screen(a), a.topFragment is AgendaDetailFragment && "Onboarding session" in backend.screen(a))
    }
}
