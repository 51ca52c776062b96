/*
 * Supplies the item list that the sticky header checks index by position.
 */
package com.melvetix.widget.recycleView.stickyheaders.exposed

fun interface StickyHeaderHandler {
    fun getAdapterData(): List<*>
}
