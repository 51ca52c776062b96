/*
 * One selectable item with a name, a value and an optional required flag, written to and read from
 * a Parcel in the same field order.
 */
package com.ixrodex.spaces2.sources.entities

import android.os.Parcel
import android.os.Parcelable

open class ItemsEntity(val name: String? = null,
                  val value: String? = null,
                  val required: Boolean? = null
) : Parcelable {
    /**
     * The required flag is preceded by a presence int: 0 means null and nothing more is read for
     * it; otherwise the next int gives the value.
     */
    private constructor(`in`: Parcel) : this(name = `in`.readString(),
                    value = `in`.readString(),
                    required = if (`in`.readInt() == 0) null else `in`.readInt() != 0
            )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // No !! is needed because required is a val, so the compiler smart-casts it after the
            // null check.
            dest.writeInt(if (required) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ItemsEntity> = object : Parcelable.Creator<ItemsEntity> {
            override fun createFromParcel(`in`: Parcel): ItemsEntity {
                return ItemsEntity(`in`)
            }

            override fun newArray(size: Int): Array<ItemsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
