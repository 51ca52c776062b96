/*
 * Holds a tech cafe's name and identifiers as strings, each defaulting to empty.
 */
package com.ixrodex.spaces.book.cafe.entity

data class TechCafeData(
    val name: String = "",
    val serviceNowID: String = "", 
    val assignmentGroupName: String = "",
    val nfcId: String = "",
    val serviceId: String = ""
)
