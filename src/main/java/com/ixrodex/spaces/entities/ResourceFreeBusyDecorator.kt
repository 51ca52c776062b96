/*
 * Busy intervals of one resource; Gson accepts either "busy_time" or "busyTime" as the key.
 */
package com.ixrodex.spaces.entities

import com.google.gson.annotations.SerializedName

class ResourceFreeBusyDecorator {
    var resourceId: String? = null
    @SerializedName(value = "busy_time", alternate = ["busyTime"])
    var busy_time: List<ResourceBusyTime> = listOf()
        get() = field ?: listOf()

    var busy30: Boolean = false
    var busy60: Boolean = false
    var busy90: Boolean = false
    var busy120: Boolean = false

    /**
     * Intervals that only touch do not count as busy: [10, 20) against [20, 30) gives false, while
     * [10, 21) gives true.
     */
    companion object {
        /**
         * Whether [start, end) overlaps [busyStart, busyEnd).
         */
        fun isBusy(start: Long, end: Long, busyStart: Long, busyEnd: Long): Boolean = start < busyEnd && busyStart < end
    }
}
