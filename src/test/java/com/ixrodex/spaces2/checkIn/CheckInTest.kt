/*
 * Drives the desk check-in flow end to end under Robolectric, against the backend that BackendRule
 * provides for the account it is built with. deskStarted books a one-hour desk through
 * ReservationsApi so that it began a chosen number of seconds ago. reservation re-reads that
 * booking from the server, and openCheckIn routes to the check-in page on a new MRMapActivity and
 * returns the dialog the page shows. Each test first checks the state that CheckInState derives
 * from the server record, then checks what the dialog shows or does.
 */
package com.ixrodex.spaces2.checkIn

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.api.ReservationsApi
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    @get:Rule
    val backend = BackendRule("priya.patel@campus.example")

    /** A desk booked through the app's own API, starting [seconds] ago. */
    private fun deskStarted(seconds: Long): String {
        // Sets the current meeting to m1, in the same zone the start time is computed in, matching
        // the meetingId sent in the body.
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        // Truncating to seconds makes the start exactly what the HH:mm:ss fields can carry, so no
        // fraction of a second is lost when the time is formatted.
        val start = ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).truncatedTo(ChronoUnit.SECONDS).minusSeconds(seconds)
        // The end date is taken from end itself, so a booking that starts just before midnight
        // ends on the next date.
        val end = start.plusHours(1)
        val hms = DateTimeFormatter.ofPattern("HH:mm:ss")
        val body = JSONObject().put("startDate", "${start.toLocalDate()}").put("startTime", start.toLocalTime().format(hms))
            .put("endDate", "${end.toLocalDate()}").put("endTime", end.toLocalTime().format(hms)).put("timezone", "default")
            .put("type", "desk").put("meetingId", "m1").put("resources", JSONArray().put("f1-d6"))
        // blockingGet waits for the create call to finish; the id is then found by listing, as the
        // first desk reservation in the window.
        ReservationsApi().createReservationForMultipleRanges(JSONArray().put(body), "m1").blockingGet()
        return reservation(null).reservationId!!
    }

    /**
     * Lists desk reservations from one day before to one day after now, in epoch seconds; a null
     * id takes the first one. A non-Success result fails the cast, and an id that is not found
     * makes first throw.
     */
    private fun reservation(id: String?): ReservationEntity = runBlocking {
        val now = System.currentTimeMillis() / 1000
        (ReservationsApi().getReservations("desk", null, "${now - 86400}", "${now + 86400}") as ResultWrapper.Success)
            .value!!.data!!.first { id == null || it.reservationId == id }
    }

    private fun openCheckIn(id: String): Dialog {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        SimpleRouter.P_CHECK_IN.start(activity, bundle = Bundle().apply {
            putString("reservationId", id); putString("type", "desk"); putString("meetingId", "m1")
        })
        // the reservations page below may raise its own dialog (default location) after this one
        fun checkIn() = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.spaces_checkin_confirm) != null }
        // Polls until a dialog holding the confirm button is among the shown dialogs, then returns
        // the latest such dialog.
        backend.await(60) { checkIn() != null }
        return checkIn()!!
    }

    @Test
    fun checkInRouteShowsReminderAndConfirmChecksIn() {
        val id = deskStarted(450)
        // 450 seconds is 7.5 minutes into the booking; the expected reminder reports 8 minutes,
        // the same number the dialog text below must show.
        assertEquals(CheckInState.LocalReminder(true, 8, ReminderSequence.SECOND), CheckInState.fromReservationEntity(reservation(id), null))
        val dialog = openCheckIn(id)
        // The assertion message is the dialog's full text, so a mismatch prints what was shown.
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).contains("1.6 is released in 8 minutes unless you check in"))
        assertEquals(listOf("Cancel Reservation", "Check In"), listOf(R.id.spaces_checkin_cancel, R.id.spaces_checkin_confirm).map { dialog.findViewById<TextView>(it).text.toString() })
        dialog.findViewById<View>(R.id.spaces_checkin_confirm).performClick()
        // The check-in reaches the server asynchronously, so the record is re-read until checkIn
        // reports it done.
        backend.await(60) { reservation(id).checkIn?.isCheckedIn == true }
        assertEquals(true, reservation(id).checkIn?.isCheckedIn)
        // Once the desk is checked in, the derived state is Expired rather than a reminder.
        assertEquals(CheckInState.Expired, CheckInState.fromReservationEntity(reservation(id), null))
    }

    @Test
    fun deskNotCheckedInIsReleasedAfterFifteenMinutes() {
        val id = deskStarted(20 * 60)
        // Twenty minutes after the start with no check-in, the record already derives as
        // AutoReleased before the page opens.
        assertEquals(CheckInState.AutoReleased, CheckInState.fromReservationEntity(reservation(id), null))
        val dialog = openCheckIn(id)
        assertTrue(texts(dialog.window!!.decorView).contains("This reservation can no longer be checked in."))
        // The released dialog hides the confirm button entirely (GONE, not just disabled).
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.spaces_checkin_confirm).visibility)
    }
}
