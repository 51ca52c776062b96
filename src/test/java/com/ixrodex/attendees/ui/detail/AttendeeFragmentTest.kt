/*
 * Opens the attendee detail screen for one user inside a map activity. It checks the shown name
 * and title, and that tapping the favourites row flips its label. open sets the current meeting
 * first, hosts the fragment as the root content and waits until the name field has text, so each
 * assertion runs after the person has loaded.
 */
package com.ixrodex.attendees.ui.detail

import android.view.View
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.utils.GlobalHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttendeeFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private fun open(): View {
        GlobalHelper.meeting = Meeting().apply { id = "m1" }
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        val fragment = AttendeeFragment.instance("u1", false)
        activity.loadRootFragment(android.R.id.content, fragment)
        backend.await { fragment.view?.findViewById<TextView>(R.id.attendee_name)?.text?.isNotEmpty() == true }
        return fragment.requireView()
    }

    @Test
    fun showsPersonAndTogglesFavourite() {
        val view = open()
        assertEquals("Alex Morgan", view.findViewById<TextView>(R.id.attendee_name).text.toString())
        assertEquals("Product Manager", view.findViewById<TextView>(R.id.attendee_title).text.toString())
        val desc = view.findViewById<TextView>(R.id.attendee_patch_favorites_desc)
        assertEquals("Add to Favorites", desc.text.toString())
        view.findViewById<View>(R.id.attendee_patch_favorites_layout).performClick()
        backend.await { desc.text == "Remove from Favorites" }
        // A second, freshly opened screen must show the new label too, so the favourite state has
        // to outlive the view that was tapped.
        assertEquals("Remove from Favorites", open().findViewById<TextView>(R.id.attendee_patch_favorites_desc).text.toString())
    }
}
