/*
 * Parcelable label data holding key, name and icon strings, any of which may be null.
 * writeToParcel and createFromParcel handle the three in the same order, so reordering one side
 * alone would swap the values read back.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

class LabelEntity(
    val key: String?,
    val name: String?,
    val icon: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    class Creator : Parcelable.Creator<LabelEntity> {
        override fun createFromParcel(parcel: Parcel): LabelEntity {
            return LabelEntity(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LabelEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelEntity> = Creator()
    }
}
