/*
 * Groups optional Delegates and ColleagueBookings settings and parcels them by nesting. Each part
 * gets a 0/1 flag and then, when present, its own flat encoding written directly into the same
 * Parcel. Reading calls each part's CREATOR in the same order, so all three layouts must stay in
 * step.
 */
package com.ixrodex.spaces2.settings.entities

import android.os.Parcel
import android.os.Parcelable

data class SettingEntity(
    val delegates:Delegates? = null,
    val colleagueBookings:ColleagueBookings? = null
):Parcelable {
    private constructor(parcel: Parcel) : this(
        delegates = if (parcel.readInt() == 0) null else Delegates.createFromParcel(parcel),
        colleagueBookings = if (parcel.readInt() == 0) null else ColleagueBookings.createFromParcel(parcel)

    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (delegates == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested data has no length prefix, so the reader only stays aligned if
                // Delegates reads back exactly the ints it writes here.
                delegates.writeToParcel(out, flags)
            }
            if (colleagueBookings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                colleagueBookings.writeToParcel(out, flags)

            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingEntity> {
        override fun createFromParcel(parcel: Parcel): SettingEntity {
            return SettingEntity(parcel)
        }

        override fun newArray(size: Int): Array<SettingEntity?> {
            return arrayOfNulls(size)
        }
    }


}
