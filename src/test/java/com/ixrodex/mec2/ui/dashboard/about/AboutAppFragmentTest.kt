package com.ixrodex.mec2.ui.dashboard.about

import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.redirect.SimpleRouter
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutAppFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun aboutShowsTheAppVersion() {
        val shell = backend.openShell()
        SimpleRouter.P_ABOUT_APP.start(shell)
        backend.await { shell.fragment<AboutAppFragment>()?.view != null }
        val page = shell.fragment<AboutAppFragment>()!!.requireView()
        assertTrue(page.findViewById<TextView>(R.id.mec2_about_app_version).text.contains("v8.0.2395"))
    }
}
