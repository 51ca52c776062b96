package com.ixrodex.news.ui.list

/**
 * One chip of the news filter bar; entries with [filters] open a popup of sub-filters.
 */
data class FilterEntity(
    val id: String,
    val name: String,
    val icon: String? = null,
    val localId: String? = null
) {
    var isSelected: Boolean = false
    var tempIsSelected: Boolean = false
    var filters: List<FilterSubEntity>? = null

    val isItemSelected: Boolean
        get() = isSelected || filters?.any { it.isSelected } == true

    val selectedName: String
        get() = filters?.filter { it.isSelected }?.joinToString(",") { it.name } ?: ""
}
