/*
 * A resource's busy interval as long start and end values, optionally tagged with a user id and
 * name. Both bounds turn into ZonedDateTimes through ofEpochSecond, using the zone from
 * GlobalHelper.meeting. Only start and end are parceled, so userId and userName come back null
 * after a round trip.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.ofEpochSecond

import java.time.ZonedDateTime

class ResourceBusyTime(
    var start: Long = 0,
    var end: Long = 0,
    var userId: String? = null,
    var userName: String? = null
) : Parcelable {

    /**
     * Keeps only the interval; userId and userName are dropped.
     */
    fun getAsResourceBusyTime() = com.ixrodex.spaces.entities.ResourceBusyTime(this.start, this.end)

    fun startDateTime(): ZonedDateTime {
        return this.start.ofEpochSecond(GlobalHelper.meeting.getZoneId())
    }

    fun endDateTime(): ZonedDateTime {
        return this.end.ofEpochSecond(GlobalHelper.meeting.getZoneId())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(start)
        parcel.writeLong(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceBusyTime> {
        override fun createFromParcel(parcel: Parcel): ResourceBusyTime {
            return ResourceBusyTime(parcel)
        }

        override fun newArray(size: Int): Array<ResourceBusyTime?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads start and then end, which is the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(start = parcel.readLong(), end = parcel.readLong())
}
