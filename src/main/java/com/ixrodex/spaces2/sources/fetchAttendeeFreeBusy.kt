/*
 * Asks the server for the free/busy state of several attendees over a date and time window,
 * sending every parameter inside one JSON object body.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.spaces2.sources.entities.AttendeeFreeBusy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

suspend fun fetchAttendeeFreeBusy(
        meetingId: String,
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        timezone: String?,
        attendeesIds: List<String>
    ): ApiListResponse<AttendeeFreeBusy>? {
        val body = JsonObject().apply {
            addProperty("meetingId", meetingId)
            // Attendees go in list order, and an empty list sends an empty array.
            add("attendees", JsonArray().apply {
                attendeesIds.forEach { add(it) }
            })
            addProperty("startDate", startDate)
            addProperty("startTime", startTime)
            addProperty("endDate", endDate)
            addProperty("endTime", endTime)
            // A null or empty timezone leaves the key out rather than sending a blank value.
            if (!timezone.isNullOrEmpty()) addProperty("timezone", timezone)
        }
        return Spaces2Api.api.getAttendeeFreeBusy(body).execute().body()
    }
