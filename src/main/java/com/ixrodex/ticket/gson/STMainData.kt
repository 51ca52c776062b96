/*
 * Holds a title, a QR-support flag, an optional list of groups and an optional main category, and
 * copies them into and out of an Android Parcel. writeToParcel and CREATOR must handle the fields
 * in the same order, and each nullable part is preceded by a 0/1 presence int.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

data class STMainData(
    val title: String = "How can we help?",
    val qrCodeSupport: Boolean = false,
    val groups: ArrayList<STGroupData>? = null,
    var mainCategory: STOptData? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<STMainData> {
            // Kotlin evaluates these arguments left to right, so the reads follow the order in
            // which writeToParcel wrote the fields.
            override fun createFromParcel(parcel: Parcel) = STMainData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null
                else ArrayList<STGroupData>().apply {
                    // The count written after the flag sets how many groups are read back. For
                    // example, ints 1 and 2 give a two-element list.
                    repeat(parcel.readInt()) {
                        add(STGroupData.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null
                else STOptData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<STMainData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(if (qrCodeSupport) 1 else 0)
        // A null list writes a single 0, while an empty list writes 1 and then 0, so null and
        // empty stay distinct after reading.
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groups.size)
            groups.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (mainCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mainCategory?.writeToParcel(dest, flags)
        }
    }
}
