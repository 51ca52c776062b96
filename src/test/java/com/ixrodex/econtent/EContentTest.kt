/*
 * Covers e-content screens on a 400 by 2400 dp screen: an agenda's content list and its briefcase
 * toggle, the briefcase title in the shell's home bar, and an item opened by its ext id. Most
 * checks read the text of backend.screen and pass it as the assertion message, so a failure shows
 * what was on screen.
 */
package com.ixrodex.econtent

import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class EContentTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun agendaEContentAndBriefcase() {
        val a = backend.host(EContentFragment.start(null, "ag1")) { "Town hall slides" in it }
        // Only the agenda's own item should appear; an item outside that agenda must not.
        assertTrue(backend.screen(a), "Town hall slides" in backend.screen(a) && "Employee handbook" !in backend.screen(a))
        fun label() = a.findViewById<android.widget.TextView>(R.id.econtent_item_briefcase).text.toString()
        // Labels are compared ignoring case, so text-case styling does not affect the check.
        assertTrue(label(), label().equals("Add to briefcase", true))
        a.findViewById<android.view.View>(R.id.econtent_item_briefcase).performClick()
        backend.await { label().equals("In briefcase", true) }
        assertTrue(label(), label().equals("In briefcase", true))
        val b = backend.host(BriefcaseFragment.start("")) { "Town hall slides" in it }
        assertTrue(backend.screen(b), "Town hall slides" in backend.screen(b))
    }

    @Test
    fun briefcaseTitleShowsInTheHomeBarOnly() {
        val shell = backend.openShell()
        com.ixrodex.redirect.SimpleRouter.P_BRIEFCASE.start(shell)
        backend.await { shell.fragment<BriefcaseFragment>()?.view != null }
        assertEquals("Briefcase", shell.titleBar.mMainTitle)
        // Exactly one line reading the title means it shows in the bar and is not repeated in the
        // page.
        assertEquals(backend.screen(shell), 1, backend.screen(shell).lines().count { it.equals("Briefcase", true) })
    }

    @Test
    fun itemNamedByExtOpensItsLinkInThePdfViewer() {
        val a = backend.host(com.melvetix.common.base.BasicFragment())
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        com.ixrodex.redirect.SimpleRouter.P_ECONTENT_DETAIL.start(a, 0, androidx.core.os.bundleOf("ext" to "ec1"))
        backend.pass(60) { app.peekNextStartedActivity() != null }
        assertEquals(backend.backend.url().trimEnd('/') + "/files/econtent/townhall.pdf", app.nextStartedActivity.dataString)
        // Besides the viewer being started on the file link, a file ending in .pdf must be in the
        // cache directory.
        assertTrue(a.cacheDir.listFiles()!!.any { it.name.endsWith(".pdf") })
    }
}
