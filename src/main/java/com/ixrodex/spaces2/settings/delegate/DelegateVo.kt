/*
 * Pairs a delegate user with an isAdded flag and makes the pair Parcelable by hand. writeToParcel
 * and CREATOR must keep the same order, the user first and then the flag as an int.
 */
package com.ixrodex.spaces2.settings.delegate

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.attendees.source.entities.AttendeeEntity
import com.ixrodex.spaces2.sources.entities.DelegateUserEntity
import kotlinx.parcelize.parcelableCreator

data class DelegateVo(val attendee : DelegateUserEntity, var isAdded : Boolean = false) : Parcelable{

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DelegateVo> {
            override fun createFromParcel(source: Parcel): DelegateVo {
                return DelegateVo(parcelableCreator<DelegateUserEntity>().createFromParcel(source), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DelegateVo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a DelegateUserEntity from an attendee's fields, passing null as the sixth
         * argument.
         */
        fun formAttendee(attendeeEntity: AttendeeEntity) : DelegateUserEntity {
            return DelegateUserEntity(attendeeEntity.company, attendeeEntity.id, attendeeEntity.name, attendeeEntity.image,attendeeEntity.title,null, attendeeEntity.department,attendeeEntity.email)
        }
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        attendee.writeToParcel(parcel,flag)
        // createFromParcel reads any nonzero int back as true.
        parcel.writeInt(if (isAdded)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


}
