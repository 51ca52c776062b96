package com.ixrodex.spaces2

import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.utils.GlobalHelper
import org.json.JSONArray
import org.json.JSONObject
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The zone of the seed's North Campus, where the spaces tests book. */
val campusZone: ZoneId = ZoneId.of("America/Los_Angeles")

/** Makes North Campus the current campus, as picking it on the home page does. */
fun onNorthCampus() {
    GlobalHelper.meeting = Meeting().apply { id = "m1"; name = "North Campus"; timezone = campusZone.id }
}

/** Books [space] (of [type]) from [start] to [end] for the signed-in user through the app's own API. */
fun bookOnCampus(space: String, start: ZonedDateTime, end: ZonedDateTime, type: String = "desk") {
    fun d(z: ZonedDateTime) = z.format(DateTimeFormatter.ISO_LOCAL_DATE)
    fun t(z: ZonedDateTime) = z.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
    Spaces2Api.reservationsApi.createReservationForMultipleRanges(JSONArray().put(JSONObject().apply {
        put("type", type); put("meetingId", "m1"); put("timezone", campusZone.id)
        put("startDate", d(start)); put("startTime", t(start)); put("endDate", d(end)); put("endTime", t(end))
        put("resources", JSONArray().put(space))
    }), "m1").blockingGet()
}
