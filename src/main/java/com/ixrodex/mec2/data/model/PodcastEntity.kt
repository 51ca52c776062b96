/*
 * Parcelable podcast record. writeToParcel writes id, name, promo image and the selected flag in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two methods
 * must always change together.
 */
package com.ixrodex.mec2.data.model

import android.os.Parcel
import android.os.Parcelable

data class PodcastEntity(
    val id: String? = null,
    val name: String? = null,
    val promoImage: String? = null,
    var selected: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PodcastEntity> {
        override fun createFromParcel(parcel: Parcel): PodcastEntity {
            return PodcastEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PodcastEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(promoImage)
        // The selected flag is stored as an int, 1 for true and 0 for false; on reading, any
        // nonzero value becomes true.
        parcel.writeInt(if (selected) 1 else 0)
    }
}
