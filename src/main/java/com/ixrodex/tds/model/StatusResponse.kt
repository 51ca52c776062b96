/*
 * Holds the single result string that a status response carries.
 */
package com.ixrodex.tds.model

data class StatusResponse(
    val result: String
)
