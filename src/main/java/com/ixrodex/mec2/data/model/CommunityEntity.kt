/*
 * A community tree node whose items are its children; the selection flags can change.
 */
package com.ixrodex.mec2.data.model

data class CommunityEntity(
    val name: String? = null,
    val items: List<CommunityEntity>? = null,
    var selected: Boolean = false,
    var parentSelected: Boolean = false
)
