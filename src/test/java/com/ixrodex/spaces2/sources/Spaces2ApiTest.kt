package com.ixrodex.spaces2.sources

import com.ixrodex.BackendRule
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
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
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class Spaces2ApiTest {

    @get:Rule
    val backend = BackendRule()

    private val day = LocalDate.now(ZoneId.of("America/Los_Angeles")).plusDays(3).toString()

    @Before
    fun meeting() {
        GlobalHelper.meeting = Meeting().apply { id = "m1"; timezone = "America/Los_Angeles" }
    }

    private fun <T> ok(r: ResultWrapper<T>): T = (r as ResultWrapper.Success<T>).value

    private fun request(id: String, from: String, to: String) = JSONArray().put(JSONObject().apply {
        put("type", "desk"); put("meetingId", "m1"); put("timezone", "America/Los_Angeles")
        put("startDate", day); put("startTime", from); put("endDate", day); put("endTime", to)
        put("resources", JSONArray().put(id))
    })

    private fun busy(id: String, from: String, to: String) = runBlocking {
        ok(Spaces2Api.queryResourcesStatus("desk", listOf(id), day, from, day, to, false, reservation = null)).single { it.id == id }.busy
    }

    @Test
    fun bookingThenCollisionThenStatusAndCount() = runBlocking {
        assertEquals(false, busy("f1-d5", "10:00:00", "11:00:00"))
        assertEquals(emptyList<Any>(), ok(Spaces2Api.createResourcesFromRequests(request("f1-d5", "10:00:00", "11:00:00")))!!.data)
        assertEquals(true, busy("f1-d5", "10:30:00", "12:00:00"))
        assertEquals(false, busy("f1-d5", "11:00:00", "12:00:00"))
        val clash = ok(Spaces2Api.createResourcesFromRequests(request("f1-d5", "10:30:00", "11:30:00")))!!.data!!
        assertEquals(1, clash.size)
        assertTrue(clash[0].message.orEmpty().contains("already booked"))

        val own = clash[0].reservationId
        assertEquals(1, ok(Spaces2Api.checkAvailable("m1", "f1-d5", day, day, null))!!.data!!.reservedSpaces)
        assertEquals(0, ok(Spaces2Api.checkAvailable("m1", "f1-d5", day, day, own))!!.data!!.reservedSpaces)

        Spaces2Api.reservationsApi.deleteReservation("desk", own, null, false).blockingGet()
        assertEquals(false, busy("f1-d5", "10:00:00", "11:00:00"))
    }

    @Test
    fun roomBookInfoListsTheRoomFields() = runBlocking {
        val room = ResourceBookDecorator(day, "09:00:00", day, "10:00:00", ResourceEntity().apply { id = "f1-r1"; type = "room" })
        val fields = ok(Spaces2Api.getResourceBookInfo(room))!!.data!!
        assertEquals(listOf("title", "attendees", "isOnlineMeeting", "description"), fields.map { it.key })
        assertEquals(true, fields[0].required)
    }
}
