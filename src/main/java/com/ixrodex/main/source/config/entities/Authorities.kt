/*
 * Pairs an optional type string with an optional nested Audience and makes the pair Parcelable.
 * The audience's own writeToParcel writes its fields, and Audience.CREATOR reads them back, so the
 * field order in both classes has to stay in step.
 */
package com.ixrodex.main.source.config.entities

import android.os.Parcel
import android.os.Parcelable

data class Authorities(val type: String? = null, val audience: Audience? = null) : Parcelable {
    // A leading int flag marks whether the audience is present
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Audience.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The flag must come before the nested fields, because the constructor reads it first to
        // decide whether to call Audience.CREATOR at all.
        if (audience == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            audience.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Authorities> {
            override fun createFromParcel(parcel: Parcel): Authorities {
                return Authorities(parcel)
            }

            override fun newArray(size: Int): Array<Authorities?> {
                return arrayOfNulls(size)
            }
        }
    }
}
