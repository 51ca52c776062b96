package com.ixrodex.mec2.ui.dashboard

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.BannerViewPager
import com.google.android.material.tabs.TabLayout
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.mec2.ui.dashboard.businessCard.CreateDigitalBusinessCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardHomeFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun homeShowsBannersInnerTabsAndBellBadge() {
        val shell = backend.openShell()
        val home = shell.fragment<DashboardHomeFragment>()!!.requireView()
        val banner = home.findViewById<BannerViewPager>(R.id.mec2_dashboard_home_banner)
        val badge = shell.findViewById<TextView>(R.id.tv_unread)
        backend.await { (banner.adapter?.count ?: 0) > 0 && badge.visibility == View.VISIBLE }
        assertEquals(2, banner.adapter!!.count)
        val tabs = home.findViewById<TabLayout>(R.id.mec2_dashboard_home_tabs)
        assertEquals(listOf("My Day", "Communities", "Events"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.contentDescription.toString() })
        assertEquals("5", badge.text.toString())
    }

    @Test
    fun avatarMenuOpensTheBusinessCard() {
        val shell = backend.openShell()
        val name = shell.findViewById<TextView>(R.id.tv_user_name)
        assertEquals("Jamie Chen", name.text.toString())
        (name.parent as View).performClick()
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_menu_profile) != null }
        val menu = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.btn_menu_my_days).visibility)
        assertEquals("About", menu.findViewById<TextView>(R.id.btn_menu_about_tv).text.toString())
        val card = menu.findViewById<View>(R.id.btn_menu_digital_business_card)
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        backend.await { shell.fragment<CreateDigitalBusinessCardFragment>() != null }
        assertNotNull(shell.fragment<CreateDigitalBusinessCardFragment>())
    }
}
