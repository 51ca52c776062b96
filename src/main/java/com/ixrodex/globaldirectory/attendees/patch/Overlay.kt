/*
 * Carries the content an overlay shows (optional icon resource, label, description, tip list and a
 * tint flag) and flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order and with the same markers, because a Parcel holds only
 * an untyped stream of values.
 */
package com.ixrodex.globaldirectory.attendees.patch

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * 覆盖层 DTO
 *
 * @property icon           图标
 * @property label          标题
 * @property desc           副标题
 * @property tips           提示信息
 * @property changeResourceColor 动态更改图标色
 *
 */
data class Overlay(
    val icon: Int? = null, val label: String? = null, val desc: String? = null,
    val tips: ArrayList<OverlayTip>? = null, val changeResourceColor: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        /**
         * int icon 可能为null
         */
        if (this.icon == null)
            // Each nullable field is written with an int marker first: a null icon writes just 0,
            // and icon 7 writes 1 then 7. The marker tells the reader whether a value follows.
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(this.icon)
        }
        parcel.writeString(this.label)
        parcel.writeString(this.desc)
        /**
         * tips 可能为null，先写入标记再写入数量和各项
         */
        if (this.tips == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(this.tips.size)
            // Each tip is written inline with no marker of its own. The count written just before
            // them is the only thing that tells the reader how many OverlayTip.CREATOR reads to
            // make.
            this.tips.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (this.changeResourceColor) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Overlay> {
        override fun createFromParcel(parcel: Parcel): Overlay {
            return Overlay(
                parcel.let {
                    // Kotlin evaluates constructor arguments left to right, so the reads happen in
                    // exactly the order writeToParcel wrote them.
                    if (parcel.readInt() == 0) null else parcel.readInt()
                },
                parcel.readString(), parcel.readString(),
                parcel.let {
                    if (parcel.readInt() != 0) {
                        val length = parcel.readInt()
                        arrayListOf<OverlayTip>().apply {
                            repeat(length) {
                                add(OverlayTip.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Overlay?> {
            return arrayOfNulls(size)
        }
    }
}
