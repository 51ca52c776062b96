/*
 * Maps a space type's raw type string to the view id of its entry in the available-space drawer.
 */
package com.ixrodex.spaces2.sources.entities

import com.ixrodex.R

/**
 * Matching is exact and case-sensitive, so any other spelling or casing yields null.
 */
fun Spaces2TypesEntity.getViewId(): Int? {
    return when (type) {
        "desk" -> R.id.spaces2_available_drawer_type_desk
        "office" -> R.id.spaces2_available_drawer_type_office
        "room" -> R.id.spaces2_available_drawer_type_room
        "collaboration_space" -> R.id.spaces2_available_drawer_type_collaboration_space
        "virtual_meetings" -> R.id.spaces2_available_drawer_type_virtual_meetings
        "ev_charging" -> R.id.spaces2_available_drawer_type_ev_charging
        "parking_space" -> R.id.spaces2_available_drawer_type_parking_space
        "salon_appt." -> R.id.spaces2_available_drawer_type_salon_appt
        "outdoor" -> R.id.spaces2_available_drawer_type_outdoor
        "event_/_workshop" -> R.id.spaces2_available_drawer_type_event_workshop
        else -> null
    }
}
