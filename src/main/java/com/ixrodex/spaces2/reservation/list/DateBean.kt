/*
 * Holds one zoned date-time as a list item marked as a sticky header.
 */
package com.ixrodex.spaces2.reservation.list

import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader
import java.time.ZonedDateTime

data class DateBean(val date: ZonedDateTime) : StickyHeader
