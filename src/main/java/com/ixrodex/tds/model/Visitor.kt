/*
 * Holds a visitor's name and email as immutable, value-compared strings.
 */
package com.ixrodex.tds.model

data class Visitor(
    val name: String,
    val email: String
)
