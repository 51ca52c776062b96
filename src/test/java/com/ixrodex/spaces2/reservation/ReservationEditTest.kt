/*
 * Checks the reservation edit page against the server: updating the title, keeping a midnight end
 * when the date picker is cancelled, rejecting an empty title, and cancelling a single booking or
 * a whole series. book creates a room reservation on f1-r2 two days ahead, and openEdit hosts its
 * detail page and starts the edit page from it. mine lists the server's reservations, so each
 * outcome is read back from the server rather than from the views.
 */
package com.ixrodex.spaces2.reservation

import android.view.View
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.spaces2.campusZone
import com.ixrodex.spaces2.onNorthCampus
import com.ixrodex.spaces2.reservation.detail.ReservationEditFragment
import com.ixrodex.spaces2.reservation.detail.ReservationFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.widget.QuestionDialog
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ReservationEditTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * An ISO date string two days ahead in the campus zone, used as the start date of every
     * booking.
     */
    private val day = LocalDate.now(campusZone).plusDays(2).toString()

    @Before
    fun meeting() = onNorthCampus()

    /**
     * Lists all types, from one day back to four days ahead in epoch seconds, so a booking two
     * days out is included.
     */
    private fun mine(): List<ReservationEntity> = runBlocking {
        val now = System.currentTimeMillis() / 1000
        (Spaces2Api.reservationsApi.getReservations("all", null, "${now - 86400}", "${now + 4 * 86400}") as ResultWrapper.Success).value!!.data!!
    }

    /**
     * endDate lets a booking run past midnight; the title Planning is what openEdit waits for.
     */
    private fun book(startTime: String = "10:00:00", endDate: String = day, endTime: String = "11:00:00"): ReservationEntity {
        Spaces2Api.reservationsApi.createReservationForMultipleRanges(JSONArray().put(JSONObject().apply {
            put("type", "room"); put("meetingId", "m1"); put("timezone", "America/Los_Angeles"); put("title", "Planning")
            put("startDate", day); put("startTime", startTime); put("endDate", endDate); put("endTime", endTime)
            put("resources", JSONArray().put("f1-r2"))
        }), "m1").blockingGet()
        // single fails unless exactly one reservation holds f1-r2.
        return mine().single { it.resources?.any { res -> res.id == "f1-r2" } == true }
    }

    private fun openEdit(r: ReservationEntity = book()): ReservationEditFragment {
        val edit = ReservationEditFragment.instance(r)
        val detail = ReservationFragment.instance(r)
        // The detail page is hosted first, and the edit page is started from it.
        backend.host(detail) { detail.view != null }
        detail.start(edit)
        // Waits until the edit page shows the fetched title.
        backend.pass { edit.view?.findViewById<TextView>(R.id.spaces2_reservation_edit_title)?.text?.toString() == "Planning" }
        return edit
    }

    /** Types [text] in the title field, scrolled to as a finger would, and touches Update. */
    private fun retitle(edit: ReservationEditFragment, text: String) {
        val title = edit.requireView().findViewById<TextView>(R.id.spaces2_reservation_edit_title)
        backend.scrollTouch(title)
        title.text = text
        assertTrue(backend.touch(edit.requireView(), "Update"))
    }

    @Test
    fun updateSendsNewTitle() {
        val edit = openEdit()
        retitle(edit, "Retro")
        backend.pass { mine().any { it.title == "Retro" } }
        val rows = mine().filter { it.resources?.any { res -> res.id == "f1-r2" } == true }
        // Exactly one row holds f1-r2 and it carries the new title, so the update changed the
        // booking rather than adding one.
        assertEquals(listOf("Retro"), rows.map { it.title })
    }

    @Test
    fun cancelledDatePickerKeepsMidnightEnd() {
        // The start of the day after day, in the campus zone.
        val midnight = LocalDate.parse(day).plusDays(1).atStartOfDay(campusZone)
        // Runs from 22:00 on day to 00:00 on the next date, so the booking ends at midnight.
        val edit = openEdit(book("22:00:00", midnight.toLocalDate().toString(), "00:00:00"))
        // the page binds again once the reservation is fetched; the picker is opened after that
        backend.await { edit.requireActivity().findViewById<View>(R.id.inf_common_view_loading)?.visibility != View.VISIBLE }
        // Lets the rebinding finish before the picker is opened.
        backend.pass(2) { false }
        edit.requireView().findViewById<View>(R.id.spaces2_reservation_edit_date_layout).performClick()
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_timer_date_cancel) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.spaces2_timer_date_cancel).performClick()
        retitle(edit, "Retro")
        backend.pass { mine().any { it.title == "Retro" } }
        val row = mine().single { it.resources?.any { res -> res.id == "f1-r2" } == true }
        // The title changed while the end instant stayed at midnight.
        assertEquals("Retro" to midnight.toInstant(), row.title to row.endDateTime?.toInstant())
    }

    @Test
    fun emptiedRequiredTitleShowsErrorAndKeepsPage() {
        val edit = openEdit()
        retitle(edit, "")
        backend.pass { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog must state the required-title error.
        assertTrue(backend.screenOf(ShadowDialog.getLatestDialog().window!!.decorView).contains("Title is required."))
        // The page stays open, and the server keeps the old title.
        assertTrue(edit.isAdded && !edit.isRemoving)
        assertEquals(listOf("Planning"), mine().filter { it.resources?.any { res -> res.id == "f1-r2" } == true }.map { it.title })
    }

    @Test
    fun cancelSingleBookingDeletesAndLeavesThePage() {
        val edit = openEdit()
        edit.requireView().findViewById<View>(R.id.spaces2_reservation_edit_cancel).performClick()
        // A QuestionDialog asks for confirmation before anything is deleted.
        backend.pass { ShadowDialog.getLatestDialog() is QuestionDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.spaces2_question_dialog_confirm).performClick()
        // Confirming deletes the booking and leaves the page; the page counts as gone once it is
        // removing or detached.
        backend.pass { edit.isRemoving || !edit.isAdded }
        assertTrue(mine().none { it.resources?.any { res -> res.id == "f1-r2" } == true })
        assertTrue(!edit.isAdded || edit.isRemoving)
    }

    @Test
    fun cancelAllFromDetailDeletesTheSeriesOnServer() {
        // Switches the current user to one whose reservations include series s1.
        GlobalHelper.user = UserApi().login("alex.morgan@campus.example", "Campus#2026").blockingGet() // desk 1.1 today and tomorrow: one series
        val detail = ReservationFragment.instance(mine().first { it.seriesId == "s1" })
        // The cancel button shows only once the page has loaded.
        backend.host(detail) { detail.view?.findViewById<View>(R.id.spaces2_reservation_cancel)?.visibility == View.VISIBLE }
        detail.requireView().findViewById<View>(R.id.spaces2_reservation_cancel).performClick()
        backend.pass { ShadowDialog.getLatestDialog() is CancelDialog }
        // btn2 is the choice this test expects to cancel the whole series.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.spaces2_reservation_cancel_dialog_btn2).performClick()
        // Every reservation of series s1 must be gone from the server.
        backend.pass { mine().none { it.seriesId == "s1" } }
        assertTrue(mine().none { it.seriesId == "s1" })
    }
}
