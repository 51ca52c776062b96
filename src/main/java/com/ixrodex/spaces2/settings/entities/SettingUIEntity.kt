/*
 * Describes one settings row: icon, action, title and description strings plus an optional list of
 * AdditionalEntity pairs, all parcelable. The list goes first behind a 0/1 flag, followed by the
 * four strings in a fixed order that the private constructor reads back.
 */
package com.ixrodex.spaces2.settings.entities

import android.os.Parcel
import android.os.Parcelable

data class SettingUIEntity(
    var additional: List<AdditionalEntity?>? = null,
    var icon: String? = null,
    var action: String? = null,
    var title: String? = null,
    var desc: String? = null
):Parcelable {
    private constructor(parcel: Parcel) : this(
        additional = if(parcel.readInt()==0) null else parcel.createTypedArrayList(AdditionalEntity.CREATOR),
        icon = parcel.readString(),
        action = parcel.readString(),
        title = parcel.readString(),
        desc = parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (additional == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(additional?.size ?: 0)
            // Null elements are kept with flag 0, so a list [a, null] is written as 2, 1, a's
            // strings, 0 and read back with the null in place.
            additional?.forEach { item ->
                if (item == null){
                    out.writeInt(0)
                }else{
                    out.writeInt(1)
                    item.writeToParcel(out,flags)
                }
            }
        }
        with(out){
            writeString(icon)
            writeString(action)
            writeString(title)
            writeString(desc)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingUIEntity> {
        override fun createFromParcel(parcel: Parcel): SettingUIEntity {
            return SettingUIEntity(parcel)
        }

        override fun newArray(size: Int): Array<SettingUIEntity?> {
            return arrayOfNulls(size)
        }
    }
}
