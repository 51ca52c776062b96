/*
 * Parcelable holder for an optional icon, action and title, written to and read from a parcel as
 * three strings in that order.
 */
package com.ixrodex.mec2.data.model

import android.os.Parcel
import android.os.Parcelable

data class MyDaySiteActionItem  (
    val icon    : String? = null,
    val action  : String? = null,
    val title   : String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(action)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyDaySiteActionItem> {
        /**
         * Reads icon, action and title in the order writeToParcel wrote them, so changing one
         * order without the other would swap fields.
         */
        override fun createFromParcel(parcel: Parcel): MyDaySiteActionItem {
            return MyDaySiteActionItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyDaySiteActionItem?> {
            return arrayOfNulls(size)
        }
    }

}
