/*
 * Parcelable holder for the list of actions drawn by the action row, keeping null entries through
 * a presence flag for each element.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.sources.entities.ActionEntity

data class ActionsEntity(
    val entities: List<ActionEntity?>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionsEntity> = object : Parcelable.Creator<ActionsEntity> {
            override fun createFromParcel(source: Parcel): ActionsEntity {
                val actions = mutableListOf<ActionEntity?>().apply {
                    repeat(source.readInt()) {
                        add(if (source.readInt() == 0) null else ActionEntity.CREATOR.createFromParcel(source))
                    }
                }
                return ActionsEntity(actions)
            }

            override fun newArray(size: Int): Array<ActionsEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The layout is the count, then for each entry 0 for null, or 1 followed by the ActionEntity's
     * own data; [a, null] writes 2, 1, a's fields, 0. createFromParcel must read in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(entities.size)
        entities.forEach {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}
