/*
 * Checks that the routes of the older spaces pages open their spaces2 replacements, and that the
 * older booking decorators still carry their data across. open sets the current meeting to a
 * campus in the America/Los_Angeles zone. It then starts the route on a fresh MRMapActivity with
 * an optional bundle and waits up to a given count for a top fragment, returning null if none
 * appears. Booking arguments travel as a parcelable stored under the route's own path key.
 */
package com.ixrodex.spaces

import android.os.Bundle
import android.os.Parcel
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.BackendRule
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.entities.ResourceBookDecorator
import com.ixrodex.spaces.entities.ResourceDelegateDecorator
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.reservation.detail.ReservationFragment
import com.ixrodex.spaces2.settings.delegate.DelegateBookingFragment
import com.ixrodex.spaces2.settings.location.LocationFragment
import com.ixrodex.special.health.HealthFromHelper
import com.ixrodex.utils.GlobalHelper
import me.yokeyword.fragmentation.ISupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class OldSpacesRoutesTest {

    @get:Rule
    val backend = BackendRule()

    private fun open(router: SimpleRouter, bundle: Bundle? = null, wait: Int = 60): ISupportFragment? {
        // Set before every open, so the routed pages read their campus and time zone from the
        // shared GlobalHelper whatever ran before.
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        router.start(activity, bundle = bundle)
        backend.await(wait) { activity.topFragment != null }
        return activity.topFragment
    }

    @Test
    fun oldSpacesRoutesOpenSpaces2Pages() {
        assertEquals(Spaces2Fragment::class.java, open(SimpleRouter.P_SPACES)?.javaClass)
        assertEquals(Spaces2Fragment::class.java, open(SimpleRouter.P_SEE_BOOKINGS)?.javaClass)
        assertEquals(LocationFragment::class.java, open(SimpleRouter.P_SPACES_LOCATIONS)?.javaClass)
        assertEquals(DelegateBookingFragment::class.java, open(SimpleRouter.P_SPACES_DELEGATE)?.javaClass)

        // Tomorrow at 09:00 campus time, with seconds and nanos cleared, so the millisecond values
        // below convert back to exact whole-hour strings.
        val start = ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).plusDays(1).withHour(9).withMinute(0).withSecond(0).withNano(0)
        val old = ResourceBookDecorator(start.toInstant().toEpochMilli(), start.plusHours(1).toInstant().toEpochMilli(), "Sync", "f1-r2", "Room 1.2")
        val args = Bundle().apply { putParcelable(SimpleRouter.P_BOOK_PAGE.path, old) }
        // With a wait of one the call returns quickly. Before the health form is confirmed, the
        // test expects no page and a dialog about the form instead.
        assertEquals(null, open(SimpleRouter.P_BOOK_PAGE, args, wait = 1))
        assertTrue(backend.screenOf(ShadowDialog.getLatestDialog().window!!.decorView).contains("health form"))
        // Confirming the form lets the same route with the same arguments open the booking page on
        // the second try.
        HealthFromHelper.confirm()
        val page = open(SimpleRouter.P_BOOK_PAGE, args) as BookFragment
        backend.await(60) { page.view != null }
        val d = page.decorators.first()
        // The millisecond range becomes the new decorator's date and its local times in the campus
        // zone: tomorrow 09:00 to 10:00 reads back as 09:00:00 and 10:00:00, with type room.
        assertEquals(listOf("f1-r2", "room", "${start.toLocalDate()}", "09:00:00", "10:00:00", "Sync"), listOf(d.resourceId, d.type, d.startDate, d.startTime, d.endTime, d.title))
    }

    @Test
    fun bookingDetailsOpensThatReservation() {
        val start = ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).plusDays(1).withHour(9).withMinute(0).withSecond(0).withNano(0)
        val old = ResourceBookDecorator(start.toInstant().toEpochMilli(), start.plusHours(1).toInstant().toEpochMilli(), "Sync", "f1-r2", "Room 1.2")
        val page = open(SimpleRouter.P_BOOKING_DETAILS, Bundle().apply { putParcelable(SimpleRouter.P_BOOKING_DETAILS.path, old) }) as ReservationFragment
        // The reservation page fills its time field after loading, so the wait is for that text
        // rather than for the view.
        backend.await(60) { page.view?.findViewById<TextView>(R.id.spaces2_reservation_time)?.text?.isNotEmpty() == true }
        val screen = backend.screenOf(page.requireView())
        // The rendered screen text is the failure message, so a failing run shows what was on the
        // page.
        assertTrue(screen, "Room 1.2" in screen && "9:00" in screen)
    }

    @Test
    fun delegatedBookingKeepsItsDelegateThroughAParcel() {
        val booking = ResourceDelegateDecorator().apply { resourceId = "f1-r2"; name = "Room 1.2"; actualUserName = "Priya Patel"; actualUserId = "u3" }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(booking, 0)
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0)
        // Read back as the base decorator type, then cast. If the subclass is lost, the cast gives
        // null and every field below compares as null.
        val back = parcel.readParcelable<ResourceBookDecorator>(javaClass.classLoader) as? ResourceDelegateDecorator
        assertEquals(listOf("f1-r2", "Room 1.2", "Priya Patel", "u3"), listOf(back?.resourceId, back?.name, back?.actualUserName, back?.actualUserId))
    }
}
