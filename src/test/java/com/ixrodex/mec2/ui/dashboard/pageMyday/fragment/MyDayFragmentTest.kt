/*
 * Covers the My Day fragment in the shell, signed in as the user given to BackendRule. The tests
 * cover today's reservation list and its cancel flow, switching the home site, applying a layout
 * setting, and coming back to today's list after viewing another day. myDay opens the shell and
 * returns it together with the MyDayFragment's view. That lets tests read views and also route to
 * other settings pages on the same activity. Where the expected value depends on the clock, it is
 * fetched from the backend rather than written as a constant.
 */
package com.ixrodex.mec2.ui.dashboard.pageMyday.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.clickText
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.mec2.ui.setting.MyDayLayoutFragment
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.api.ReservationsApi
import com.ixrodex.utils.GlobalHelper
import com.melvetix.db.InfDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.LocalTime
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class MyDayFragmentTest {

    @get:Rule
    val backend = BackendRule("alex.morgan@campus.example")

    /**
     * The !! requires that the shell hosts a MyDayFragment right after opening, and requireView
     * requires that fragment to have a view.
     */
    private fun myDay() = backend.openShell().let { it to it.fragment<MyDayFragment>()!!.requireView() }

    @Test
    fun todaysReservationIsListedAndGoneAfterCancel() {
        val (_, view) = myDay()
        val list = view.findViewById<RecyclerView>(R.id.mec2_myday_reservations)
        // Waits for both a non-zero adapter count and at least one laid-out child, because the
        // menu tap below reads child 0.
        backend.await { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // what the server holds for the rest of the device's day: the campus's day differs from it at some hours
        val now = ZonedDateTime.now()
        // End of the device's current date in the device's zone; for example, at 10:00 the window
        // runs from now to 23:59:59 of the same date, since toEpochSecond drops the fraction of
        // LocalTime.MAX.
        val end = now.toLocalDate().atTime(LocalTime.MAX).atZone(now.zone)
        // The cast to ResultWrapper.Success makes the test fail outright if the reservations
        // request did not succeed.
        val today = runBlocking { (ReservationsApi().getReservations("all", null, "${now.toEpochSecond()}", "${end.toEpochSecond()}") as ResultWrapper.Success).value!!.data!! }
        assertEquals(today.size, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<View>(R.id.mec2_myday_reservation_menu).performClick()
        // Repeats until the popup menu is showing and its Cancel Reservation entry has been
        // clicked.
        backend.await { ShadowDialog.getLatestDialog()?.window?.decorView?.clickText("Cancel Reservation") == true }
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_reservation_cancel_dialog_btn3) != null }
        // btn3 of the cancel dialog is the button that confirms the cancellation here.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.spaces2_reservation_cancel_dialog_btn3).performClick()
        val cover = view.findViewById<View>(R.id.mec2_myday_reservations_cover)
        backend.await { list.adapter!!.itemCount == today.size - 1 }
        assertEquals(today.size - 1, list.adapter!!.itemCount)
        // The cover shows only when the list has become empty: one reservation today leaves 0
        // after cancelling, so VISIBLE; three leave 2, so GONE.
        assertEquals(if (today.size == 1) View.VISIBLE else View.GONE, cover.visibility)
    }

    @Test
    fun pickingASiteSwitchesMeetingAndQuickActions() {
        val (_, view) = myDay()
        val home = view.findViewById<TextView>(R.id.tv_home_campus)
        // Both the home-campus label and GlobalHelper.meeting are loaded asynchronously, so both
        // are awaited.
        backend.await { home.text.toString() == "North Campus" && GlobalHelper.meeting != null }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_home_campus_logo).visibility)
        val actions = view.findViewById<RecyclerView>(R.id.sites_overview_list)
        assertTrue(actions.adapter!!.itemCount > 0)
        home.performClick()
        // Picks Harbor Campus from the site dialog; the await retries until that dialog is up and
        // the text is clicked.
        backend.await { ShadowDialog.getLatestDialog()?.window?.decorView?.clickText("Harbor Campus") == true }
        // The new site's meeting id is m2, and the campus logo is hidden for it.
        assertEquals("m2", GlobalHelper.meeting?.id)
        assertEquals("Harbor Campus", home.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_home_campus_logo).visibility)
    }

    @Test
    fun layoutSettingAppliedReordersMyDay() {
        val (shell, view) = myDay()
        val container = view.findViewById<LinearLayout>(R.id.my_day_root_container)
        // By default the first child of the root container is the home-campus block.
        assertTrue(container.getChildAt(0).findViewById<View>(R.id.tv_home_campus) != null)
        SimpleRouter.P_MY_DAY_LAYOUT.start(shell)
        backend.await { shell.fragment<MyDayLayoutFragment>()?.view != null }
        val page = shell.fragment<MyDayLayoutFragment>()!!.requireView()
        assertTrue(page.clickText("My reservations first, then my sites"))
        page.findViewById<View>(R.id.btn_apply).performClick()
        backend.await { shell.fragment<MyDayLayoutFragment>() == null }
        // The stored setting is JSON-encoded, so the saved string includes the surrounding quotes.
        assertEquals("\"MY_RESERVATIONS_FOLLOWED_BY_MY_SITES\"",
            InfDatabase.getInstance().getKVDao().query("MY_DAY_LAYOUT_SETTING")!!.value)
        // The same container view is reordered in place, without reopening My Day.
        assertTrue(container.getChildAt(0).findViewById<View>(R.id.mec2_myday_reservations) != null)
    }

    @Test
    fun comingBackAfterTomorrowListsTodayAgain() {
        val (shell, view) = myDay()
        val myDay = shell.fragment<MyDayFragment>()!!
        // Reads the reservation ids currently held by the fragment's view model.
        fun listed() = myDay.viewModel!!.reservations.value!!.map { it.reservationId }
        backend.await { myDay.viewModel!!.isLoading.value == false }
        val today = listed()
        // Tapping the date header loads a different day, so the listed ids change.
        view.findViewById<View>(R.id.mec2_myday_reservations_date).performClick()
        backend.await { listed() != today }
        assertNotEquals(today, listed())
        SimpleRouter.P_MY_DAY_LAYOUT.start(shell)
        backend.await { shell.fragment<MyDayLayoutFragment>()?.view != null }
        shell.onBackPressed()
        // Leaving the layout page by back must bring the list back to today's ids.
        backend.await { shell.fragment<MyDayLayoutFragment>() == null && listed() == today }
        // The today button is disabled because today is already the day shown.
        assertFalse(view.findViewById<View>(R.id.mec2_myday_reservations_today).isEnabled)
        assertEquals(today, listed())
    }
}
