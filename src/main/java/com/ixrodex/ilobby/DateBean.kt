/*
 * Date text for a header row, typed as the list's StickyHeader.
 */
package com.ixrodex.ilobby

import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

data class DateBean(val date: String) : StickyHeader
