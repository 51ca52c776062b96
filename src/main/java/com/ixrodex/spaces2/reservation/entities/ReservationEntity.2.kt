package com.ixrodex.spaces2.reservation.entities

import android.content.Context
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.ext.string
import java.time.ZonedDateTime

/**
 * A room reservation with no resources attached counts as virtual; other types never do.
 */
val ReservationEntity.isVirtual: Boolean
    get() = resources.isNullOrEmpty() && type == Spaces2TypesMapping.ROOM.type


/**
 * Date and time fields are always read as UTC.
 */
val ReservationEntity.startDateTime: ZonedDateTime
    get() = Spaces2Helper.toDateTime(startDate, startTime, "UTC")

val ReservationEntity.endDateTime: ZonedDateTime
    get() = Spaces2Helper.toDateTime(endDate, endTime, "UTC")

/**
 * Resource-derived fields come from the first resource only and are null when the list is null or
 * empty.
 */
val ReservationEntity.resourceName: String?
    get() = resources?.firstOrNull()?.name

val ReservationEntity.campusName: String?
    get() = resources?.firstOrNull()?.campusName

val ReservationEntity.resourceTypeName: String?
    get() = resources?.firstOrNull()?.typeName

val ReservationEntity.avInstructionLink: String?
    get() = resources?.firstOrNull()?.avInstructionLink

fun ReservationEntity.bookedLabel(context: Context): String? {
    if (isEditable != true) {
        // reservation is not editable, ignore
        return null
    }
    if (organizer?.attendeeId.isNullOrEmpty()) {
        // organizer is empty, ignore
        return null
    }
    // If the current user is the organizer, the label names the delegate's actual user unless that
    // is the current user, else "Myself".
    return if (organizer?.attendeeId == GlobalHelper.user?.attendeeId) {
        if (!delegate?.actualUserId.isNullOrEmpty() && !delegate?.actualUserName.isNullOrEmpty() && delegate?.actualUserId != GlobalHelper.user?.userId)
            string(context, R.string.spaces2_reservation_booked_for) + " " + delegate?.actualUserName
        else string(context, R.string.spaces2_reservation_booked_by) + " Myself"
    } else {
        // For another organizer, a label appears only when the current user is the delegate's
        // actual user and the organizer has a name.
        if (delegate?.actualUserId == GlobalHelper.user?.userId && !organizer?.name.isNullOrEmpty()) string(context, R.string.spaces2_reservation_booked_by) + " " + organizer?.name
        else null
    }
}

/**
 * Returns the id that bookedLabel names in its "booked for" case; null otherwise.
 */
fun ReservationEntity.delegateFor(): String? {
    if (isEditable != true) {
        // reservation is not editable, ignore
        return null
    }
    if (organizer?.attendeeId.isNullOrEmpty()) {
        // organizer is empty, ignore
        return null
    }
    return if (organizer?.attendeeId == GlobalHelper.user?.attendeeId) {
        if (!delegate?.actualUserId.isNullOrEmpty() && !delegate?.actualUserName.isNullOrEmpty() && delegate?.actualUserId != GlobalHelper.user?.userId)
            delegate?.actualUserId
        else null
    } else {
        null
    }
}
