/*
 * Tests how the tech café booking page handles free and busy time against the backend. Each test
 * first creates a room reservation for f1-r2 through ReservationsApi. It then opens the café page
 * for that resource with a two-hour timeslot and confirms tomorrow in the date picker. The page's
 * private mTimeslot list, read by reflection, holds the offered slots, and bookedTimes reads the
 * room's reservations back in the UTC times the backend returns.
 */
package com.ixrodex.spaces.book.cafe

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.sources.api.ReservationsApi
import com.ixrodex.utils.GlobalHelper
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class TechCafeFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Builds one room reservation range for f1-r2 in meeting m1 on the given day, from whole hour
     * from to whole hour to, with two-digit hours.
     */
    private fun room(day: ZonedDateTime, from: Int, to: Int) = JSONObject().put("startDate", "${day.toLocalDate()}")
        .put("startTime", "%02d:00:00".format(from)).put("endDate", "${day.toLocalDate()}").put("endTime", "%02d:00:00".format(to))
        .put("timezone", "default").put("type", "room").put("meetingId", "m1").put("resources", JSONArray().put("f1-r2"))

    private fun bookedTimes(): List<String> = runBlocking {
        // Epoch seconds; the window runs three days of 86400 seconds from now, so it covers
        // tomorrow.
        val now = System.currentTimeMillis() / 1000
        (ReservationsApi().getReservations("room", null, "$now", "${now + 3 * 86400}") as ResultWrapper.Success).value!!.data!!
            .filter { r -> r.resources?.any { it.id == "f1-r2" } == true }.map { "${it.startTime}-${it.endTime}" }
    }

    /**
     * Reflection reaches the page's private list of offered slots; each entry is a Pair whose
     * first value is the slot's start as a ZonedDateTime.
     */
    private val slots = TechCafeFragment::class.java.getDeclaredField("mTimeslot").apply { isAccessible = true }

    /** Sets the campus and gives its tomorrow with opening hours that exclude the current hour, so the café offers tomorrow. */
    private fun campusTomorrowAndOpenHour(): Pair<ZonedDateTime, Int> {
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        val now = ZonedDateTime.now(ZoneId.of("America/Los_Angeles"))
        // Three hours after now, wrapped past midnight, and moved to 1 when above 21, so open+2 is
        // at most 23. For example, now 10 gives 13, now 20 gives 23 and so 1, and now 23 gives 2.
        return now.plusDays(1) to ((now.hour + 3) % 24).let { if (it > 21) 1 else it }
    }

    /** Opens the café open from [open] for two hours and picks the day the date picker offers; waits for its free/busy. */
    private fun openCafeOnNextDay(open: Int): MRMapActivity {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        SimpleRouter.P_TECH_CAFE.start(activity, bundle = Bundle().apply {
            putString("name", "Tech Café"); putString("resourceIds", "f1-r2"); putString("timeslot", "$open-${open + 2}")
        })
        // The view must exist before its date field is tapped below.
        backend.await(60) { activity.topFragment is TechCafeFragment && (activity.topFragment as TechCafeFragment).view != null }
        (activity.topFragment as TechCafeFragment).requireView().findViewById<View>(R.id.spaces_book_tech_cafe_date).performClick()
        backend.await(60) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.wheel_date_picker_done) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wheel_date_picker_done).performClick()
        // Waits until the page offers slots for the picked day; both tests read or book from that
        // list.
        backend.await(60) { (slots.get(activity.topFragment) as List<*>).isNotEmpty() }
        return activity
    }

    @Test
    fun freeSlotAfterBusyTimeIsBooked() {
        val (tomorrow, open) = campusTomorrowAndOpenHour()
        // Makes the café's first hour, open to open+1, busy, leaving the second hour free.
        ReservationsApi().createReservationForMultipleRanges(JSONArray().put(room(tomorrow, open, open + 1)), "m1").blockingGet()

        val activity = openCafeOnNextDay(open)
        val view = (activity.topFragment as TechCafeFragment).requireView()
        assertEquals("Tech Café", view.findViewById<TextView>(R.id.spaces_book_tech_cafe_location).text.toString())
        Thread.sleep(600) // the page's buttons take one tap per 500 ms
        view.findViewById<View>(R.id.spaces_book_tech_cafe_time).performClick()
        backend.await(60) { ShadowDialog.getLatestDialog()?.window?.decorView?.let { it.findViewById<View>(android.R.id.content) } != null }
        // The time picker's content holds a LinearLayout of buttons, and the first button is the
        // earliest offered slot.
        val picker = (ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout)
        (picker.getChildAt(0) as Button).performClick()
        // the backend lists times in UTC
        fun utc(h: Int, m: Int) = tomorrow.withHour(h).withMinute(m).withSecond(0).withNano(0).withZoneSameInstant(ZoneId.of("UTC")).toLocalTime().toString() + ":00"
        // The booked slot is expected to start at open+1 and last 45 minutes, converted to UTC
        // like the backend's times.
        val slot = "${utc(open + 1, 0)}-${utc(open + 1, 45)}"
        Thread.sleep(600)
        view.findViewById<View>(R.id.spaces_book_tech_cafe_book).performClick()
        backend.await(60) { slot in bookedTimes() }
        // Both reservations on f1-r2 are expected: the busy hour created first, then the new café
        // slot.
        assertEquals(listOf("${utc(open, 0)}-${utc(open + 1, 0)}", slot), bookedTimes())
    }

    @Test
    fun shortBookingInsideTheHourKeepsThatSlotBusy() {
        val (tomorrow, open) = campusTomorrowAndOpenHour()
        // busy from :15 to :30 only, inside the first hour's step
        ReservationsApi().createReservationForMultipleRanges(JSONArray().put(room(tomorrow, open, open)
            .put("startTime", "%02d:15:00".format(open)).put("endTime", "%02d:30:00".format(open))), "m1").blockingGet()

        // The two-hour window holds only hours open and open+1, so a single remaining hour is the
        // whole expected list.
        val activity = openCafeOnNextDay(open)
        // the hour holding the short booking is not offered; the next one is
        assertEquals(listOf(open + 1), (slots.get(activity.topFragment) as List<*>).map { (it as Pair<*, *>).first as ZonedDateTime }.map { it.hour })
    }
}
