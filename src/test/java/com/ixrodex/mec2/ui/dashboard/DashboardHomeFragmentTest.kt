/*
 * Tests of the dashboard home page inside a shell opened with openShell. One test waits for the
 * banners and the unread badge, checks the banner count, the inner tab labels and the badge count,
 * then taps the bell and expects the notification center. The other opens the avatar menu dialog
 * from the user's name, opens Profile, goes back, and reopens the menu to check its items and open
 * the business card page.
 */
package com.ixrodex.mec2.ui.dashboard

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.BannerViewPager
import com.google.android.material.tabs.TabLayout
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.mec2.ui.dashboard.businessCard.CreateDigitalBusinessCardFragment
import com.ixrodex.notifications.global.NotifyCenterFragment
import com.ixrodex.user.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
    fun homeShowsBannersInnerTabsAndTheBellOpensNotifications() {
        val shell = backend.openShell()
        val home = shell.fragment<DashboardHomeFragment>()!!.requireView()
        val banner = home.findViewById<BannerViewPager>(R.id.mec2_dashboard_home_banner)
        val badge = shell.findViewById<TextView>(R.id.tv_unread)
        // The banner count and the badge visibility are waited for together because both appear
        // only once data has arrived.
        backend.await { (banner.adapter?.count ?: 0) > 0 && badge.visibility == View.VISIBLE }
        assertEquals(2, banner.adapter!!.count)
        val tabs = home.findViewById<TabLayout>(R.id.mec2_dashboard_home_tabs)
        assertEquals(listOf("My Day", "Communities", "Events"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.contentDescription.toString() })
        assertEquals("5", badge.text.toString())
        assertTrue(badge.isShown)
        // the bell's click is on the title bar's right container it was inflated into
        (badge.parent.parent as View).performClick()
        backend.await { shell.fragment<NotifyCenterFragment>() != null }
        assertNotNull(shell.fragment<NotifyCenterFragment>())
    }

    @Test
    fun titleBarAvatarMenuOpensProfileAndBusinessCard() {
        val shell = backend.openShell()
        // The menu is reopened from the home page each time, so the name must be shown before the
        // click on its parent.
        fun menu(): Dialog {
            val name = shell.findViewById<TextView>(R.id.tv_user_name)
            assertTrue(name.isShown)
            assertEquals("Jamie Chen", name.text.toString())
            (name.parent as View).performClick()
            // getLatestDialog is null until a dialog has been shown, hence the null-tolerant chain
            // inside the wait.
            backend.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_menu_profile)?.isShown == true }
            return ShadowDialog.getLatestDialog()
        }
        menu().findViewById<View>(R.id.btn_menu_profile).performClick()
        backend.await { shell.fragment<ProfileFragment>() != null }
        assertNotNull(shell.fragment<ProfileFragment>())
        // Leaving Profile returns to the home page, where the name is visible again and the menu
        // can be reopened.
        shell.onBackPressedSupport()
        backend.await { shell.fragment<ProfileFragment>() == null }

        val menu = menu()
        // The second menu must show the My Days entry and label its about entry "About".
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.btn_menu_my_days).visibility)
        assertEquals("About", menu.findViewById<TextView>(R.id.btn_menu_about_tv).text.toString())
        menu.findViewById<View>(R.id.btn_menu_digital_business_card).performClick()
        backend.await { shell.fragment<CreateDigitalBusinessCardFragment>() != null }
        assertNotNull(shell.fragment<CreateDigitalBusinessCardFragment>())
    }
}
