/*
 * Holds the photo and text-input settings of a form entry, such as whether photos can be added,
 * how many, the text length limit and placeholder, and parcels them field by field.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

@SuppressWarnings("ParcelClassLoader")
data class STGroupItemExt (
    val addPhoto: Boolean,
    val photoKey: String = "image",
    val maxPhoto: Int,
    val maxLength: Int = 400,
    val placeholder: String? = null,
    val title: String? = null,
    val keyboardType: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The order here, addPhoto, photoKey, maxPhoto, maxLength, placeholder, title,
            // keyboardType, is the order createFromParcel reads back; photoKey is never null,
            // which the reader's !! relies on.
            writeInt(if (addPhoto) 1 else 0)
            writeString(photoKey)
            // run on the same parcel only rescopes the calls; the values still land right after
            // photoKey in the same stream.
            parcel.run {
                writeInt(maxPhoto)
                writeInt(maxLength)
                writeString(placeholder)
                writeString(title)
                writeString(keyboardType)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<STGroupItemExt> {
            override fun createFromParcel(parcel: Parcel): STGroupItemExt {
                with(parcel) {
                    return STGroupItemExt(
                        readInt() != 0,
                        readString()!!,
                        readInt(),
                        readInt(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<STGroupItemExt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
