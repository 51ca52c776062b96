package com.ixrodex.spaces.entities

import android.os.Parcelable
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.GlobalHelper
import kotlinx.android.parcel.Parcelize
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A booking of one resource; after and before are epoch millis.
 */
@Parcelize
open class ResourceBookDecorator(
        var after: Long = 0,
        var before: Long = 0,
        var summary: String? = null,
        var resourceId: String? = null,
        var name: String? = null,
        var isDesk: Boolean = false
) : Parcelable

/**
 * The same booking as a spaces2 decorator, in the meeting's time zone.
 */
fun ResourceBookDecorator.toSpaces2(): com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator {
    val zone = GlobalHelper.meeting.getZoneId()
    return com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator(
            Instant.ofEpochMilli(after).atZone(zone), Instant.ofEpochMilli(before).atZone(zone), resource()
    ).apply { title = summary }
}

/**
 * The same booking as a spaces2 reservation (its dates in UTC), for the reservation detail page.
 */
fun ResourceBookDecorator.toReservation(): ReservationEntity {
    fun utc(ms: Long, pattern: String) = Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(pattern))
    return ReservationEntity(resources = listOf(resource()), meetingId = GlobalHelper.meeting?.id, type = resource().type, title = summary).apply {
        startDate = utc(after, "yyyy-MM-dd"); startTime = utc(after, "HH:mm:ss")
        endDate = utc(before, "yyyy-MM-dd"); endTime = utc(before, "HH:mm:ss")
    }
}

private fun ResourceBookDecorator.resource() = com.ixrodex.spaces2.sources.entities.ResourceEntity().also {
    it.id = resourceId
    it.resourceId = resourceId
    it.name = name
    it.type = if (isDesk) "desk" else "room"
}
