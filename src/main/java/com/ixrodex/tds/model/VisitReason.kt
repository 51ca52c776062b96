/*
 * Pairs a visit reason code with its description text.
 */
package com.ixrodex.tds.model

data class VisitReason(
    val visitReasonCode: String,
    val visitReasonDescription: String
)
