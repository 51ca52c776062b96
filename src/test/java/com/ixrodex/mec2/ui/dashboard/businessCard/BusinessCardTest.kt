/*
 * Tests of the digital business card pages: field validation on the create page, the saved card
 * with name, pronouns and QR code, and editing followed by backing out. All tests share a lazily
 * opened shell. createPage opens the create page, either through the router or through a given
 * action, and waits until the first-name field is prefilled with "Jamie". Saving goes through
 * clickText on the page's title bar, so the save label must sit under a clickable view.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.mec2.allFragments
import com.ixrodex.mec2.clickText
import com.ixrodex.mec2.fragment
import com.ixrodex.mec2.openShell
import com.ixrodex.mec2.ui.dashboard.DashboardHomeFragment
import com.ixrodex.redirect.SimpleRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusinessCardTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * JUnit creates a new instance for each test, so each test opens its own shell on first use.
     */
    private val shell by lazy { backend.openShell() }

    /**
     * By default the page is opened through the router; the edit test passes a click on the card's
     * edit button instead.
     */
    private fun createPage(open: () -> Unit = { SimpleRouter.P_CREATE_DIGITAL_BUSINESS_CARD.start(shell) }): View {
        open()
        // The prefilled first name shows the form has finished loading before any field is
        // changed.
        backend.await { shell.fragment<CreateDigitalBusinessCardFragment>()?.view
            ?.findViewById<EditText>(R.id.mec2_dbcard_fname)?.text?.toString() == "Jamie" }
        return shell.fragment<CreateDigitalBusinessCardFragment>()!!.requireView()
    }

    @Test
    fun fieldChecksBlockSaving() {
        val page = createPage()
        // The error view's visibility is read straight after setText, so validation must run
        // synchronously on the text change.
        fun error(input: Int, error: Int, text: String): Int {
            page.findViewById<EditText>(input).setText(text)
            return page.findViewById<View>(error).visibility
        }
        assertEquals(View.VISIBLE, error(R.id.mec2_dbcard_fname, R.id.mec2_dbcard_fname_error, ""))
        assertEquals(View.GONE, error(R.id.mec2_dbcard_fname, R.id.mec2_dbcard_fname_error, "Jamie"))
        assertEquals(View.VISIBLE, error(R.id.mec2_dbcard_lname, R.id.mec2_dbcard_lname_error, ""))
        error(R.id.mec2_dbcard_lname, R.id.mec2_dbcard_lname_error, "Chen")
        // "12-34" is rejected and a full international number is accepted. An empty mobile number
        // shows no error.
        assertEquals(View.VISIBLE, error(R.id.mec2_dbcard_phone_mobile_et, R.id.mec2_dbcard_phone_mobile_error, "12-34"))
        assertEquals(View.GONE, error(R.id.mec2_dbcard_phone_mobile_et, R.id.mec2_dbcard_phone_mobile_error, "+1 415 555 0102"))
        assertEquals(View.GONE, error(R.id.mec2_dbcard_phone_mobile_et, R.id.mec2_dbcard_phone_mobile_error, ""))
        assertEquals(View.VISIBLE, error(R.id.mec2_dbcard_email, R.id.mec2_dbcard_email_error, "jamie@"))
        assertEquals(View.GONE, error(R.id.mec2_dbcard_email, R.id.mec2_dbcard_email_error, "jamie.chen@campus.example"))
        // With the first name emptied again, pressing save must not open the card page.
        page.findViewById<EditText>(R.id.mec2_dbcard_fname).setText("")
        page.findViewById<View>(R.id.mec2_dbcard_title_bar).clickText(shell.getString(R.string.mec2_dbcard_save))
        // This short wait is expected to time out. The assertion after it checks that no card page
        // appeared.
        backend.await(2) { shell.fragment<DigitalBusinessCardFragment>() != null }
        assertTrue(shell.fragment<DigitalBusinessCardFragment>() == null)
    }

    @Test
    fun savedCardShowsNameAndQrCode() {
        val page = createPage()
        page.findViewById<EditText>(R.id.mec2_dbcard_pronounce).setText("they/them")
        // clickText returns true only if a clickable view holding the save label was found and
        // clicked.
        assertTrue(page.findViewById<View>(R.id.mec2_dbcard_title_bar).clickText(shell.getString(R.string.mec2_dbcard_save)))
        backend.await { shell.fragment<DigitalBusinessCardFragment>()?.view != null }
        val card = shell.fragment<DigitalBusinessCardFragment>()!!.requireView()
        assertEquals("Jamie Chen", card.findViewById<TextView>(R.id.mec2_view_dbcard_name).text.toString())
        assertEquals("they/them", card.findViewById<TextView>(R.id.mec2_view_dbcard_pronounce).text.toString())
        // The cast fails if the QR view holds any drawable other than a bitmap.
        assertNotNull((card.findViewById<ImageView>(R.id.mec2_view_dbcard_qrcode).drawable as BitmapDrawable).bitmap)
        // The saved card must also have been written to shared preferences, where the first name
        // can be read back.
        assertEquals("Jamie", DigitalBusinessCardSharedPref.readDigitalBusinessCard(shell)!!.firstName)
    }

    @Test
    fun editedCardShowsOnceAndBackReturnsToTheHomeWithItsBar() {
        // cards() searches nested fragment managers and counts only visible card fragments.
        fun cards() = allFragments(shell.supportFragmentManager).filter { it is DigitalBusinessCardFragment && it.isVisible }
        fun save(page: View) {
            val bar = page.findViewById<View>(R.id.mec2_dbcard_title_bar)
            // The bar must have an on-screen area before it is tapped, so save is reachable as a
            // user would see it.
            assertTrue(bar.getGlobalVisibleRect(Rect()))
            assertTrue(bar.clickText(shell.getString(R.string.mec2_dbcard_save)))
            backend.await { shell.fragment<CreateDigitalBusinessCardFragment>() == null }
        }
        save(createPage())
        // The second create page is opened from the edit button of the single visible card.
        // single() fails if there are none or several.
        save(createPage { cards().single().requireView().findViewById<View>(R.id.mec2_view_dbcard_edit).performClick() })
        // After saving the edit, exactly one card may be visible.
        assertEquals(1, cards().size)
        val stack = shell.supportFragmentManager
        // Each pass waits for the back stack to shrink before pressing back again. For example,
        // three entries take two presses, leaving one.
        while (stack.backStackEntryCount > 1) {
            val pages = stack.backStackEntryCount
            shell.onBackPressed()
            backend.await { stack.backStackEntryCount < pages }
        }
        // The shell's title bar must be shown again on the home page after backing out.
        backend.pass { shell.findViewById<View>(R.id.title_bar).isShown }
        assertTrue(shell.fragment<DashboardHomeFragment>()!!.isSupportVisible)
        assertTrue(shell.findViewById<View>(R.id.title_bar).isShown)
    }
}
