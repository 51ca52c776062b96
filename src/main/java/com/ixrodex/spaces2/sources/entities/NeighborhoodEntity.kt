/*
 * Holds one neighborhood's floor, building, meeting and outline data as an all-nullable value that
 * Android can pass through a Parcel. The secondary constructor reads fields back in exactly the
 * order writeToParcel writes them, and CREATOR hands that constructor to the framework. Any field
 * that is added or moved must change in both places together.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class NeighborhoodEntity(
    val floorId : String? = null,
    val name : String? = null,
    val active : Boolean? = null,
    val meetingId : String? = null,
    val id : String? = null,
    val buildingId : String? = null,
    val points : List<String>? = null,
    val nameOutside : String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null value; otherwise the flag itself follows
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(floorId)
        parcel.writeString(name)
        // The nullable Boolean takes one or two ints: a lone 0 for null, or 1 then the flag. For
        // example, false writes 1 and then 0.
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        parcel.writeString(meetingId)
        parcel.writeString(id)
        parcel.writeString(buildingId)
        parcel.writeStringList(points)
        parcel.writeString(nameOutside)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeighborhoodEntity> {
        override fun createFromParcel(parcel: Parcel): NeighborhoodEntity {
            return NeighborhoodEntity(parcel)
        }

        override fun newArray(size: Int): Array<NeighborhoodEntity?> {
            return arrayOfNulls(size)
        }
    }
}
