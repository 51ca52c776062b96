/*
 * Holds one sub-option with an optional extension, an optional nested STOptData and an optional
 * nested STOptSubData, plus icon, name, key, id, a mandatory flag and a layout type, and copies it
 * through a Parcel. Each optional object is written as a 0/1 flag followed by its whole record
 * inline. Because of this, sub-options can contain option lists with further sub-options, and
 * reading walks that tree depth-first.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

data class STOptSubData(
    val ext: STGroupItemExt? = null,
    var apiOptData: STOptData? = null,
    var apiFillData: STOptSubData? = null,
    val icon: String,
    var name: String = "",
    var key: String? = "",
    var id: String? = null,
    var isMandatory: Boolean = true,
    var type: STLayoutType? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<STOptSubData> = object : Parcelable.Creator<STOptSubData> {
            // The arguments evaluate left to right, in the same order as writeToParcel: ext,
            // apiOptData, apiFillData, then the strings, the flag and the type.
            override fun createFromParcel(parcel: Parcel): STOptSubData = STOptSubData(
                if (parcel.readInt() == 0) null
                else STGroupItemExt.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else STOptData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else STOptSubData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt().let { i ->
                    if (i == 0) null else STLayoutType.valueOf(parcel.readString()!!)
                }
            )

            override fun newArray(size: Int): Array<STOptSubData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ext.writeToParcel(dest, flags)
        }
        if (apiOptData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            apiOptData?.writeToParcel(dest, flags)
        }

        // For example, if apiFillData has no nested objects, this writes 1, then that child's
        // three 0 flags and its fields, and only then the parent's icon.
        if (apiFillData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            apiFillData?.writeToParcel(dest, flags)
        }
        // icon and name are read back with !!. Their non-null types guarantee a non-null string is
        // written here.
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(key)
        dest.writeString(id)
        dest.writeInt(if (isMandatory) 1 else 0)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type?.name)
        }
    }
}
