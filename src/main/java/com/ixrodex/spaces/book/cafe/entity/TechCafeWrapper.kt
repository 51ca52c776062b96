/*
 * Ties TechCafeData to a meeting through meetingId, with its own id and serviceId.
 */
package com.ixrodex.spaces.book.cafe.entity

data class TechCafeWrapper(
    val id: String,
    val meetingId: String,
    val serviceId: String,
    val techCafeData: TechCafeData
)
