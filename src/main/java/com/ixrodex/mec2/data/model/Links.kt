/*
 * Groups an icon, a display name and a link string, all required.
 */
package com.ixrodex.mec2.data.model

data class Links(
    val icon: String,
    val name: String,
    val link: String
)
