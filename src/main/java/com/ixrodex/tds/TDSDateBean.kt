/*
 * A date string used as a sticky header in a list.
 */
package com.ixrodex.tds

import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

data class TDSDateBean(val date: String) : StickyHeader
