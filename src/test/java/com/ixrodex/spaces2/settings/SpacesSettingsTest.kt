/*
 * Robolectric tests of the Spaces2 settings pages. open loads each fragment as the root of an
 * MRMapActivity; the test then waits for backend text, taps controls and checks the result both on
 * screen and through Spaces2Api calls run with runBlocking. The tests cover the home page
 * summaries, a location page that refuses to save without a floor, and a delegate page that adds a
 * user from search and removes them again.
 */
package com.ixrodex.spaces2.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.spaces2.settings.delegate.DelegateBookingFragment
import com.ixrodex.spaces2.settings.home.SettingsHomeFragment
import com.ixrodex.spaces2.settings.location.LocationFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper

@RunWith(RobolectricTestRunner::class)
class SpacesSettingsTest {

    @get:Rule
    val backend = BackendRule()

    private fun <F : BasicFragment> open(fragment: F): F {
        // Meeting m1 and the default floor id are put in shared globals before the activity is
        // built.
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        Spaces2Helper.defaultFloorId = ""
        // setup() takes the activity through its start, then the fragment becomes the root in the
        // content view.
        Robolectric.buildActivity(MRMapActivity::class.java).setup().get().loadRootFragment(android.R.id.content, fragment)
        // Allows up to 60 waits for the view, and returns the same fragment typed as F for the
        // caller.
        backend.await(60) { fragment.view != null }
        return fragment
    }

    /**
     * Finds the first attached row with any text containing the given text; first throws if no row
     * has it.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { text in it } }

    @Test
    fun settingsHomeSummariesAndLocationRow() {
        val home = open(SettingsHomeFragment.instance())
        val view = home.requireView()
        val location = view.findViewById<TextView>(R.id.spaces2_settings_location_value)
        backend.await(60) { location.text.isNotEmpty() }
        assertEquals("Building A", location.text.toString())
        val res = view.resources
        // The quantity-0 form with 0 formatted in, meaning no delegates yet.
        assertEquals(res.getQuantityString(R.plurals.spaces2_settings_item_delegate_current_value, 0, 0), view.findViewById<TextView>(R.id.spaces2_settings_delegates_value).text.toString())
        assertEquals(res.getString(R.string.spaces2_settings_item_colleague_current_value1_all), view.findViewById<TextView>(R.id.spaces2_settings_colleagues_im_shared).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.spaces2_settings_colleagues).visibility)
        view.findViewById<View>(R.id.spaces2_settings_location).performClick()
        backend.await(60) { home.basicActivity.topFragment is LocationFragment }
        assertTrue(home.basicActivity.topFragment is LocationFragment)
    }

    @Test
    fun defaultLocationNeedsFloorThenSaves() {
        val view = open(LocationFragment.instance()).requireView()
        val building = view.findViewById<TextView>(R.id.spaces2_settings_locations_building_label)
        backend.await(60) { building.text.isNotEmpty() }
        assertEquals("Building A", building.text.toString())

        // Saving with a building but no floor shows a dialog whose texts include the empty-floor
        // message.
        view.findViewById<View>(R.id.spaces2_settings_locations_save).performClick()
        backend.await(60) { ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(view.context.getString(R.string.spaces_settings_location_empty_floor)))
        ShadowDialog.getLatestDialog().dismiss()

        view.findViewById<View>(R.id.spaces2_settings_locations_floor).performClick()
        // The floor popup is ready once it lists two floors.
        backend.await(60) { view.findViewById<RecyclerView>(R.id.spaces2_settings_locations_popup_container)?.childCount == 2 }
        row(view.findViewById(R.id.spaces2_settings_locations_popup_container), "Floor 2").performClick()
        assertEquals("Floor 2", view.findViewById<TextView>(R.id.spaces2_settings_locations_floor_label).text.toString())
        Thread.sleep(600) // the save button takes one tap per 500 ms of wall time
        view.findViewById<View>(R.id.spaces2_settings_locations_save).performClick()
        // The server default becomes building b1 and floor f2.
        backend.await(60) { location()?.defaultFloor == "f2" }
        assertEquals(listOf("b1", "f2"), location().let { listOf(it?.defaultBuilding, it?.defaultFloor) })
    }

    @Test
    fun delegateAddedFromSearchThenRemoved() {
        val view = open(DelegateBookingFragment.instance()).requireView()
        val list = view.findViewById<RecyclerView>(R.id.delegate_recycler)
        // The search text pri finds exactly one match.
        view.findViewById<EditText>(R.id.search_input).setText("pri")
        backend.await(60) { (0 until list.childCount).any { "Priya Patel" in texts(list.getChildAt(it)) } }
        assertEquals(1, list.adapter!!.itemCount)
        row(list, "Priya Patel").findViewById<TextView>(R.id.spaces2_delegate_attendee_btn).apply { assertEquals("+ Add", text.toString()) }.performClick()
        // After the add, the server's delegates are just u3 and the search field has been cleared.
        backend.await(60) { delegates() == listOf("u3") && view.findViewById<EditText>(R.id.search_input).text.isEmpty() }
        assertEquals(listOf("u3"), delegates())
        // The list then holds one row, the new delegate, whose button now reads Remove.
        backend.await(60) { list.childCount == 1 }
        val remove = row(list, "Priya Patel").findViewById<TextView>(R.id.spaces2_delegate_attendee_btn)
        assertEquals(view.context.getString(R.string.Remove), remove.text.toString())
        remove.performClick()
        backend.await(60) { delegates().isEmpty() }
        assertEquals(emptyList<String>(), delegates())
    }

    /**
     * Ids of the current delegate users, or an empty list when the call gives null.
     */
    private fun delegates() = runBlocking { Spaces2Api.delegateApi.getDelegateUsers().orEmpty().map { it.id } }

    /**
     * The cast fails the test if the call returns anything other than Success.
     */
    private fun location() = runBlocking { (Spaces2Api.getUserDefaultLocation() as ResultWrapper.Success).value?.data }
}
