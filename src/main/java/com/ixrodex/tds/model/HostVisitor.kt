/*
 * Holds one visitor booking: identity, booking references, collection point, reason code and
 * arrival and departure times, each given both plain and as UTC. The renderer reads only the UTC
 * arrival, to group rows by day.
 */
package com.ixrodex.tds.model

data class HostVisitor(
    val arrivalDatetime: String,
    val arrivalDatetimeUTC: String,
    val bookerUsername: String,
    val bookingReference: Int,
    val collectionPointCode: String,
    val collectionPointDescription: String,
    val departureDatetime: String,
    val departureDatetimeUTC: String,
    val emailAddress: String,
    val forename: String,
    val groupId: String,
    val lastModifiedDatetime: String,
    val publicBookingReference: String,
    val reasonCode: String,
    val surname: String,
    val visitorTypeDescription: String
)
