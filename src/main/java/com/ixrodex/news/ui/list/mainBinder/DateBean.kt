package com.ixrodex.news.ui.list.mainBinder

import com.ixrodex.news.source.entities.NewsEntity
import com.melvetix.widget.recycleView.stickyheaders.exposed.StickyHeader

/**
 * Week header: [timestamp] is the week's end, [first] its first post (for the time zone).
 */
data class DateBean(val timestamp: Long, val first: NewsEntity) : StickyHeader
