/*
 * Holds one reservation day: its id, its day number and a mutable selection flag that starts
 * false.
 */
package com.ixrodex.onsite

data class OnSiteDay(
    val id: String,
    val day: Int,
    var isSelected: Boolean = false
)
