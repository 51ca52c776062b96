/*
 * Holds the check-in settings and state for a desk reservation and moves them through an Android
 * Parcel. The reminder and auto-release values are kept as strings, alongside two nullable flags
 * and a nullable window time. writeToParcel and Creator.createFromParcel share one fixed field
 * order. Each nullable non-string field is stored as a presence int, followed by its value only
 * when present.
 */
package com.ixrodex.spaces2.reservation.entities

import android.os.Parcel
import android.os.Parcelable

data class CheckInEntity(
    val deskReservationAutoReleaseMinutes: String? = null,
    val enableCheckIn: Boolean? = null,
    var isCheckedIn: Boolean? = null,
    val deskCheckInSecondReminderMinutes: String? = null,
    val deskCheckInThirdReminderMinutes: String? = null,
    val enableDeskAutoRelease: String? = null,
    val deskCheckInFirstReminderMinutes: String? = null,
    val checkInWindowsTime: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deskReservationAutoReleaseMinutes)
        if (enableCheckIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableCheckIn) 1 else 0)
        }
        if (isCheckedIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isCheckedIn is a var, so the compiler cannot smart-cast it after the null check, and
            // the non-null assertion is needed.
            parcel.writeInt(if (isCheckedIn!!) 1 else 0)
        }
        parcel.writeString(deskCheckInSecondReminderMinutes)
        parcel.writeString(deskCheckInThirdReminderMinutes)
        parcel.writeString(enableDeskAutoRelease)
        parcel.writeString(deskCheckInFirstReminderMinutes)
        if (checkInWindowsTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The int field uses the same presence scheme as the flags. For example, 15 is written
            // as 1 then 15, while null is written as a single 0.
            parcel.writeInt(checkInWindowsTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckInEntity> {
        override fun createFromParcel(parcel: Parcel): CheckInEntity {
            // Arguments are read in write order. Reading one int too few or too many, for example
            // by skipping a presence check, would shift every later field.
            return CheckInEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CheckInEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInEntity> = Creator()
    }
}
