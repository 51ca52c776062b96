package com.ixrodex.mec2

import android.content.Intent
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.mec2.ui.dashboard.about.AboutAppFragment
import com.ixrodex.notifications.source.entities.PushEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Mec2ActivityTest {

    @get:Rule
    val backend = BackendRule()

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

        System.setProperty(BasicConfiguration.API_HOST_PROPERTY, "http://127.0.0.1:1/")
        val offline = Robolectric.buildActivity(Mec2Activity::class.java).setup().get()
        assertEquals(listOf("Dashboard", "News", "Podcasts", "Directory", "Submit Ticket"), tabTitles(offline))
    }

    @Test
    fun pushOpensItsPageOnceForTheSamePid() {
        val controller = Robolectric.buildActivity(Mec2Activity::class.java).setup()
        val shell = controller.get()
        tabTitles(shell)
        val push = PushEntity().apply { pid = "n1"; link = "p_about_app:x" }
        fun abouts() = shell.supportFragmentManager.fragments.count { it is AboutAppFragment }
        controller.newIntent(Intent().putExtra("PUSH_ENTITY", push))
        backend.await { abouts() == 1 }
        assertEquals(1, abouts())
        controller.newIntent(Intent().putExtra("PUSH_ENTITY", push))
        backend.await(2) { abouts() > 1 }
        assertEquals(1, abouts())
    }
}
