/*
 * Queries the Relogix status of resources for one meeting time window by cutting the id list into
 * chunks of at most 20 and posting one JSON body per chunk through Spaces2Api. Chunks are sent one
 * after another, and the decorators from each response are appended to a single list in chunk
 * order.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.spaces2.sources.entities.decorator.ResourceRelogixDecorator
import com.google.gson.JsonArray
import com.google.gson.JsonObject

suspend fun fetchRelogixStatus(
    resourceIds: List<String>,
    meetingId: String,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    timezone: String?,
): ArrayList<ResourceRelogixDecorator> {

    // split the ids into groups of at most maxGroupCount
    val idSplitList = arrayListOf<List<String>>()
    var index = 0
    val maxGroupCount = 20
    // With 45 ids the loop yields [0,20), [20,40) and [40,45); with no ids the only slice is empty
    // and is skipped, so no request is made.
    do {
        val fromIndex = index * maxGroupCount
        index++
        val toIndex = (index * maxGroupCount).coerceAtMost(resourceIds.size)
        val sub = resourceIds.subList(fromIndex, toIndex)
        if (sub.isNotEmpty()) idSplitList.add(sub)
    } while (toIndex < resourceIds.size)

    val result = arrayListOf<ResourceRelogixDecorator>()

    for (ids in idSplitList) {
        val jsonObject = JsonObject().apply {
            addProperty("meetingId", meetingId)
            val jsonArray = JsonArray()
            for (id in ids) {
                jsonArray.add(id)
            }
            add("resourceIds", jsonArray)
            addProperty("startDate", startDate)
            addProperty("startTime", startTime)
            addProperty("endDate", endDate)
            addProperty("endTime", endTime)
            if (!timezone.isNullOrEmpty()) {
                addProperty("timezone", timezone)
            }
        }

        // Retrofit's body() is null for an unsuccessful response, so such a chunk adds nothing.
        val apiListResponse = Spaces2Api.api.queryRelogixStatus(meetingId, jsonObject).execute().body()
        apiListResponse?.data?.let {
            if (it.isNotEmpty()) {
                result.addAll(it)
            }
        }
    }

    return result
}
