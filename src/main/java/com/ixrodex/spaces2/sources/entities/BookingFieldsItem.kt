/*
 * Describes one booking form field with its icon, label, key, required flag and type, and
 * serializes it to an Android Parcel with reads matching writes field by field.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class BookingFieldsItem(
    val icon: String? = null,
    val label: String? = null,
    val key: String? = null,
    val required: Boolean? = null,
    val type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(label)
        parcel.writeString(key)
        // A null flag is written first, followed by the value when present
        parcel.writeInt(required.let { if (it == null) 0 else { parcel.writeInt(1); if (it) 1 else 0 } })
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingFieldsItem> {
        override fun createFromParcel(parcel: Parcel): BookingFieldsItem {
            return BookingFieldsItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookingFieldsItem?> {
            return arrayOfNulls(size)
        }
    }
}
