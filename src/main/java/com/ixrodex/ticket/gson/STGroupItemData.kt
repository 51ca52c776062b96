/*
 * Bundles the settings of one form entry: optional extra settings, option data, dependencies, its
 * name, key and id, whether it is required and which layout renders it, all carried as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel mirror each other field for field, so any
 * added or reordered field must change both in the same way.
 */
package com.ixrodex.ticket.gson

import android.os.Parcel
import android.os.Parcelable

@SuppressWarnings("ParcelClassLoader")
data class STGroupItemData (
    val ext: STGroupItemExt? = null,
    var apiOptData: STOptData? = null,
    var apiFillData: STOptSubData? = null,
    var depends: List<String>? = null,
    var name: String = "",
    var key: String? = "",
    var id: String? = null,
    var isMandatory: Boolean = true,
    var type: STLayoutType? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each nullable nested object is preceded by an int flag, 0 for null and 1 for
            // present, so the reader knows whether to call that type's CREATOR; its payload
            // follows inline with no class name.
            if(ext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ext.writeToParcel(this, flags)
            }
            if(apiOptData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                apiOptData!!.writeToParcel(this, flags)
            }
            if(apiFillData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                apiFillData!!.writeToParcel(this, flags)
            }
            // A null depends list is written as a length of -1, which createStringArrayList turns
            // back into null rather than an empty list.
            writeStringList(depends)
            writeString(name)
            writeString(key)
            writeString(id)
            writeInt(if(isMandatory) 1 else 0)
            if(type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The layout type travels as its constant name and is restored with valueOf, so
                // renaming an STLayoutType constant breaks reading any parcel written with the old
                // name.
                writeString(type!!.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<STGroupItemData> {
            override fun createFromParcel(parcel: Parcel): STGroupItemData {
                return with(parcel) {
                    STGroupItemData(
                        if(readInt() == 0) {
                         null
                        } else {
                            STGroupItemExt.CREATOR.createFromParcel(parcel)
                        },
                        if(readInt() == 0) {
                            null
                        } else {
                            STOptData.CREATOR.createFromParcel(parcel)
                        },
                        if(readInt() == 0) {
                            null
                        } else {
                            STOptSubData.CREATOR.createFromParcel(parcel)
                        },
                        createStringArrayList(),
                        readString()!!,
                        readString(),
                        readString(),
                        readInt() != 0,
                        if(readInt() == 0) {
                            null
                        } else {
                            STLayoutType.valueOf(readString()!!)
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<STGroupItemData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
