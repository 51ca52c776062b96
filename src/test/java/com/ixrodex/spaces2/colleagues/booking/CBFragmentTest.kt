/*
 * Opens the colleagues' bookings page inside MRMapActivity and checks both the view model's list
 * and the rendered views. It waits for the filter chips and at least two bookings, checks that the
 * list holds both desks and rooms, and taps a colleague's row to open its popup. It then clicks
 * the Desk chip and expects the list to narrow to exactly the desk entries, in their original
 * order.
 */
package com.ixrodex.spaces2.colleagues.booking

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.spaces2.onNorthCampus
import com.ixrodex.map.MRMapActivity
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
class CBFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun colleaguesBookingsListedAndFilteredByTypeChip() {
        onNorthCampus()
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        val fragment = CBFragment.instance()
        activity.loadRootFragment(android.R.id.content, fragment)
        backend.await(60) { fragment.view != null }
        // Asks for CBViewModel scoped to the fragment; the checks below rely on this being the
        // instance the page fills.
        val vm = ViewModelProvider(fragment).get(CBViewModel::class.java)
        val chips = fragment.requireView().findViewById<RecyclerView>(R.id.spaces2_colleagues_filter)
        // More than one child means chips beyond All have been bound.
        backend.await(60) { chips.childCount > 1 && vm.displayColleaguesBookings.value!!.size >= 2 }

        assertEquals("All", texts(chips.getChildAt(0)).first { it.isNotBlank() })
        val all = vm.displayColleaguesBookings.value!!
        assertEquals(true, all.any { it.colleague?.name == "Alex Morgan" })
        assertEquals(setOf("desk", "room"), all.map { it.type }.toSet())
        assertEquals(true, texts(fragment.requireView().findViewById(R.id.spaces2_colleagues_bookings_container)).any { "Alex" in it })
        // a colleague's bookings of the day: each reads type, then space name
        assertTrue(backend.tap(fragment.requireView(), texts(fragment.requireView()).first { "Alex" in it }))
        val popup = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        assertTrue(popup.toString(), "Desk 1.1" in popup)

        // A RecyclerView only has child views for bound positions, so scrolling brings the Desk
        // chip into childCount before it is searched for.
        chips.scrollToPosition(1)
        backend.await(60) { (0 until chips.childCount).any { "Desk" in texts(chips.getChildAt(it)) } }
        (0 until chips.childCount).map { chips.getChildAt(it) }.first { "Desk" in texts(it) }.performClick()
        // Waits until filtering has shrunk the list, then compares it with the desk subset of the
        // full list kept earlier.
        backend.await(60) { vm.displayColleaguesBookings.value!!.size < all.size }
        assertEquals(all.filter { it.type == "desk" }, vm.displayColleaguesBookings.value)
    }
}
