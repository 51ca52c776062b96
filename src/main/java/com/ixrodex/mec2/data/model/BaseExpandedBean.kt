package com.ixrodex.mec2.data.model

/**
 * A category tree node. Not a data class: parentItem points back up the tree.
 */
class BaseExpandedBean(
    val id: String?,
    val name: String?,
    val items: List<BaseExpandedBean>?
) {
    var isSelected: Boolean = false
    var isExpanded: Boolean = false
    var childMargin: Int = 0
    @Transient
    var parentItem: BaseExpandedBean? = null
}
