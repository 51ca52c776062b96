/*
 * Describes where a meeting takes place; name defaults to empty and the other fields to null. The
 * object, its nested CampusRegion included, is parcelled as one Gson JSON string.
 */
package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The place a meeting is held.
 */
data class Venue(
    var id: String? = null,
    var name: String = "",
    var description: String? = null,
    var venueSubtitle1: String? = null,
    var venueSubtitle2: String? = null,
    var listImage: String? = null,
    var wayfindingId: String? = null,
    var campusRegion: CampusRegion? = null
) : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<Venue>()
    }
}
