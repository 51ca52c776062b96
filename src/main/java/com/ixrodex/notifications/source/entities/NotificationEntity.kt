/*
 * Stores a notification as a Room row in the business_notifications table, keyed by an id the
 * caller supplies, and lets it pass between Android components as a Parcelable. A Parcel carries
 * no field names, so writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order and with the same types. Booleans travel as ints.
 */
package com.ixrodex.notifications.source.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NotificationEntity.TABLE_NAME)
data class NotificationEntity(
    @PrimaryKey(autoGenerate = false)
    var id: String = "",
    var linkType: String = "",
    var sentDateTime: String = "",
    var linkTo: String = "",
    var source: String = "",
    var isRead: Boolean = false,
    var completed: Boolean = false,
    var message: String = "",
    var name: String = "",
    var meetingId: String = "",
    var isBulletin: Boolean = false,
    var action: String?
) : Parcelable {
    companion object {
        const val TABLE_NAME_BACKUP = "business_notifications_backup"
        const val TABLE_NAME = "business_notifications"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationEntity> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationEntity> {
        override fun createFromParcel(parcel: Parcel): NotificationEntity {
            // Every string except action is force-unwrapped, so a parcel with null in those slots
            // throws. action stays nullable, which matches writeString(action).
            return NotificationEntity(
                id = parcel.readString()!!,
                linkType = parcel.readString()!!,
                sentDateTime = parcel.readString()!!,
                linkTo = parcel.readString()!!,
                source = parcel.readString()!!,
                isRead = parcel.readInt() != 0,
                completed = parcel.readInt() != 0,
                message = parcel.readString()!!,
                name = parcel.readString()!!,
                meetingId = parcel.readString()!!,
                isBulletin = parcel.readInt() != 0,
                action = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(linkType)
            writeString(sentDateTime)
            writeString(linkTo)
            writeString(source)
            // Each boolean is written as 1 or 0 and read back with nonzero meaning true.
            writeInt(if (isRead) 1 else 0)
            writeInt(if (completed) 1 else 0)
            writeString(message)
            writeString(name)
            writeString(meetingId)
            writeInt(if (isBulletin) 1 else 0)
            writeString(action)
        }
    }
}
