/*
 * Holds a named group of form items with an optional icon and a mandatory flag, and carries it
 * across Android components as a Parcelable. Reading must consume fields in exactly the order
 * writeToParcel emits them.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

@SuppressWarnings("ParcelClassLoader")
data class STGroupData(
    val name: String,
    val icon: String? = null,
    val isMandatory: Boolean = false,
    val items: ArrayList<STGroupItemData>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(icon)
            writeInt(if (isMandatory) 1 else 0)
            // A leading 0 or 1 tells the reader whether a list follows; an empty list writes 1
            // then a size of 0 and comes back empty, not null.
            if(items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                items.forEach {
                    // Items go in without a class name, so the reader rebuilds each with
                    // STGroupItemData.CREATOR; two items give 1, 2, then both payloads back to
                    // back.
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<STGroupData> {
            override fun createFromParcel(parcel: Parcel): STGroupData {
                with(parcel) {
                    return STGroupData(
                        readString()!!,
                        readString(),
                        readInt() != 0,
                        if (readInt() == 0) {
                            null
                        } else {
                            val dataList = arrayListOf<STGroupItemData>()
                            val len = readInt()
                            for (i in 0 until len) {
                                dataList.add(STGroupItemData.CREATOR.createFromParcel(parcel))
                            }
                            dataList
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<STGroupData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
