package com.ixrodex.ticket

import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SubmitTicketTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun formRendersAndEmptyRequiredFieldShowsError() {
        val a = backend.host(SubmitTicketMainFragment.newInstance()) { "Security" in it }
        val root = a.window.decorView
        listOf("Where", "Location", "What", "IT", "This is urgent", "Details").forEach { assertTrue(it, it in backend.screen(a)) }
        root.findViewById<android.view.View>(R.id.st_btn_submit).performClick()
        backend.pass { root.findViewById<TextView>(R.id.st_error_info).isShown }
        assertTrue(root.findViewById<TextView>(R.id.st_error_info).isShown)
    }
}
