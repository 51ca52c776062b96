/*
 * Pairs a list of visit reasons with a result string.
 */
package com.ixrodex.tds.model

data class VisitReasonResponse(
    val data: List<VisitReason>,
    val result: String
)
