/*
 * Extends a resource with booking details: date and time strings, title, description, delegate,
 * online flag, series and attendees. It can be built empty, from two ZonedDateTimes, or from
 * ready-made date and time strings. Both of the last two then copy the resource's fields through
 * decorateTo. Parceling appends this class's fields after the parent's, and the Parcel constructor
 * reads them back in the same order.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.utils.ObjectUtils
import com.melvetix.common.ext.format

import java.time.ZonedDateTime

open class ResourceBookDecorator : ResourceDecorator {
    var reservationId: String? = null
    var timezone: String? = "default"
    var startDate: String? = null
    var endDate: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var title: String? = null
    var desc: String? = null
    var delegateFor: String? = null
    var isOnlineMeeting: Boolean? = null
    var seriesId: String? = null
    var attendees: ArrayList<String>? = null

    constructor() : super()

    /**
     * Splits each ZonedDateTime into a yyyy-MM-dd date and an HH:mm:ss time using its own local
     * fields, so sub-second parts are lost; timezone is not set from the arguments.
     */
    constructor(start: ZonedDateTime, end: ZonedDateTime, resource: ResourceEntity) : super() {
        startDate = start.format("yyyy-MM-dd")
        startTime = start.format("HH:mm:ss")


        endDate = end.format("yyyy-MM-dd")
        endTime = end.format("HH:mm:ss")

        decorateTo(resource)
    }


    constructor(
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        resource: ResourceEntity
    ) : super() {
        this.startDate = startDate
        this.startTime = startTime

        this.endDate = endDate
        this.endTime = endTime

        decorateTo(resource)
    }

    /**
     * Fills a fresh instance through ObjectUtils.coverSameField; the result is always the base
     * ResourceBookDecorator type, even when called on a subclass.
     */
    fun clone(): ResourceBookDecorator {
        val clone = ResourceBookDecorator()
        ObjectUtils.coverSameField(clone, this)
        return clone
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(reservationId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(delegateFor)
        // Null and false both write 0, so a null isOnlineMeeting reads back as false.
        parcel.writeByte(if (isOnlineMeeting == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceBookDecorator> {
        override fun createFromParcel(parcel: Parcel): ResourceBookDecorator {
            return ResourceBookDecorator(parcel)
        }

        override fun newArray(size: Int): Array<ResourceBookDecorator?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Must read in exactly writeToParcel's order after the parent has read its part; timezone,
     * seriesId and attendees are not in the parcel, so they keep their initial values.
     */
    constructor(parcel: Parcel) : super(parcel) {
        reservationId = parcel.readString()
        startDate = parcel.readString()
        endDate = parcel.readString()
        startTime = parcel.readString()
        endTime = parcel.readString()
        title = parcel.readString()
        desc = parcel.readString()
        delegateFor = parcel.readString()
        isOnlineMeeting = parcel.readByte().toInt() == 1
    }
}
