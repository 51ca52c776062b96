/*
 * Fetches free/busy status for many resources by splitting the ids into chunks of at most 1000 and
 * starting one IO-dispatcher async request per chunk through fetchResourcesStatusChunk. The
 * deferred results are awaited in chunk order and merged into one list, skipping null chunk data.
 * The merged list is then handed to RoomsAvailableAdapter.transform together with the window's
 * start and end as epoch seconds, and returned. An UnauthorizedException from a chunk is rethrown
 * when that chunk is awaited.
 */
package com.ixrodex.spaces2.sources

import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.spaces2.sources.entities.decorator.RoomsAvailableAdapter
import com.melvetix.common.logger.printInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun fetchResourcesStatus(
    resourceIds: List<String>,
    startDate: String,
    startTime: String,
    timezone: String?,
    endDate: String,
    endTime: String,
    isSearchApi: Boolean,
    type: String,
    meetingId: String,
    isEditCase: Boolean,
    isPreviewSearch: Boolean,
    reservation: ReservationEntity?,
    selectedDates: List<String>,
): ArrayList<ResourceFreeBusyDecorator> {

    // split the ids into groups of at most maxGroupCount
    val idSplitList = arrayListOf<List<String>>()
    var index = 0
    val maxGroupCount = 1000
    // For example, 2500 ids give chunks of 1000, 1000 and 500; an empty list gives no chunks and
    // no requests.
    do {
        val fromIndex = index * maxGroupCount
        index++
        val toIndex = (index * maxGroupCount).coerceAtMost(resourceIds.size)
        val sub = resourceIds.subList(fromIndex, toIndex)
        if (sub.isNotEmpty()) idSplitList.add(sub)
    } while (toIndex < resourceIds.size)

    val result = arrayListOf<ResourceFreeBusyDecorator>()

    var index2 = 0
    printInfo("Start requesting the resources status, pool size:${idSplitList.size}")
    val defers = idSplitList
        .map {
            printInfo("Coroutine ${index2++} start")
            // Each async gets its own new scope, so all chunk requests run in parallel and are not
            // children of the caller's coroutine.
            val defer = CoroutineScope(Dispatchers.IO).async {
                fetchResourcesStatusChunk(
                    isSearchApi,
                    type,
                    meetingId,
                    it,
                    startDate,
                    startTime,
                    endDate,
                    endTime,
                    isEditCase,
                    timezone,
                    isPreviewSearch,
                    reservation,
                    selectedDates
                )
            }
            // async returns at once, so this line logs the launch of the request, not its
            // completion.
            printInfo("Coroutine ${index2 - 1} end")
            defer
        }
    // Awaiting in list order keeps the merged results in the same order as the id chunks.
    for (def in defers) {
        def.await()?.let {
            result.addAll(it)
        }
    }

    printInfo("End request the resources status")
    printInfo("Get resources status ${result.map { it.busy }}")

    // toDateTime can return null, in which case a null bound is passed on to transform.
    val startInstant =
        Spaces2Helper.toDateTime(startDate, startTime, timezone)?.toEpochSecond()
    val endInstant = Spaces2Helper.toDateTime(endDate, endTime, timezone)?.toEpochSecond()
    RoomsAvailableAdapter().transform(startInstant, endInstant, result)

    return result
}
