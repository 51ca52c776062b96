/*
 * Pairs a list of VisitorDetail records with a result string.
 */
package com.ixrodex.tds.model

data class VisitorDetailResponse(
    val data: List<VisitorDetail>,
    val result: String
)
