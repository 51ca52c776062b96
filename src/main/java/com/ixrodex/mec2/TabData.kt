package com.ixrodex.mec2

/**
 * One bottom tab; remote tabs come from /m/newMEC/pages, so onClick is never parsed.
 */
data class TabData(
    val title: String,
    val res: Int,
    val page: String,
    val icon: String = "",
    val deepin: Boolean = false,
    val enable: Boolean = true,
    @Transient val onClick: (() -> Unit)? = null
)
