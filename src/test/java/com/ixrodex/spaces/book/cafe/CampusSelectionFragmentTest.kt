/*
 * Walks the tech café booking flow on an MRMapActivity, from choosing a campus to choosing
 * attendees. page returns the top fragment's root view, and rows lists the children of the shared
 * selection list layout, or an empty list when either is missing. Every wait can therefore poll
 * rows until the next page has loaded. Each Next press replaces the top fragment, and the last
 * page receives the chosen café and meeting as JSON strings in its arguments.
 */
package com.ixrodex.spaces.book.cafe

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import org.junit.Assert.assertEquals
import com.google.gson.Gson
import com.ixrodex.spaces.book.cafe.entity.Meeting
import com.ixrodex.spaces.book.cafe.entity.TechCafeWrapper
import unnamed.UserSelectionFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampusSelectionFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private fun page(activity: MRMapActivity): View? = (activity.topFragment as? androidx.fragment.app.Fragment)?.view

    private fun rows(activity: MRMapActivity): List<View> = page(activity)?.findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)
        ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()

    @Test
    fun campusThenCafePickedOpensAttendeePicker() {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        SimpleRouter.P_TECH_CAFE_CAMPUS_SELECTION.start(activity)
        backend.await(60) { activity.topFragment is CampusSelectionFragment && rows(activity).isNotEmpty() }
        // Region headers end with a colon and are rows of their own, each followed by its
        // campuses; blank texts are dropped before comparing.
        assertEquals(listOf("Americas:", "Harbor Campus", "North Campus", "EMEA:", "London Office"), rows(activity).flatMap { texts(it) }.filter { it.isNotBlank() })

        val london = rows(activity).first { "London Office" in texts(it) }
        london.performClick()
        // Tapping the row toggles its checkbox, and Next is pressed only after this selection.
        assertEquals(true, london.findViewById<CheckBox>(R.id.selection_checkbox).isChecked)
        page(activity)!!.findViewById<View>(R.id.tech_cafe_next_btn).performClick()
        // Three rows: the campus header and its two cafés.
        backend.await(60) { activity.topFragment is CafeSelectionFragment && rows(activity).size == 3 }
        assertEquals(listOf("London Office:", "London Office Tech Bar", "London Office Tech Cafe"), rows(activity).flatMap { texts(it) }.filter { it.isNotBlank() })

        rows(activity).first { "London Office Tech Bar" in texts(it) }.performClick()
        page(activity)!!.findViewById<View>(R.id.tech_cafe_next_btn).performClick()
        backend.await(60) { activity.topFragment is UserSelectionFragment }
        val args = (activity.topFragment as UserSelectionFragment).requireArguments()
        // Both arguments are Gson JSON strings, so they are parsed back before their ids are
        // compared.
        assertEquals(listOf("tc-m3b", "m3"), listOf(Gson().fromJson(args.getString("CAFE_DATA"), TechCafeWrapper::class.java).id, Gson().fromJson(args.getString("MEETING_DATA"), Meeting::class.java).id))
    }
}
