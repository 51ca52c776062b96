/*
 * Wraps a list of visitor types together with a result string.
 */
package com.ixrodex.tds.model

data class VisitTypeResponse(
    val data: List<VisitType>,
    val result: String
)
