/*
 * Pairs a list of host visitors with a result string.
 */
package com.ixrodex.tds.model

data class HostVisitorResponse(
    val data: List<HostVisitor>,
    val result: String
)
