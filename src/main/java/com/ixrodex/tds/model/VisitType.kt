/*
 * Holds one visitor type as an immutable code and description pair.
 */
package com.ixrodex.tds.model

data class VisitType(
    val visitorTypeCode: String,
    val visitorTypeDescription: String
)
