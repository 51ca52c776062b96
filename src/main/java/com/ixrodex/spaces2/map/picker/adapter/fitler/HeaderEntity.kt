/*
 * Parcelable header data whose write and read orders must match field for field: a 0 or 1 presence
 * flag, the filter's own fields, name, hasArrow as 0 or 1, and additional.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.sources.entities.FilterEntity

class HeaderEntity(
    val filter: FilterEntity?,
    val name: String?,
    val hasArrow: Boolean = true,
    var additional: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null filter writes only the 0 flag, so the reader skips FilterEntity and goes straight
        // to name.
        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeInt(if (hasArrow) 1 else 0)
        parcel.writeString(additional)
    }

    class Creator : Parcelable.Creator<HeaderEntity> {
        override fun createFromParcel(parcel: Parcel): HeaderEntity {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the order
            // they were written.
            return HeaderEntity(
                if (parcel.readInt() == 0) null else FilterEntity.CREATOR.createFromParcel(parcel)
            , parcel.readString(), parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<HeaderEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderEntity> = Creator()
    }
}
