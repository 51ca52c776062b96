/*
 * Builds the JSON request body for one chunk of resource ids and sends it to either the search or
 * the query status endpoint, returning the response's data list. The ids are sent as one
 * comma-joined string and selectedDates as a JSON array. Timezone and reservationId are included
 * only when present. An unauthorized response is thrown as UnauthorizedException rather than
 * returned.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.api.exception.UnauthorizedException
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * @throws [UnauthorizedException]
 */
@Throws(UnauthorizedException::class)
internal suspend inline fun fetchResourcesStatusChunk(
    isSearchApi: Boolean,
    type: String,
    meetingId: String,
    splitIds: List<String>,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    isEditCase: Boolean,
    timezone: String?,
    isPreviewSearch: Boolean,
    reservation: ReservationEntity?,
    selectedDates: List<String>,
): List<ResourceFreeBusyDecorator>? {
    val jsonObject = JsonObject().apply {
        addProperty("type", type)
        addProperty("meetingId", meetingId)
        // For ids ["a", "b"] the value is "a,b", unlike the Relogix request, which sends a JSON
        // array.
        addProperty("resourceIds", splitIds.joinToString(","))
        addProperty("startDate", startDate)
        addProperty("startTime", startTime)
        addProperty("endDate", endDate)
        addProperty("endTime", endTime)
        addProperty("isEditCase", isEditCase)
        val jsonArray = JsonArray()
        for (date in selectedDates) {
            jsonArray.add(date)
        }
        add("selectedDates", jsonArray)
        if (!timezone.isNullOrEmpty()) {
            addProperty("timezone", timezone)
        }
        addProperty("isPreviewSearch", isPreviewSearch)
        reservation?.reservationId?.let {
            addProperty("reservationId", it)
        }
    }

    // Both endpoints take the same body; isSearchApi alone chooses between them.
    val apiListResponse = if (isSearchApi) {
        Spaces2Api.api.resourceStatusSearch(jsonObject)
    } else {
        Spaces2Api.api.queryResourcesStatus(jsonObject)
    }

    if (apiListResponse.isUnauthorized()) {
        throw UnauthorizedException(apiListResponse)
    } else {
        // This can be null, and fetchResourcesStatus skips a null chunk.
        return apiListResponse.data
    }
}
