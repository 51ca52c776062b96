/*
 * Holds an action's label and type string and moves them through an Android Parcel, where
 * writeToParcel and createFromParcel must handle the two strings in the same order.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class ActionEntity(
    val label: String? = null,
    val type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionEntity> {
        override fun createFromParcel(parcel: Parcel): ActionEntity {
            // Reads label and then type, matching the write order; reading them the other way
            // round would swap the two fields.
            return ActionEntity(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActionEntity?> {
            return arrayOfNulls(size)
        }
    }

}
