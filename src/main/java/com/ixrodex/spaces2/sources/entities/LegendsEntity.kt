/*
 * Describes one legend entry, with an identifier, a name, a type and fill and stroke colour
 * strings, and flattens it to a Parcel as five strings. The private constructor reads them back in
 * exactly the order writeToParcel writes them; reordering either side would shift values into the
 * wrong fields.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

data class LegendsEntity(val id: String? = null,
                         val name: String? = null,
                         val type: String? = null,
                         val fillColor: String? = null,
                         val strokeColor: String? = null
) : Parcelable {

    private constructor(`in`: Parcel) : this(
            id = `in`.readString(),
            name = `in`.readString(),
            type = `in`.readString(),
            fillColor = `in`.readString(),
            strokeColor = `in`.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(fillColor)
        dest.writeString(strokeColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LegendsEntity> = object : Parcelable.Creator<LegendsEntity> {
            override fun createFromParcel(`in`: Parcel): LegendsEntity {
                return LegendsEntity(`in`)
            }

            override fun newArray(size: Int): Array<LegendsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
