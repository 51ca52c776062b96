package com.ixrodex.spaces.book.cafe

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampusSelectionFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun regionsListedAndCampusPickable() {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        SimpleRouter.P_TECH_CAFE_CAMPUS_SELECTION.start(activity)
        backend.await { (activity.topFragment as? CampusSelectionFragment)?.view?.findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)?.childCount ?: 0 > 0 }
        val page = activity.topFragment as CampusSelectionFragment
        val list = page.requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)
        assertEquals(listOf("Americas:", "Harbor Campus", "North Campus", "EMEA:", "London Office"), texts(list).filter { it.isNotBlank() })

        val london = (0 until list.childCount).map { list.getChildAt(it) }.first { "London Office" in texts(it) }
        london.performClick()
        assertEquals(true, london.findViewById<CheckBox>(R.id.selection_checkbox).isChecked)
    }
}
