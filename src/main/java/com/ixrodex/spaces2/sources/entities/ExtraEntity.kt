package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a resource's extra list; the app reads none of its fields.
 */
class ExtraEntity() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExtraEntity> {
        override fun createFromParcel(parcel: Parcel): ExtraEntity = ExtraEntity()

        override fun newArray(size: Int): Array<ExtraEntity?> = arrayOfNulls(size)
    }
}
