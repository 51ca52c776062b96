/*
 * Wraps one STGroupData and marks it as a StickyHeader for the list's sticky-header support.
 */
package com.ixrodex.ticket.binder

import com.ixrodex.ticket.gson.STGroupData
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

data class STGroupVo(val groupData:STGroupData):StickyHeader
