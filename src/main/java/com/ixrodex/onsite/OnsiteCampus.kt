/*
 * Holds one campus's identity, timezone, and mutable home and selected flags.
 */
package com.ixrodex.onsite

data class OnsiteCampus(
    val id: String,
    val name: String,
    val timezone: String,
    var isHomeCampus: Boolean = false,
    var isSelected: Boolean = false
)
