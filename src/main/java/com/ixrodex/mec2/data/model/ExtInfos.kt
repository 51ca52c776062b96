/*
 * Holds an icon string paired with a title, both required.
 */
package com.ixrodex.mec2.data.model

data class ExtInfos(
    val icon: String,
    val title: String
)
