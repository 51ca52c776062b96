/*
 * Holds unread message and notification counts, zero by default, together with the meeting id; the
 * whole object is parcelled as one Gson JSON string.
 */
package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * Unread counts of a meeting.
 */
data class MessageInfo(
    var unreadMessages: Int = 0,
    var unreadNotifications: Int = 0,
    var meetingId: String? = null
) : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<MessageInfo>()
    }
}
