/*
 * Carries a recently used resource with its building, floor and state flags, all as nullable
 * strings, and moves it through an Android Parcel. busy and active are the only mutable fields,
 * and they default to the text "false" rather than a Boolean. Reading and writing use the same
 * order of eleven strings, so the Parcel constructor and writeToParcel must change together.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * As a plain class, not a data class, it compares by identity, so two instances with equal fields
 * are not equal.
 */
class RecentlyEntity(
    var busy: String? = "false",
    val name: String? = null,
    val resourceId: String? = null,
    val spacesId: String? = null,
    val floorId: String? = null,
    var active: String? = "false",
    val icon : String? = null,
    val type : String? = null,
    val buildingId : String? = null,
    val floorName : String? = null,
    val buildingName : String? = null
) : Parcelable {
    /**
     * A null written by writeToParcel is passed back as null, so the "false" defaults are not
     * restored for those fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(busy)
        parcel.writeString(name)
        parcel.writeString(resourceId)
        parcel.writeString(spacesId)
        parcel.writeString(floorId)
        parcel.writeString(active)
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(buildingId)
        parcel.writeString(floorName)
        parcel.writeString(buildingName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentlyEntity> {
        override fun createFromParcel(parcel: Parcel): RecentlyEntity {
            return RecentlyEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecentlyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
