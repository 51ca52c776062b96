/*
 * Node state for an empty view, with a name and an optional description.
 */
package com.ixrodex.mec2.ui.dashboard.node

data class EmptyUI(
    val name: String,
    val desc: String = ""
) :NodeViewEntity
