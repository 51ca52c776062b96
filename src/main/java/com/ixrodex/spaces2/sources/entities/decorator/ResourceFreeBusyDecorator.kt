/*
 * Holds one resource's free/busy data, parsed from JSON and passed between Android components as a
 * Parcelable. Busy intervals may arrive under either of two JSON keys, and the busyTime getter
 * picks whichever one is filled. accumulateWith merges another instance's flags and lists into
 * this one. isBusy is the interval-overlap test used to set the duration flags. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResourceFreeBusyDecorator(
        @SerializedName("busyTime") private var busyTimeV1: List<ResourceBusyTime>? = null,
        @SerializedName("busy_time") private val busyTimeV2: List<ResourceBusyTime>? = null,
        var ruleTime: List<ResourceBusyTime>? = ArrayList(),
        val error: String? = null,
        var busy: Boolean = false) : ResourceDecorator() {

    /**
     * These flags are set from outside, for example by RoomsAvailableAdapter.transform.
     * writeToParcel does not write them, so after a parcel round trip they are false.
     */
    var busy30: Boolean = false
    var busy60: Boolean = false
    var busy90: Boolean = false
    var busy120: Boolean = false
    var busy9hrs: Boolean = false

    // The first non-empty list of either API version
    val busyTime: List<ResourceBusyTime>?
        get() = busyTimeV1?.takeIf { it.isNotEmpty() } ?: busyTimeV2?.takeIf { it.isNotEmpty() }

    /**
     * Both null and an empty string count as no error.
     */
    val hasError: Boolean
        get() = error != null && error.isNotEmpty()

    /**
     * ORs every busy flag and appends the other instance's lists after this one's; a null argument
     * changes nothing. The merged intervals come from the busyTime getter on both sides and are
     * stored in busyTimeV1, so busyTimeV2 is left as it was. Example: an empty V1, a V2 with two
     * entries and an argument with one entry give a V1 of three entries, which busyTime then
     * returns.
     */
    fun accumulateWith(newResource: ResourceFreeBusyDecorator?) {
        newResource?.let {
            busy = busy || newResource.busy

            busy30 = busy30 || newResource.busy30
            busy60 = busy60 || newResource.busy60
            busy90 = busy90 || newResource.busy90
            busy120 = busy120 || newResource.busy120
            busy9hrs = busy9hrs || newResource.busy9hrs

            val newBusyTimeList = mutableListOf<ResourceBusyTime>()
            busyTime?.let { newBusyTimeList.addAll(it) }
            newResource.busyTime?.let { newBusyTimeList.addAll(it) }

            val mutableListRule = mutableListOf<ResourceBusyTime>()
            ruleTime?.let { mutableListRule.addAll(it) }
            newResource.ruleTime?.let { mutableListRule.addAll(it) }

            busyTimeV1 = newBusyTimeList
            ruleTime = mutableListRule
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceFreeBusyDecorator> = Creator()

        /**
         * True when [start, end) overlaps [checkerStart, checkerEnd), unless start and end both
         * fall inside [ignoreStart, ignoreEnd]. Intervals that only touch do not count: 100–200
         * against 200–300 fails all four clauses, while 100–200 against 150–250 passes the first.
         */
        fun isBusy(start: Long, end: Long, checkerStart: Long, checkerEnd: Long,
                   ignoreStart: Long = 0, ignoreEnd: Long = 0): Boolean {
            if (!(ignoreStart <= start && start <= ignoreEnd && ignoreStart <= end && end <= ignoreEnd) &&
                    ((start <= checkerStart && checkerStart < end)
                            || (start + 1 <= checkerEnd && checkerEnd < end)
                            || (checkerStart <= start && start < checkerEnd)
                            || (checkerStart + 1 <= end && end < checkerEnd))) {
                return true
            }
            return false
        }

    }

    /**
     * For each of the three lists it reads a presence int (0 means null), then a size, then that
     * many items. It then reads the error string and busy as an int. The casts drop the nullable
     * element type that readParcelable returns.
     */
    class Creator : Parcelable.Creator<ResourceFreeBusyDecorator> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ResourceFreeBusyDecorator {
            val busyTimeList = if (parcel.readInt() == 0) null else {
                val list = ArrayList<ResourceBusyTime?>()
                for (i in 0 until parcel.readInt()) {
                    list.add(parcel.readParcelable(ResourceFreeBusyDecorator::class.java.classLoader))
                }
                list
            }

            val busyTimeV2List = if (parcel.readInt() == 0) null else {
                val list = ArrayList<ResourceBusyTime?>()
                for (i in 0 until parcel.readInt()) {
                    list.add(parcel.readParcelable(ResourceFreeBusyDecorator::class.java.classLoader))
                }
                list
            }

            val ruleTimeList = if (parcel.readInt() == 0) null else {
                val list = ArrayList<ResourceBusyTime?>()
                for (i in 0 until parcel.readInt()) {
                    list.add(parcel.readParcelable(ResourceFreeBusyDecorator::class.java.classLoader))
                }
                list
            }

            val error = parcel.readString()
            val busy = parcel.readInt() != 0

            return ResourceFreeBusyDecorator(busyTimeList as List<ResourceBusyTime>?,
                    busyTimeV2List as List<ResourceBusyTime>?,
                    ruleTimeList as List<ResourceBusyTime>?, error, busy)
        }

        override fun newArray(size: Int): Array<ResourceFreeBusyDecorator?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Local copies of the var properties let the branches below smart-cast them to non-null.
        val busyTimeV1 = busyTimeV1
        val ruleTime = ruleTime
        if (busyTimeV1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(busyTimeV1.size)
            for (i in busyTimeV1) {
                parcel.writeParcelable(i, flags)
            }
        }
        if (busyTimeV2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(busyTimeV2.size)
            for (i in busyTimeV2) {
                parcel.writeParcelable(i, flags)
            }
        }
        if (ruleTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ruleTime.size)
            for (i in ruleTime) {
                parcel.writeParcelable(i, flags)
            }
        }
        parcel.writeString(error)
        parcel.writeInt(if (busy) 1 else 0)
    }
}
