/*
 * Pairs an actual user's id and name and sends them through an Android Parcel. Both strings are
 * written in order and read back in the same order by Creator.
 */
package com.ixrodex.spaces2.reservation.entities

import android.os.Parcel
import android.os.Parcelable

data class DelegateEntity(
    val actualUserId: String? = null,
    val actualUserName: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actualUserId)
        parcel.writeString(actualUserName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DelegateEntity> {
        override fun createFromParcel(parcel: Parcel): DelegateEntity {
            // The argument order is id then name, matching writeToParcel. Swapping them would
            // silently exchange the two values.
            return DelegateEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DelegateEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelegateEntity> = Creator()
    }
}
