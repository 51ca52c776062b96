/*
 * Adds the name and id of the person a booking is made for. clone copies the six base fields from
 * another booking into this one. writeToParcel and CREATOR are written by hand and must list the
 * fields in the same order: after, before, summary, resourceId, name, isDesk as a byte, then the
 * two delegate fields. Changing one side alone makes every later field read wrong.
 */
package com.ixrodex.spaces.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A booking made for someone else.
 */
class ResourceDelegateDecorator : ResourceBookDecorator() {
    var actualUserName: String? = null
    var actualUserId: String? = null

    /**
     * actualUserName and actualUserId keep their current values.
     */
    fun clone(source: ResourceBookDecorator) {
        after = source.after
        before = source.before
        summary = source.summary
        resourceId = source.resourceId
        name = source.name
        isDesk = source.isDesk
    }

    // Written whole, delegate included, so it is read back as a delegated booking.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(after)
        parcel.writeLong(before)
        parcel.writeString(summary)
        parcel.writeString(resourceId)
        parcel.writeString(name)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero byte as true.
        parcel.writeByte(if (isDesk) 1 else 0)
        parcel.writeString(actualUserName)
        parcel.writeString(actualUserId)
    }

    companion object CREATOR : Parcelable.Creator<ResourceDelegateDecorator> {
        override fun createFromParcel(parcel: Parcel) = ResourceDelegateDecorator().apply {
            after = parcel.readLong()
            before = parcel.readLong()
            summary = parcel.readString()
            resourceId = parcel.readString()
            name = parcel.readString()
            isDesk = parcel.readByte() != 0.toByte()
            actualUserName = parcel.readString()
            actualUserId = parcel.readString()
        }

        override fun newArray(size: Int): Array<ResourceDelegateDecorator?> = arrayOfNulls(size)
    }
}
