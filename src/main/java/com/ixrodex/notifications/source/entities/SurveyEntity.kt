/*
 * Stores one business survey as a Room row in the business_surveys table, keyed by id, and passes
 * it between components as a Parcel.
 */
package com.ixrodex.notifications.source.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SurveyEntity.TABLE_NAME)
data class SurveyEntity(
    @PrimaryKey
    var id: String = "",
    var surveylink: String = "",
    var completed: String = "",
    var name: String = "",
    var isRead: Boolean = false,
    var meetingId: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SurveyEntity> {
        const val TABLE_NAME = "business_surveys"

        override fun createFromParcel(parcel: Parcel): SurveyEntity {
            return SurveyEntity(parcel)
        }

        override fun newArray(size: Int): Array<SurveyEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in writeToParcel's order; null strings become "" and any nonzero byte means read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(surveylink)
        parcel.writeString(completed)
        parcel.writeString(name)
        // Parcel has no boolean write here, so isRead travels as 1 or 0.
        parcel.writeByte(if (isRead) 1 else 0)
        parcel.writeString(meetingId)
    }


    override fun describeContents(): Int = 0
}
