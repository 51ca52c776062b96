/*
 * Describes a discover filter whose sub-items can nest, and derives from them whether anything is
 * selected and what label to show. Both results come from a recursive walk over the sub-item tree
 * that collects every selected or preselected item.
 */
package com.ixrodex.mec2.data.model

data class DiscoverFilterItem (
    val id: String,
    val name: String,
    val items : List<DiscoverFilterSubItem> = listOf(),
    var icon: String = "",
    val filterType: FilterType = FilterType.Check,
    val defaultAllName: String = "All Regions",
    val searchable : Boolean = false,
) {

    fun isSelected() : Boolean {
        return findSelectedItems().size > 0
    }

    fun getSelectedName() : String {
        val selectedCount = findSelectedItems().size
        // With name "Regions", three selected items give "3 Regions", one gives that item's name,
        // and none gives defaultAllName.
        if (selectedCount > 1) {
            return "$selectedCount $name"
        }
        return findSelectedItems().firstOrNull()?.name ?: defaultAllName
    }

    private fun findSelectedItems() : ArrayList<DiscoverFilterSubItem> {
        val selected = ArrayList<DiscoverFilterSubItem>()
        items.forEach {
            addSelectedIdToList(item = it, selectedIds = selected)
        }

        return selected
    }

    private fun addSelectedIdToList(
        item: DiscoverFilterSubItem,
        selectedIds: ArrayList<DiscoverFilterSubItem>)
    {
        if (item.isSelected || (item.preSelect && !selectedIds.contains(item))) {
            selectedIds.add(item)
        }
        // Children of a selected item are not visited, so a selected parent counts once whatever
        // its descendants hold.
        if (!item.isSelected) {
            val childItems = item.items
            if (childItems != null && childItems.isNotEmpty()) {
                childItems.forEach {
                    addSelectedIdToList(item = it, selectedIds = selectedIds)
                }
            }
        }
    }

}
