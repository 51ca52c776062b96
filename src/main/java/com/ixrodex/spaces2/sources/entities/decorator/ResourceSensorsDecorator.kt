/*
 * Carries four optional sensor readings, all kept as strings, across Android Parcels.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable

class ResourceSensorsDecorator(var maximumDensity: String? = null,
                               var updatedTime: String? = null,
                               var total_count: String? = null,
                               var isOccupied: String? = null) : ResourceDecorator() {

    companion object CREATOR : Parcelable.Creator<ResourceSensorsDecorator> {
        override fun createFromParcel(parcel: Parcel): ResourceSensorsDecorator {
            return ResourceSensorsDecorator(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResourceSensorsDecorator?> {
            return arrayOfNulls(size)
        }


    }

    /**
     * Fields are written in constructor order, and createFromParcel passes its four reads
     * positionally to the constructor, so reordering either side puts values in the wrong fields.
     * Null strings survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maximumDensity)
        parcel.writeString(updatedTime)
        parcel.writeString(total_count)
        parcel.writeString(isOccupied)
    }
}
