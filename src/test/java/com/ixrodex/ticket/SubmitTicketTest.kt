/*
 * Drives the ticket form hosted by SubmitTicketMainFragment, directly and through the SimpleRouter
 * kiosk route, and reads each filed ticket back as JSON from the backend's /m/collected endpoint.
 * The private helpers build on each other: views walks the whole view tree, dropDown finds the
 * shown AutoCompleteTextView, choose touches a field by its label and fires the dropdown's
 * item-click listener, and submitAndGetTicket fills the description, presses submit and waits for
 * a collected ticket. Tests cover required-field errors, category sub-lists, the kiosk tech-cafe
 * location, activity recreation and removing an attached photo.
 */
package com.ixrodex.ticket

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.ticket.binder.STSubTextAreaVo
import com.ixrodex.ticket.gson.STOptSubData
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.widget.recycleView.ExpandAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SubmitTicketTest {
    @get:Rule val backend = BackendRule()

    /**
     * A lazy depth-first walk, parent before children, so callers stop at the first match without
     * visiting the rest.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Only a shown dropdown counts; null means no dropdown is open.
     */
    private fun dropDown(a: Activity) = views(a.window.decorView).firstOrNull { it is AutoCompleteTextView && it.isShown } as AutoCompleteTextView?

    private fun choose(a: Activity, label: String, option: String) {
        assertTrue(backend.touch(a.window.decorView, label))
        val list = dropDown(a)!!
        // Calls the listener directly with the index of the adapter row whose STOptSubData name
        // equals option, passing null for parent and view; first throws if no row matches.
        list.onItemClickListener.onItemClick(null, null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as STOptSubData).name == option }, 0)
        // Waits until the chosen name appears as a whole line of the screen text.
        backend.pass { option in backend.screen(a).lines() }
    }

    private fun submitAndGetTicket(a: Activity): JsonObject {
        a.findViewById<EditText>(R.id.st_textarea).setText("No signal on floor 2")
        a.findViewById<View>(R.id.st_btn_submit).performClick()
        // Parsed again on each call, so the wait below sees tickets as they arrive; trimEnd avoids
        // a double slash when the URL ends with one.
        fun tickets() = JsonParser.parseString(java.net.URL(backend.backend.url().trimEnd('/') + "/m/collected").readText())
            .asJsonObject.getAsJsonArray("tickets")
        backend.await(60) { tickets().size() > 0 }
        // single throws if the form filed more than one ticket.
        return tickets().single().asJsonObject
    }

    @Test
    fun formRendersAndEmptyRequiredFieldShowsError() {
        val a = backend.host(SubmitTicketMainFragment.newInstance()) { "Security" in it }
        val root = a.window.decorView
        // Each label doubles as the failure message, so a miss names the label.
        listOf("Where", "Location", "What", "IT", "This is urgent", "Details").forEach { assertTrue(it, it in backend.screen(a)) }
        root.findViewById<View>(R.id.st_btn_submit).performClick()
        backend.pass { root.findViewById<TextView>(R.id.st_error_info).isShown }
        // Matched against whole lines, so the error has to be its own line of text.
        assertTrue(backend.screen(a), "Please fill in all required fields." in backend.screen(a).lines())
    }

    @Test
    fun categoryLoadsItsSubListAndTheTicketIsSubmitted() {
        val a = backend.host(SubmitTicketMainFragment.newInstance()) { "Security" in it }
        assertTrue(backend.touch(a.window.decorView, "IT"))
        backend.pass { "IT issue" in backend.screen(a).lines() }
        assertTrue(backend.screen(a), "IT issue" in backend.screen(a).lines())
        choose(a, "IT issue", "Wi-Fi")
        choose(a, "Location", "Harbor Campus")
        val t = submitAndGetTicket(a)
        // The ticket carries ids, not labels: the IT category is sent as it, Wi-Fi as wifi and the
        // Harbor Campus location as m2.
        assertEquals(listOf("it", "wifi", "m2", "No signal on floor 2"),
            listOf("category", "subcategory", "location", "description").map { t.get(it)?.asString })
    }

    @Test
    fun kioskFormKeepsItsTechCafeAndFilesTheTicketForThePickedPerson() {
        val a = backend.host(BasicFragment())
        // Opens the form as a kiosk would, with tech cafe tc-m1, picked user u3 and isKioskMode
        // set.
        SimpleRouter.P_SUBMIT_TICKET2.start(a, 0, bundleOf("id" to "tc-m1", "type" to "techCafe", "userId" to "u3", "isKioskMode" to true))
        backend.pass(60) { "Security" in backend.screen(a) }
        assertTrue(backend.screen(a), "North Campus Tech Cafe" in backend.screen(a).lines())
        assertTrue(backend.touch(a.window.decorView, "North Campus Tech Cafe"))
        // Touching the fixed tech-cafe location opens no dropdown.
        assertNull(dropDown(a))
        assertTrue(backend.touch(a.window.decorView, "IT"))
        backend.pass { "IT issue" in backend.screen(a).lines() }
        // Reset clears the chosen category, yet the tech-cafe location is still shown afterwards.
        a.findViewById<View>(R.id.st_btn_reset).performClick()
        backend.pass { "IT issue" !in backend.screen(a).lines() }
        assertTrue(backend.screen(a), "North Campus Tech Cafe" in backend.screen(a).lines())
        assertTrue(backend.touch(a.window.decorView, "Facilities"))
        backend.pass { "Issue" in backend.screen(a).lines() }
        choose(a, "Location", "North Campus")
        val t = submitAndGetTicket(a)
        // tc-m1 is sent both as techCafe and as id, and userId is the picked u3.
        assertEquals(listOf("tc-m1", "tc-m1", "u3", "facilities"), listOf("techCafe", "id", "userId", "category").map { t.get(it)?.asString })
    }

    @Test
    fun eachRequiredFieldAloneBlocksTheSubmit() {
        val a = backend.host(SubmitTicketMainFragment.newInstance()) { "Security" in it }
        // Filters on isAttachedToWindow, so a view with the same id that is not attached is
        // skipped.
        fun error() = views(a.window.decorView).first { it.id == R.id.st_error_info && it.isAttachedToWindow }
        fun blocked(description: String): Boolean {
            a.findViewById<EditText>(R.id.st_textarea).setText(description)
            // The error is hidden first, so each call judges only its own submit.
            error().visibility = View.GONE
            views(a.window.decorView).first { it.id == R.id.st_btn_submit && it.isAttachedToWindow }.performClick()
            backend.pass { error().isShown }
            // Returns whether the error shows once pass has returned; if it never appeared the
            // result is false.
            return error().isShown
        }
        // Three cases follow, each missing one field: a location but no category, then a category
        // with an empty description, then after reset clears the location, a category and
        // description without a location.
        choose(a, "Location", "North Campus")
        assertTrue("no category", blocked("Broken chair"))
        assertTrue(backend.touch(a.window.decorView, "Facilities"))
        backend.pass { "Issue" in backend.screen(a).lines() }
        assertTrue("no description", blocked(""))
        a.findViewById<View>(R.id.st_btn_reset).performClick()
        backend.pass { "North Campus" !in backend.screen(a).lines() }
        assertTrue(backend.touch(a.window.decorView, "Facilities"))
        backend.pass { "Issue" in backend.screen(a).lines() }
        assertTrue("no location", blocked("Broken chair"))
        // None of the three submits got through: the backend collected no ticket.
        assertEquals(0, JsonParser.parseString(java.net.URL(backend.backend.url().trimEnd('/') + "/m/collected").readText())
            .asJsonObject.getAsJsonArray("tickets").size())
    }

    @Test
    fun aTicketIsStillFiledAfterTheScreenTurns() {
        // The controller is kept so recreate can rebuild the activity with its fragment; the form
        // is then filled only on the new instance.
        val turning = Robolectric.buildActivity(BasicActivity::class.java).setup()
        turning.get().loadRootFragment(android.R.id.content, SubmitTicketMainFragment.newInstance())
        backend.pass { "Security" in backend.screen(turning.get()) }
        // get after recreate returns the new activity, which is used for the rest of the test.
        val a = turning.recreate().get()
        backend.pass { "Security" in backend.screen(a) }
        assertTrue(backend.touch(a.window.decorView, "IT"))
        backend.pass { "IT issue" in backend.screen(a).lines() }
        choose(a, "IT issue", "Wi-Fi")
        choose(a, "Location", "Harbor Campus")
        assertEquals("wifi", submitAndGetTicket(a).get("subcategory")?.asString)
    }

    @Test
    fun aRemovedPhotoStaysGoneWhenItsRowIsBoundAgain() {
        val a = backend.host(SubmitTicketMainFragment.newInstance()) { "Security" in it }
        // The form's adapter is an ExpandAdapter; the text-area row is the one whose raw item is
        // an STSubTextAreaVo.
        val form = a.findViewById<RecyclerView>(R.id.st_container_list).adapter as ExpandAdapter
        val row = form.displayList.indexOfFirst { it.raw is STSubTextAreaVo }
        val vo = form.displayList[row].raw as STSubTextAreaVo
        // Puts two photos straight into the row's data, each file paired with an 8 by 8 bitmap so
        // both lists stay the same length.
        repeat(2) { vo.imageDataList.add(File("photo$it.jpg")); vo.bitmapList.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) }
        form.notifyItemChanged(row)
        backend.pass { a.findViewById<RecyclerView>(R.id.st_seleted_image_list).childCount == 2 }
        // Clicking the first thumbnail removes it; binding the row again afterwards must not bring
        // it back.
        a.findViewById<RecyclerView>(R.id.st_seleted_image_list).getChildAt(0).findViewById<View>(R.id.st_imageview).performClick()
        form.notifyItemChanged(row)
        // Waits with a condition that never holds before the counts are read.
        backend.pass(1) { false }
        // One photo is left, read both from the counter text and from the thumbnail adapter's
        // itemCount.
        assertEquals("(1/3)", a.findViewById<TextView>(R.id.tv_camera).text.toString())
        assertEquals(1, a.findViewById<RecyclerView>(R.id.st_seleted_image_list).adapter!!.itemCount)
    }
}
