/*
 * One node of a nested filter tree, linked to its parent and holding child nodes, with separate
 * committed, preselected and temporary selection flags.
 */
package com.ixrodex.mec2.data.model

data class DiscoverFilterSubItem(
    val name: String = "",
    val id: String = "",
    var isSelected: Boolean = false,
    var preSelect: Boolean = false,
    var tempIsSelected: Boolean = false,
    var items: List<DiscoverFilterSubItem>? = listOf(),
    val searchable: Boolean = true,
    var childMargin: Int = 20,
    var isExpanded: Boolean = false,
    var parentItem: DiscoverFilterSubItem? = null,
) :
    Cloneable {
    /**
     * True when any direct child is selected; null or empty items give false, and deeper
     * descendants are not checked.
     */
    val hasSubItemSelected: Boolean
        get() = items?.any { it.isSelected } ?: false

    public override fun clone(): DiscoverFilterSubItem {
        return try {
            // Object.clone copies fields shallowly, so the copy shares items and parentItem with
            // the original; an empty default item comes back if the cast fails.
            super.clone() as? DiscoverFilterSubItem ?: DiscoverFilterSubItem()
        } catch (e: CloneNotSupportedException) {
            DiscoverFilterSubItem()
        }
    }
}
