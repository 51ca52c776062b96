package com.ixrodex.spaces2.reservation

import android.os.Bundle
import android.os.Parcel
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.reservation.detail.ReservationFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class ReservationsTest {

    @get:Rule
    val backend = BackendRule()

    private val zone = ZoneId.of("America/Los_Angeles")

    @Before
    fun meeting() {
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
        Spaces2Api.reservationsApi.deleteReservation("desk", "r3", null, false).blockingGet()
    }

    /** Books [desk] from now+[fromMin] for an hour; returns the reservation as the server lists it. */
    private fun book(desk: String, fromMin: Long): ReservationEntity = runBlocking {
        val s = ZonedDateTime.now(zone).plusMinutes(fromMin).withSecond(0).withNano(0)
        val e = s.plusHours(1)
        fun d(z: ZonedDateTime) = z.format(DateTimeFormatter.ISO_LOCAL_DATE)
        fun t(z: ZonedDateTime) = z.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        Spaces2Api.reservationsApi.createReservationForMultipleRanges(JSONArray().put(JSONObject().apply {
            put("type", "desk"); put("meetingId", "m1"); put("timezone", "America/Los_Angeles")
            put("startDate", d(s)); put("startTime", t(s)); put("endDate", d(e)); put("endTime", t(e))
            put("resources", JSONArray().put(desk))
        }), "m1").blockingGet()
        mine().single { r -> r.resources?.any { it.id == desk } == true }
    }

    private fun mine(): List<ReservationEntity> = runBlocking {
        val now = System.currentTimeMillis() / 1000
        (Spaces2Api.reservationsApi.getReservations("all", null, "${now - 86400}", "${now + 4 * 86400}") as ResultWrapper.Success).value!!.data!!
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun reservationsPageListsNewBooking() {
        book("f1-d3", 120)
        val activity = backend.host(Spaces2Fragment.instance())
        (all(activity.supportFragmentManager).filterIsInstance<Spaces2Fragment>().single()).selectPage(ReservationsFragment::class.java)
        backend.pass { "Desk 1.3" in backend.screen(activity) }
        assertTrue(backend.screen(activity), "Desk 1.3" in backend.screen(activity))
    }

    @Test
    fun cancelThisDayAndSeries() {
        val day = book("f1-d3", 120)
        val series = book("f1-d4", 300)
        val kept = book("f1-d5", 480)
        val vm = ReservationViewModel()
        var done = 0
        vm.deleteReservation(day, false) { done++ }
        vm.deleteReservation(series, true) { done++ }
        backend.await { done == 2 }
        val ids = mine().map { it.reservationId }
        assertTrue(ids.toString(), day.reservationId !in ids && series.reservationId !in ids && kept.reservationId in ids)

        vm.myReservations.value = arrayListOf(ReservationEntity("a", seriesId = "s"), ReservationEntity("b", seriesId = "s"),
            ReservationEntity("c", seriesId = "t"), ReservationEntity("d"))
        vm.deleteReservationFromLocalCache(null, "s")
        vm.deleteReservationFromLocalCache("d", null)
        assertEquals(listOf("c"), vm.myReservations.value!!.map { it.reservationId })
    }

    @Test
    fun checkInRecordedOrServerRefusalHandedOn() {
        val near = book("f1-d3", 30)
        val far = book("f1-d4", 180)
        val activity = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        var ok = false
        var error: String? = null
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
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<ReservationEntity>(ReservationEntity::class.java.classLoader)!!
        assertEquals(listOf(r.startDate, r.startTime, r.endDate, r.endTime, r.timezone),
            listOf(back.startDate, back.startTime, back.endDate, back.endTime, back.timezone))
        assertEquals(r.startDateTime, back.startDateTime)
    }

    @Test
    fun deepLinkOpensReservationDetail() {
        val r = book("f1-d3", 120)
        val activity = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        SimpleRouter.P_SPACES2_RESERVATION.start(activity, bundle = Bundle().apply {
            putString("reservationId", r.reservationId); putString("reservationType", "desk"); putString("startDate", r.startDate)
        })
        backend.pass(20) { all(activity.supportFragmentManager).any { it is ReservationFragment && it.view != null } }
        val detail = all(activity.supportFragmentManager).filterIsInstance<ReservationFragment>().single()
        backend.pass { detail.requireView().findViewById<TextView>(R.id.spaces2_reservation_resource_name).text == "Desk 1.3" }
        assertEquals("Desk 1.3", detail.requireView().findViewById<TextView>(R.id.spaces2_reservation_resource_name).text.toString())
    }
}
