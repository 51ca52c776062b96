package com.ixrodex.news.ui.list

import com.ixrodex.news.source.entities.NewsEntity
import java.time.Instant
import java.time.ZoneId

/** One week in milliseconds. */
const val week: Long = 7 * 24 * 60 * 60 * 1000L

/**
 * Groups posts into weeks counted back from the end of today: each pair is (end of that week in
 * ms, its posts in the given order), newest week first.
 */
class NewsFeedDivision(val weekPostArray: List<Pair<Long, List<NewsEntity>>>) {

    companion object {
        fun classifierAll(list: List<NewsEntity>, now: Long = System.currentTimeMillis()): NewsFeedDivision {
            val zone = ZoneId.systemDefault()
            val endOfToday = Instant.ofEpochMilli(now).atZone(zone).toLocalDate().plusDays(1)
                .atStartOfDay(zone).toInstant().toEpochMilli() - 1
            val weeks = list.groupBy { maxOf(0L, (endOfToday - it.timestamp) / week) }
            return NewsFeedDivision(weeks.keys.sorted().map { endOfToday - it * week to weeks.getValue(it) })
        }
    }
}
