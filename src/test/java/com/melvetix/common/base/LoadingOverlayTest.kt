/*
 * Checks BasicActivity's loading overlay. Entries are shown by key with the latest on top, and
 * closing one key shows the entry below it. A tap closes only an entry marked cancelable, and
 * closing without a key hides the overlay.
 */
package com.melvetix.common.base

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingOverlayTest {

    @Test
    fun overlayStacksItsEntriesAndOnlyCancelableOnesCloseOnTap() {
        val a = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        fun overlay() = a.findViewById<View>(R.id.inf_common_view_loading)
        // Returns the shown entry's text, or null while the overlay is hidden.
        fun shown() = if (overlay().visibility == View.VISIBLE) overlay().findViewById<TextView>(R.id.loading_desc).text.toString() else null

        a.showLoading("save", "Saving")
        a.showLoading("upload", "Uploading", cancelable = false)
        assertEquals("Uploading", shown())
        overlay().performClick()
        // The top entry was shown with cancelable false, so the tap leaves it in place.
        assertEquals("Uploading", shown())

        a.closeLoading("upload")
        assertEquals("Saving", shown())
        // The pause of just over half a second comes before the tap that is expected to close the
        // cancelable Saving entry.
        Thread.sleep(510)
        overlay().performClick()
        assertEquals(null, shown())

        a.showLoading("one", "One")
        a.showLoading("two", "Two")
        // With no key, closeLoading hides both remaining entries at once.
        a.closeLoading()
        assertEquals(null, shown())
    }
}
