package com.ixrodex.spaces.entities

import android.os.Parcelable
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.utils.GlobalHelper
import kotlinx.android.parcel.Parcelize
import java.time.Instant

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
    val resource = com.ixrodex.spaces2.sources.entities.ResourceEntity().also {
        it.id = resourceId
        it.resourceId = resourceId
        it.name = name
        it.type = if (isDesk) "desk" else "room"
    }
    return com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator(
            Instant.ofEpochMilli(after).atZone(zone), Instant.ofEpochMilli(before).atZone(zone), resource
    ).apply { title = summary }
}
