/*
 * Parcelable form of a check list row. writeToParcel stores just a marker int, and
 * createFromParcel reads it back and discards it before building a fresh CheckListEntity, so
 * fields inherited from ItemBinderEntity are not carried over.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.map.picker.adapter.entities.ItemBinderEntity

class CheckListEntity : ItemBinderEntity() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CheckListEntity> {
        override fun createFromParcel(parcel: Parcel): CheckListEntity {
            parcel.readInt()
            return CheckListEntity()
        }

        override fun newArray(size: Int): Array<CheckListEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckListEntity> = Creator()
    }
}
