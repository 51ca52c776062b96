package com.melvetix.widget.recycleView.stickyheaders.exposed

/**
 * Marks a list item as a section header that stays pinned at the top while its section scrolls.
 */
interface StickyHeader
