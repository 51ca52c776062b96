/*
 * Holds an audience's optional type and tenant_id and makes them Parcelable, so they can be
 * written into a Parcel by writeToParcel and rebuilt later through CREATOR.
 */
package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable

data class Audience(val type: String? = null, val tenant_id: String? = null) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel wrote them. A null written by writeString
     * comes back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(tenant_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Audience> {
            override fun createFromParcel(parcel: Parcel): Audience {
                return Audience(parcel)
            }

            override fun newArray(size: Int): Array<Audience?> {
                return arrayOfNulls(size)
            }
        }
    }
}
