/*
 * Carries a resource's occupancy flag and update time across Android Parcels, writing the flag as
 * an int (1 or 0) followed by the long; createFromParcel reads them back in that same order.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable

class ResourceRelogixDecorator(var isOccupied: Boolean, var updatedTime: Long) : ResourceDecorator() {

    companion object CREATOR : Parcelable.Creator<ResourceRelogixDecorator> {
        override fun createFromParcel(parcel: Parcel): ResourceRelogixDecorator {
            return ResourceRelogixDecorator(parcel.readInt() != 0, parcel.readLong())
        }

        override fun newArray(size: Int): Array<ResourceRelogixDecorator?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOccupied) 1 else 0)
        parcel.writeLong(updatedTime)
    }
}
