/*
 * Robolectric tests drive the Spaces2 reservations screens against the backend set up by
 * BackendRule. They book spaces with bookOnCampus, host Spaces2Fragment and switch it to the
 * ReservationsFragment page. They then touch rows, cancel layers and the detail page, and check
 * the result both on screen and in the server's own list read by mine(). The helpers book, mine,
 * all, rows and cancelLayer are shared by the tests, and all walks nested child fragment managers
 * so pages added inside Spaces2Fragment are found. Later tests call ReservationViewModel, the
 * Parcelable form of ReservationEntity, a router deep link and the calendar DateAdapter directly.
 */
package com.ixrodex.spaces2.reservation

import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.texts
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.spaces2.campusZone
import com.ixrodex.spaces2.onNorthCampus
import com.ixrodex.spaces2.bookOnCampus
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.reservation.detail.ReservationFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.list.ReservationsItemBean
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.widget.picker.date.DateAdapter
import me.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ReservationsTest {

    /**
     * One rule instance serves every test; its host, pass, await, touch and screen calls are used
     * throughout.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Runs before every test, so each one starts in the campus context with desk reservation r3
     * deleted.
     */
    @Before
    fun meeting() {
        onNorthCampus()
        // blockingGet waits for the deletion to finish before the test books anything.
        Spaces2Api.reservationsApi.deleteReservation("desk", "r3", null, false).blockingGet()
    }

    /** Books [space] from now+[fromMin] for an hour; returns the reservation as the server lists it. */
    private fun book(space: String, fromMin: Long, type: String = "desk"): ReservationEntity {
        // The start is now plus fromMin in campusZone, cut to the whole minute, and the end is one
        // hour later; e.g. 10:17:42.5 with fromMin 120 gives 12:17:00 to 13:17:00.
        val s = ZonedDateTime.now(campusZone).plusMinutes(fromMin).withSecond(0).withNano(0)
        bookOnCampus(space, s, s.plusHours(1), type)
        // single throws unless exactly one listed reservation holds a resource with this id, so a
        // missing or doubled booking fails here.
        return mine().single { r -> r.resources?.any { it.id == space } == true }
    }

    /**
     * Reads type all in a window from one day back to four days ahead, in epoch seconds passed as
     * strings; e.g. now 1000000 gives 913600 to 1345600. The cast and the !! calls make a failed
     * or empty response throw.
     */
    private fun mine(): List<ReservationEntity> = runBlocking {
        val now = System.currentTimeMillis() / 1000
        (Spaces2Api.reservationsApi.getReservations("all", null, "${now - 86400}", "${now + 4 * 86400}") as ResultWrapper.Success).value!!.data!!
    }

    /**
     * Depth-first list in which each fragment is followed by everything reachable through its
     * child manager, so fragments nested at any depth are included.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun reservationsPageListsNewBooking() {
        // Desk f1-d3 two hours ahead; the list is expected to show it as 1.3.
        book("f1-d3", 120)
        val activity = backend.host(Spaces2Fragment.instance())
        (all(activity.supportFragmentManager).filterIsInstance<Spaces2Fragment>().single()).selectPage(ReservationsFragment::class.java)
        // The screen text is also passed as the assertion message, so a failure shows what was on
        // screen.
        backend.pass { "1.3" in backend.screen(activity) }
        assertTrue(backend.screen(activity), "1.3" in backend.screen(activity))
    }

    /**
     * Only the attached child views are returned, i.e. rows laid out right now; the result is
     * empty when the list is absent.
     */
    private fun rows(activity: BasicActivity) = activity.findViewById<RecyclerView>(R.id.space2_reservation_my_list)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()

    /** Touches Cancel on the first row of [space] offering it; the row slides aside for its cancel layer. */
    private fun cancelLayer(activity: BasicActivity, space: String): View {
        // A row qualifies only when its texts contain the space and its cancel control is shown,
        // which skips rows of the same space offering something else.
        fun row() = rows(activity).firstOrNull { space in texts(it) && it.findViewById<View>(R.id.spaces2_reservations_item_cancel)?.isShown == true }
        // rows are scrolled to as a finger would (from 8:00 today's desk offers Check in instead)
        backend.pass { rows(activity).isNotEmpty() }
        val list = activity.findViewById<RecyclerView>(R.id.space2_reservation_my_list)
        // Starts at the top; the next block scrolls 100 px down each time it finds no qualifying
        // row, then the check runs again.
        list.scrollToPosition(0)
        backend.pass { (row() != null).also { if (!it) list.scrollBy(0, 100) } }
        // Scrolling by the row's top offset brings the row to the list's top edge before it is
        // touched.
        list.scrollBy(0, row()!!.top)
        backend.pass(1) { false }
        // Looked up again after the scroll rather than reusing the view found before it.
        val row = row()!!
        backend.touch(row, "Cancel")
        // The slide is complete when the container's translationX equals minus the row width, e.g.
        // -1080 for a 1080 px row, so the layer behind it is fully uncovered.
        backend.pass { row.findViewById<View>(R.id.spaces2_reservations_item_container).translationX == -row.width.toFloat() }
        return row
    }

    @Test
    fun rowCancelLayerCancelsTheSeriesOrASingleBooking() {
        // Signs in as another account whose data holds the two-day desk series, and stores it in
        // GlobalHelper.user for the calls that follow.
        GlobalHelper.user = UserApi().login("alex.morgan@campus.example", "Campus#2026").blockingGet() // desk 1.1 today and tomorrow: one series
        // A room booking two hours ahead, outside any series.
        val single = book("f1-r2", 120, "room")
        val activity = backend.host(Spaces2Fragment.instance())
        all(activity.supportFragmentManager).filterIsInstance<Spaces2Fragment>().single().selectPage(ReservationsFragment::class.java)
        /** The reservations the list holds, on screen or not. */
        fun listed() = (activity.findViewById<RecyclerView>(R.id.space2_reservation_my_list).adapter as MultiTypeAdapter).items
            .filterIsInstance<ReservationsItemBean>().map { it.reservation.reservationId }.toSet()
        // r1 and r5 are the two days of series s1; the others are bookings that must survive its
        // cancellation.
        val series = setOf("r1", "r5")
        val others = setOf(single.reservationId, "r2")
        // Cancel all on the 1.1 layer targets the whole series, not only the touched row.
        assertTrue(backend.touch(cancelLayer(activity, "1.1"), "Cancel all"))
        // The server is checked first, then the list the adapter holds.
        backend.pass { mine().none { it.seriesId == "s1" } }
        assertTrue(mine().none { it.seriesId == "s1" })
        // both days of the series leave the list, the other bookings stay
        backend.pass { listed().none { it in series } && listed().containsAll(others) }
        // Equality rather than containment proves that no extra row is left.
        assertEquals(others, listed())

        // a new booking stands alone: its layer asks only to confirm
        val row = cancelLayer(activity, "Sequoia")
        // The label text and the visibility of Cancel all are compared in one list, so a mismatch
        // reports both.
        assertEquals(listOf("Cancel this booking?", false), listOf(row.findViewById<TextView>(R.id.spaces2_reservation_delete_label).text.toString(), row.findViewById<View>(R.id.spaces2_reservation_cancel_all).isShown))
        assertTrue(backend.touch(row, "Confirm"))
        backend.pass { mine().none { it.reservationId == single.reservationId } }
        assertTrue(mine().none { it.reservationId == single.reservationId })
        // only that row leaves the list
        backend.pass { single.reservationId !in listed() && "r2" in listed() }
        // Only r2 remains after both cancellations.
        assertEquals(setOf("r2"), listed())
    }

    @Test
    fun cancelledSeriesAnnouncesOnlyItsOwnRowsRemoved() {
        GlobalHelper.user = UserApi().login("alex.morgan@campus.example", "Campus#2026").blockingGet() // desk 1.1 today alone, tomorrow beside a room
        val activity = backend.host(Spaces2Fragment.instance())
        all(activity.supportFragmentManager).filterIsInstance<Spaces2Fragment>().single().selectPage(ReservationsFragment::class.java)
        // The layer is opened before the observer is registered, so list changes made while
        // scrolling to it are not recorded.
        val layer = cancelLayer(activity, "1.1")
        val adapter = activity.findViewById<RecyclerView>(R.id.space2_reservation_my_list).adapter as MultiTypeAdapter
        // A mirror of the adapter items: each removal notice takes out the item at positionStart,
        // so removed holds what the adapter announced.
        val shown = adapter.items.toMutableList()
        val removed = arrayListOf<Any?>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only the first item of each removed range is recorded because itemCount is unused; a
            // range of two adds one entry.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed.add(shown.removeAt(positionStart)) }
        })
        assertTrue(backend.touch(layer, "Cancel all"))
        backend.pass { removed.isNotEmpty() }
        // today's row gives way to a placeholder; of tomorrow only the desk row leaves, not its date or the room
        assertEquals(listOf("r5"), removed.map { (it as? ReservationsItemBean)?.reservation?.reservationId ?: it?.javaClass?.simpleName })
    }

    @Test
    fun detailPageSlidesInAndChecksInAndCancelsByTouch() {
        // Thirty minutes ahead, close enough for the detail page to offer Check In.
        val r = book("f1-d3", 30)
        val activity = backend.host(Spaces2Fragment.instance())
        all(activity.supportFragmentManager).filterIsInstance<Spaces2Fragment>().single().selectPage(ReservationsFragment::class.java)
        backend.pass { activity.findViewById<View>(R.id.space2_reservation_my_list)?.let { "1.3" in backend.screenOf(it) } == true }
        val list = activity.findViewById<View>(R.id.space2_reservation_my_list)
        assertTrue(backend.touch(list, "1.3"))
        // The detail fragment must be laid out, not just added, before its view is read.
        backend.pass { all(activity.supportFragmentManager).any { it is ReservationFragment && it.view?.isLaidOut == true } }
        val detail = all(activity.supportFragmentManager).filterIsInstance<ReservationFragment>().single().requireView()
        // the page lies over the list; a control out of sight on a small screen is scrolled to first, as a finger would
        fun touch(text: String): Boolean {
            backend.pass { text in backend.screenOf(detail) }
            return backend.scrollTouch(detail, text)
        }
        assertTrue(touch("Check In"))
        // The check-in is confirmed on the server before the Cancel step begins.
        backend.pass { mine().single { it.reservationId == r.reservationId }.checkIn?.isCheckedIn == true }
        assertEquals(true, mine().single { it.reservationId == r.reservationId }.checkIn?.isCheckedIn)
        assertTrue(touch("Cancel"))
        // Cancel asks in a dialog, whose Confirm is touched through the latest dialog's decor
        // view.
        backend.pass { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(backend.touch(ShadowDialog.getLatestDialog().window!!.decorView, "Confirm"))
        backend.pass { mine().none { it.reservationId == r.reservationId } }
        assertTrue(mine().none { it.reservationId == r.reservationId })
    }

    @Test
    fun checkInRecordedOrServerRefusalHandedOn() {
        // f1-d3 thirty minutes ahead is expected to check in; f1-d4 three hours ahead is expected
        // to be refused by the server.
        val near = book("f1-d3", 30)
        val far = book("f1-d4", 180)
        // A plain BasicFragment only supplies an activity for the view model's calls.
        val activity = backend.host(BasicFragment())
        var ok = false
        var error: String? = null
        // Both calls run together: a success on the first sets ok, a failure on either sets error,
        // and the await needs both.
        ReservationViewModel().checkIn(near, activity, { ok = true }, { error = it })
        ReservationViewModel().checkIn(far, activity, { }, { error = it })
        backend.await { ok && error != null }
        assertEquals(true, mine().single { it.reservationId == near.reservationId }.checkIn?.isCheckedIn)
        // a refusal hands on the server's words, not the default message
        assertTrue(error, !error.isNullOrEmpty() && error != activity.getString(R.string.default_error_msg))
    }

    @Test
    fun startAndEndSurviveParcelling() {
        val r = book("f1-d3", 120)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(r, 0)
        // Rewinds to position 0 before reading, because a Parcel reads from its current position.
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<ReservationEntity>(ReservationEntity::class.java.classLoader)!!
        assertEquals(listOf(r.startDate, r.startTime, r.endDate, r.endTime, r.timezone),
            listOf(back.startDate, back.startTime, back.endDate, back.endTime, back.timezone))
        // startDateTime, which is derived from these fields, must match as well.
        assertEquals(r.startDateTime, back.startDateTime)
    }

    @Test
    fun deepLinkOpensReservationDetail() {
        val r = book("f1-d3", 120)
        val activity = backend.host(BasicFragment())
        // The detail route gets the reservation id, type and start date as bundle extras.
        SimpleRouter.P_SPACES2_RESERVATION.start(activity, bundle = Bundle().apply {
            putString("reservationId", r.reservationId); putString("reservationType", "desk"); putString("startDate", r.startDate)
        })
        // Allows up to 20 passes for the routed fragment to appear.
        backend.pass(20) { all(activity.supportFragmentManager).any { it is ReservationFragment && it.view != null } }
        val detail = all(activity.supportFragmentManager).filterIsInstance<ReservationFragment>().single()
        backend.pass { detail.requireView().findViewById<TextView>(R.id.spaces2_reservation_resource_name).text == "1.3" }
        assertEquals("1.3", detail.requireView().findViewById<TextView>(R.id.spaces2_reservation_resource_name).text.toString())
        // it slides over the list, which must not show through
        assertEquals(PixelFormat.OPAQUE, detail.requireView().background?.opacity)
    }

    @Test
    fun singleDayRefreshReportsNoDayBeyondItsChainedPage() {
        val vm = ReservationViewModel()
        val reported = arrayListOf<Pair<ZonedDateTime, ZonedDateTime>>()
        // Records each start and end pair that the view model announces as being fetched.
        vm.onDatesFetching = { start, end -> reported += start to end }
        vm.getReservations(fetchSingleDay = true)
        // Two reports are expected: the single day, then the page fetched after it.
        backend.pass(30) { reported.size == 2 }
        // the refresh announces the day and the page chained after it, and that page ends there
        assertEquals(reported[1].second, reported[0].second)
    }

    @Test
    fun calendarCellBuiltBeforeTheBookingsArriveDotsTheirDay() {
        // Midnight in campusZone on the given day of March 2027.
        fun day(d: Int) = ZonedDateTime.of(2027, 3, d, 0, 0, 0, 0, campusZone)
        val adapter = DateAdapter().apply { zoneId = campusZone; year = Year.of(2027); month = Month.MARCH }
        // View type 0 on a fresh FrameLayout parent; the cell exists before any booked days are
        // known.
        val cell = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // the picker sets the month's booked days once fetched, and its grid rebinds the cells it already has
        adapter.symbolDateSet = setOf(day(12))
        // Binds the position of day 12 only after symbolDateSet is set, as a later rebind would.
        adapter.bindViewHolder(cell, adapter.daysOfMonth.indexOf(day(12)))
        assertEquals(View.VISIBLE, cell.view.findViewById<View>(R.id.inf_widget_date_dot).visibility)
    }

    @Test
    fun calendarKeepsItsDayWhenADayBeforeTheFirstIsSet() {
        fun day(d: Int) = ZonedDateTime.of(2027, 3, d, 0, 0, 0, 0, campusZone)
        val adapter = DateAdapter().apply { zoneId = campusZone; year = Year.of(2027); month = Month.MARCH }
        // Selects the 12th, raises minDate to the 10th, then sets the 5th, which lies before
        // minDate; the 12th must stay the only selected day.
        adapter.updateDateRange(day(12))
        adapter.minDate = day(10)
        adapter.updateDateRange(day(5))
        assertEquals(listOf(LocalDate.of(2027, 3, 12)), adapter.selectedDatesStyleList.map { it.date })
    }
}
