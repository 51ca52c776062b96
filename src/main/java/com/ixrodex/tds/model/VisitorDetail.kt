/*
 * Holds one visit's booking details as non-nullable fields. Each of the five timestamps is a
 * string paired with a UTC-suffixed string twin, and the booking reference is an integer.
 */
package com.ixrodex.tds.model

/**
 * Data class equality and hashCode compare all twenty-two fields, so records differing in any
 * field are unequal.
 */
data class VisitorDetail(
    val arrivalDatetime: String,
    val arrivalDatetimeUTC: String,
    val bookingReference: Int,
    val cancellationDateTime: String,
    val cancellationDateTimeUTC: String,
    val checkedInDateTime: String,
    val checkedInDateTimeUTC: String,
    val checkedOutDateTime: String,
    val checkedOutDateTimeUTC: String,
    val collectionPointCode: String,
    val collectionPointDescription: String,
    val departureDatetime: String,
    val departureDatetimeUTC: String,
    val emailAddress: String,
    val forename: String,
    val hostForename: String,
    val hostSurname: String,
    val reasonCode: String,
    val surname: String,
    val visitReasonDescription: String,
    val visitorTypeCode: String,
    val visitorTypeDescription: String
)
