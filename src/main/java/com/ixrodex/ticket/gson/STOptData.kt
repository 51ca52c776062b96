/*
 * Holds an option's icon, its child key, its list of sub-options and some optional identifying
 * fields, and copies them through a Parcel. Each sub-option is written inline after a count, so
 * the reader consumes exactly the sequence the writer produced.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

data class STOptData(
    val icon: String,
    val childKey: String,
    val items: ArrayList<STOptSubData>,
    var name: String = "",
    var key: String? = "",
    var id: String? = null,
    var isMandatory: Boolean = true,
    var type: STLayoutType? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<STOptData> = object : Parcelable.Creator<STOptData> {
            override fun createFromParcel(parcel: Parcel): STOptData = STOptData(
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<STOptSubData>().apply {
                    // items is non-null and has no presence flag. Only its size is written, and a
                    // size of 0 reads back as an empty list.
                    repeat(parcel.readInt()) {
                        add(STOptSubData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt().let { i ->
                    if (i == 0) null else STLayoutType.valueOf(parcel.readString()!!)
                }
            )

            override fun newArray(size: Int): Array<STOptData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(childKey)
        // The count comes before the items so that createFromParcel knows how many records to
        // read.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeString(key)
        dest.writeString(id)
        // Booleans travel as ints: 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        dest.writeInt(if (isMandatory) 1 else 0)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type?.name)
        }
    }
}
