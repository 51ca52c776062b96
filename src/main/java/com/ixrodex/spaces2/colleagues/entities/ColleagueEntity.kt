/*
 * A parcelable colleague record in which every field is optional, plus a conversion from an
 * attendee.
 */
package com.ixrodex.spaces2.colleagues.entities

import android.os.Parcelable
import com.ixrodex.attendees.source.entities.AttendeeEntity
import com.ixrodex.basic.fullname
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ColleagueEntity(
        val id: String? = null,
        val name: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val image: String? = null,
        val title: String? = null,
        val email: String? = null,
        val department: String? = null
) : Parcelable {

    companion object {
        fun formAttendee(attendee: AttendeeEntity): ColleagueEntity {
            // Fields are copied in constructor order. When the attendee's name is null, the result
            // of fullname() is used as the name.
            return ColleagueEntity(attendee.id, attendee.name ?: attendee.fullname(), attendee.firstName, attendee.lastName,
                    attendee.image, attendee.title, attendee.email, attendee.department)
        }
    }
}
