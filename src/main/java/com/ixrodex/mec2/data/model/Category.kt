/*
 * A category name with a primary flag; both may be null.
 */
package com.ixrodex.mec2.data.model

data class Category(
    val name: String?,
    val isPrimary: Boolean?
)
