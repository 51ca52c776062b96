/*
 * Holds an optional label and value string pair and lets Android carry it in a Parcel by writing
 * both strings and reading them back in the same order.
 */
package com.ixrodex.spaces2.settings.entities

import android.os.Parcel
import android.os.Parcelable

data class AdditionalEntity(
    var label:String? = null,
    var value:String? = null
):Parcelable {

    /**
     * Reads label before value because writeToParcel writes them in that order, and a null string
     * written there comes back as null.
     */
    private constructor(parcel: Parcel) : this(

        label = parcel.readString(),
        value = parcel.readString()

    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(label)
            writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalEntity> {
        override fun createFromParcel(parcel: Parcel): AdditionalEntity {
            return AdditionalEntity(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalEntity?> {
            return  arrayOfNulls(size)
        }
    }
}
