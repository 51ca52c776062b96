/*
 * Opens CompeletProfileActivity, moves to its second step with btn_next, enters a job title and
 * submits. The activity finishing marks the save as done, after which the backend's m/profile
 * record must hold the new title.
 */
package com.v6.ui.firstLogin

import android.widget.EditText
import com.cyrozo.ixrodex.R
import com.ixrodex.BackendRule
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompleteProfileTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun stepTwoSubmitUpdatesTitle() {
        val activity = Robolectric.buildActivity(CompeletProfileActivity::class.java).setup().get()
        // Idles the main looper so the first step is ready before the click.
        OldApp.idle()
        activity.findViewById<android.view.View>(R.id.btn_next).performClick()
        OldApp.idle()
        activity.findViewById<EditText>(R.id.edt_job).setText("Engineering Lead")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        backend.await(60) { activity.isFinishing }
        // Reads the stored profile from the backend, not from the screen, so the title must have
        // been sent.
        assertEquals("Engineering Lead", OldApp.get(backend.backend, "m/profile").asJsonObject["title"].asString)
    }
}
