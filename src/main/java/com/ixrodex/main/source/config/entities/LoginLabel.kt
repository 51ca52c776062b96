/*
 * Carries two nullable strings, idLabel and invalidIdMessage, and makes them Parcelable.
 * writeToParcel writes them in declaration order, and CREATOR reads them back through the private
 * constructor.
 */
package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable

data class LoginLabel(val idLabel: String?, val invalidIdMessage: String?)  : Parcelable{
    /**
     * The reads must follow the order of writeToParcel, otherwise the two values would come back
     * swapped.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idLabel)
        parcel.writeString(invalidIdMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginLabel> {
            override fun createFromParcel(parcel: Parcel): LoginLabel {
                return LoginLabel(parcel)
            }

            override fun newArray(size: Int): Array<LoginLabel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
