package com.ixrodex.attendees.source.entities

/**
 * One page of the attendee search; index is the page number.
 */
data class AttendeesEntity(
        val attendees: List<AttendeeEntity> = listOf(),
        val total: Int = 0,
        val index: Int = 0,
        val pageSize: Int = 20
) {
    fun hasMore(): Boolean = (index + 1) * pageSize < total
}
