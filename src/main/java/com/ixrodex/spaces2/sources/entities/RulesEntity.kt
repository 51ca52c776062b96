/*
 * Carries one key and value pair of strings through Parcel, with the nested Creator reading them
 * back in the order writeToParcel wrote them.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class RulesEntity(val value: String? = null, val key: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(key)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RulesEntity> = Creator()
    }

    class Creator(): Parcelable.Creator<RulesEntity>
    {
        override fun createFromParcel(parcel: Parcel): RulesEntity {
            // Arguments are evaluated left to right, so value is read before key, matching the
            // write order.
            return RulesEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RulesEntity?> {
            return arrayOfNulls(size)
        }

    }
}
