/*
 * Exercises the spaces2 booking page end to end against the backend: desks, rooms and virtual
 * meetings, attendees, delegates, date limits and refusals. Every test runs on North Campus, set
 * before it. open builds a ResourceBookDecorator for a whole-hour range some days ahead in the
 * campus zone and loads the page as the root fragment of a fresh MRMapActivity. Results are read
 * from dialogs still showing, from the fragment's fields, or from the user's reservations fetched
 * over a window from yesterday to five days ahead.
 */
package com.ixrodex.spaces2.book

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.spaces2.campusZone
import com.ixrodex.spaces2.onNorthCampus
import com.ixrodex.map.MRMapActivity
import com.ixrodex.spaces2.sources.api.ReservationsApi
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.utils.GlobalHelper
import com.melvetix.widget.picker.date.DateAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class BookFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun meeting() = onNorthCampus()

    private fun open(id: String, type: String, day: Long, from: Int, to: Int): BookFragment {
        // Day offsets count from today in the campus zone, and minutes are cleared so that from
        // and to give whole hours. When to is below from, as in one test, the end falls before the
        // start.
        val d = ZonedDateTime.now(campusZone).plusDays(day).withMinute(0).withSecond(0).withNano(0)
        // The same id fills id, resourceId and name, so assertions can match saved reservations by
        // it.
        val res = ResourceEntity().apply { this.id = id; resourceId = id; this.type = type; name = id }
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        // The decorator and the meeting id are all the page is given; loadRootFragment puts it
        // straight into the activity's content view without routing.
        val fragment = BookFragment.instance(ResourceBookDecorator(d.withHour(from), d.withHour(to), res), "m1")
        activity.loadRootFragment(android.R.id.content, fragment)
        backend.await(60) { fragment.view != null }
        return fragment
    }

    /**
     * Submits through the page's own button, so the page's own checks run before any request.
     */
    private fun submit(f: BookFragment) = f.requireView().findViewById<View>(R.id.spaces2_book_submit).performClick()

    /**
     * Only dialogs that are still showing count, so messages from dismissed dialogs can't satisfy
     * a later check.
     */
    private fun shown(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /**
     * forOthers is passed through as the second argument; the delegate test passes "1" to find the
     * booking made for a colleague. Times are epoch seconds, from one day back to five days ahead.
     */
    private fun mine(forOthers: String? = null): List<ReservationEntity> = runBlocking {
        val now = System.currentTimeMillis() / 1000
        (ReservationsApi().getReservations("all", forOthers, "${now - 86400}", "${now + 5 * 86400}") as ResultWrapper.Success).value!!.data!!
    }

    @Test
    fun bookDeskShowsSuccessAndSavesReservation() {
        val f = open("f1-d3", "desk", 2, 9, 10)
        submit(f)
        // Success is detected by the success dialog's description view being present, not by its
        // text.
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_success_desc) != null }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.spaces2_book_success_desc) != null)
        assertTrue(mine().any { r -> r.resources?.any { it.id == "f1-d3" } == true })
    }

    @Test
    fun virtualMeetingBookedAsOnlineMeeting() {
        val day = ZonedDateTime.now(campusZone).plusDays(2).toLocalDate().toString()
        // No resource is given: the page books a virtual meeting from dates, times and type alone,
        // two days ahead from 11:00 to 12:00.
        val form = ResourceBookDecorator().apply { startDate = day; endDate = day; startTime = "11:00:00"; endTime = "12:00:00"; type = "virtual_meetings" }
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        val f = BookFragment.instance(form, "m1")
        activity.loadRootFragment(android.R.id.content, f)
        // Waits until the page has set teams as its online meeting kind before checking the screen
        // and submitting.
        backend.await(60) { f.onlineMeeting == "teams" }
        // The test expects a virtual meeting page to show no Features section; the screen text
        // serves as the failure message.
        assertTrue(backend.screen(activity), "Features" !in backend.screen(activity))
        submit(f)
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_success_desc) != null }
        // single requires exactly one virtual meeting among the user's reservations in the window.
        val booked = mine().single { it.type == "virtual_meetings" }
        // the app reads the answer's times back as the campus time it booked
        assertEquals(listOf("teams", "${day}T11:00", campusZone, ""), listOf(booked.virtualType, booked.startDateTime?.toLocalDateTime().toString(), booked.startDateTime?.zone, booked.location))
    }

    @Test
    fun roomWithoutTitleAsksForIt() {
        val f = open("f1-r1", "room", 2, 9, 10)
        val title = f.requireView().findViewById<TextView>(R.id.spaces2_book_meeting_title)
        // The room title starts prefilled; the clear button then empties it so that the
        // missing-title check can fire.
        backend.await(60) { title.text.isNotEmpty() }
        f.requireView().findViewById<View>(R.id.spaces2_book_meeting_title_clear).performClick()
        submit(f)
        backend.await(60) { shown().contains("Please enter a Title") }
        assertTrue(shown().toString(), shown().contains("Please enter a Title"))
        // No untitled reservation of this room may have reached the server.
        assertTrue(mine().none { r -> r.resources?.any { it.id == "f1-r1" } == true && r.title.isNullOrEmpty() })
    }

    @Test
    fun overlappingDeskStopsThenProceedReplacesOldBooking() {
        // Offset 0 books today from 09:00 to 10:00. The test expects a clash with an existing desk
        // booking, shown as a stop dialog with a visible proceed button.
        val f = open("f1-d4", "desk", 0, 9, 10)
        submit(f)
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_stop_proceed)?.visibility == View.VISIBLE }
        val stop = ShadowDialog.getLatestDialog()
        stop.findViewById<View>(R.id.spaces2_book_stop_proceed).performClick()
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_success_desc) != null }
        val desks = mine().filter { it.type == "desk" }.flatMap { r -> r.resources.orEmpty().map { it.id } }
        // Proceeding is expected to replace the clashing f1-d2 booking, not to add the new one
        // beside it.
        assertTrue(desks.toString(), "f1-d4" in desks && "f1-d2" !in desks)
    }

    /** Opens the page's date picker and touches the day [day], paging on from the month of [from]. */
    private fun pickDay(f: BookFragment, from: ZonedDateTime, day: ZonedDateTime): Dialog {
        // The date field opens the calendar dialog; the dialog counts as ready once its confirm
        // button exists.
        f.requireView().findViewById<View>(R.id.spaces2_book_date_layout).performClick()
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_timer_date_confirm) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // One forward tap per calendar month between the two dates, counted by YearMonth. Going
        // from the 31st of one month to the 1st of the next takes one tap, while 30 days inside
        // one month take none.
        repeat(ChronoUnit.MONTHS.between(YearMonth.from(from), YearMonth.from(day)).toInt()) {
            dialog.findViewById<View>(R.id.spaces2_timer_month_forward).performClick()
            backend.pass(1) { false } // the arrow takes one tap per 500 ms
        }
        val grid = dialog.findViewById<RecyclerView>(R.id.spaces2_timer_date_picker_container)
        // Only laid-out children are searched, so the target day must be visible in the current
        // month's grid; first throws otherwise.
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { (grid.adapter as DateAdapter).getDateAtIndex(grid.getChildAdapterPosition(it)).toLocalDate() == day.toLocalDate() }
        // The day is chosen by touch on the drag container over the grid: a down and an up event
        // at the cell's centre act as the tap. MotionEvent.obtain gets zero down and event times
        // and no meta state.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            dialog.findViewById<View>(R.id.spaces2_timer_date_picker_drag_container)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.x + cell.width / 2f, cell.y + cell.height / 2f, 0))
        // Returned unconfirmed, so callers can either confirm the pick or only inspect the
        // messages.
        return dialog
    }

    @Test
    fun changingTheDateUpdatesDecoratorAndLabel() {
        // Opens a room for tomorrow from 09:00 to 10:00, then picks the day after; paging starts
        // from tomorrow's month.
        val f = open("f1-r2", "room", 1, 9, 10)
        val next = ZonedDateTime.now(campusZone).plusDays(2)
        pickDay(f, next.minusDays(1), next).findViewById<View>(R.id.spaces2_timer_date_confirm).performClick()
        backend.await(60) { f.decorators.first().startDate == next.toLocalDate().toString() }
        val d = f.decorators.first()
        // Only the date moves: the start and end days both change, while the times stay 09:00:00
        // and 10:00:00.
        assertEquals(listOf(next.toLocalDate().toString(), "09:00:00", next.toLocalDate().toString(), "10:00:00"), listOf(d.startDate, d.startTime, d.endDate, d.endTime))
        val label = f.requireView().findViewById<TextView>(R.id.spaces2_book_date).text.toString()
        // The label only has to contain the day of the month, whatever its format.
        assertTrue(label, label.contains("${next.dayOfMonth}"))
    }

    @Test
    fun roomBookedWithInvitedAttendee() {
        val f = open("f2-r1", "room", 4, 9, 10)
        val view = f.requireView()
        // Both the prefilled title and the book-for control must be ready before the attendee
        // popup is opened.
        backend.await(60) { view.findViewById<TextView>(R.id.spaces2_book_meeting_title).text.isNotEmpty() && view.findViewById<View>(R.id.spaces2_book_book_for).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.spaces2_book_book_for).performClick()
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_people_popup_input) != null }
        val popup = ShadowDialog.getLatestDialog()
        val input = popup.findViewById<android.widget.EditText>(R.id.spaces2_book_people_popup_input)
        input.setText("pri")
        // Sends the keyboard's search action after setText; this is what runs the people search in
        // this test.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val list = popup.findViewById<RecyclerView>(R.id.spaces2_book_people_popup_container)
        backend.await(60) { (0 until list.childCount).any { "Priya Patel" in texts(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Priya Patel" in texts(it) }.performClick()
        popup.findViewById<View>(R.id.spaces2_book_people_popup_done).performClick()
        // Done hands the picked person to the fragment's selectedAttendees.
        backend.await(60) { f.selectedAttendees.isNotEmpty() }
        assertEquals(listOf("Priya Patel"), f.selectedAttendees.map { it.name })
        submit(f)
        backend.await(60) { mine().any { r -> r.resources?.any { it.id == "f2-r1" } == true } }
        val booked = mine().first { r -> r.resources?.any { it.id == "f2-r1" } == true }
        // The invited attendee is expected to be saved by id, as u3.
        assertEquals(listOf("u3"), booked.attendees?.map { it?.attendeeId })
    }

    @Test
    fun deskBookedForColleagueBelongsToThem() {
        // The book-for popup lists only the people whom the signed-in user may book for.
        GlobalHelper.user = UserApi().login("priya.patel@campus.example", "Campus#2026").blockingGet() // Alex's delegate
        val f = open("f1-d1", "desk", 3, 9, 17)
        val view = f.requireView()
        backend.await(60) { view.findViewById<View>(R.id.spaces2_book_book_for).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.spaces2_book_book_for).performClick()
        // Finds the colleague's row in the delegate popup list, or returns null while the list is
        // still loading.
        fun alex() = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.spaces2_delegate_book_for_popup_container)
            ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { "Alex Morgan" in texts(it) } }
        backend.await(60) { alex() != null }
        alex()!!.performClick()
        // The test expects choosing the row to set both the fragment's delegateEntity and the
        // book-for label.
        backend.await(60) { f.delegateEntity != null }
        assertEquals("Alex Morgan", view.findViewById<TextView>(R.id.spaces2_book_book_for_value).text.toString())
        submit(f)
        backend.await(60) { mine("1").isNotEmpty() }
        // Exactly one booking is expected in the for-others list, organised by u1 on desk f1-d1.
        val booked = mine("1").single()
        assertEquals(listOf("u1", "f1-d1"), listOf(booked.organizer?.attendeeId, booked.resources?.first()?.id))
    }

    @Test
    fun bookingTimeRangesAreEnforced() {
        // a day past the room's 30-day advance limit can't be picked
        val tomorrow = ZonedDateTime.now(campusZone).plusDays(1)
        val room = open("f1-r2", "room", 1, 9, 10)
        pickDay(room, tomorrow, tomorrow.plusDays(30))
        val limit = "You can book a Meeting room up to 30 days ahead, for up to 1 day(s) at a time (at most 8 hours a day)"
        backend.await(60) { shown().contains(limit) }
        assertTrue(shown().toString(), shown().contains(limit))
        // The pick is never confirmed and is refused anyway, so the decorator keeps tomorrow as
        // its start.
        assertEquals("${tomorrow.toLocalDate()}", room.decorators.first().startDate)

        // an end before the start is refused
        val desk = open("f1-d6", "desk", 2, 10, 9)
        // With from 10 and to 9 the end falls an hour before the start; submitting must show the
        // error and save nothing.
        submit(desk)
        backend.await(60) { shown().contains("The end must be after the start.") }
        assertTrue(shown().toString(), shown().contains("The end must be after the start."))
        assertTrue(mine().none { r -> r.resources?.any { it.id == "f1-d6" } == true })
    }

    @Test
    fun refusalWithoutClashShowsServerMessageAndOnlyGoBack() {
        val f = open("f1-d5", "desk", 2, 9, 10)
        // Setting delegateEntity directly skips the popup; the request then books for that id
        // alone.
        f.delegateEntity = DelegateUserEntity(id = "u1") // Jamie is not Alex's delegate: the server refuses, naming no booking
        submit(f)
        // The refusal arrives in the same stop dialog that a clash produces.
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_stop_desc) != null }
        val stop = ShadowDialog.getLatestDialog()
        // the server's own message wins over the page's text; with no booking to replace, only going back is offered
        assertEquals(listOf("You may not book for this person.", View.GONE, "Go Back"), listOf(stop.findViewById<TextView>(R.id.spaces2_book_stop_desc).text.toString(),
            stop.findViewById<View>(R.id.spaces2_book_stop_proceed).visibility, stop.findViewById<TextView>(R.id.spaces2_book_stop_back).text.toString()))
    }
}
