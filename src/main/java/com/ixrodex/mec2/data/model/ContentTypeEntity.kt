/*
 * A selectable content type that implements Parcelable by hand, writing the id, the name and the
 * selected flag.
 */
package com.ixrodex.mec2.data.model

import android.os.Parcel
import android.os.Parcelable

data class ContentTypeEntity(
    val id: String? = null,
    val name: String? = null,
    var selected: Boolean = false
) : Parcelable {
    /**
     * Named CREATOR so it compiles to the static field Parcelable needs. It reads the fields in
     * the order writeToParcel writes them, so the two must change together.
     */
    companion object CREATOR : Parcelable.Creator<ContentTypeEntity> {
        override fun createFromParcel(parcel: Parcel): ContentTypeEntity {
            return ContentTypeEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ContentTypeEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Written as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (selected) 1 else 0)
    }
}
