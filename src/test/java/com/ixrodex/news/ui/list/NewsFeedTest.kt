package com.ixrodex.news.ui.list

import com.ixrodex.BackendRule
import com.ixrodex.mec2.Mec2ViewModel
import com.ixrodex.news.source.entities.NewsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun groupsNewsIntoWeeksCountedFromEndOfToday() {
        val zone = ZoneId.systemDefault()
        val now = LocalDate.of(2026, 12, 15).atTime(10, 0).atZone(zone).toInstant().toEpochMilli()
        val endOfToday = LocalDate.of(2026, 12, 16).atStartOfDay(zone).toInstant().toEpochMilli() - 1
        val day = 24 * 3600 * 1000L
        fun n(id: String, at: Long) = NewsEntity(id = id, dateCreated = at)
        val division = NewsFeedDivision.classifierAll(
            listOf(n("today", now), n("sixDays", now - 6 * day), n("eightDays", now - 8 * day), n("future", now + 3 * day)), now)
        assertEquals(listOf(endOfToday, endOfToday - week), division.weekPostArray.map { it.first })
        assertEquals(listOf(listOf("today", "sixDays", "future"), listOf("eightDays")),
            division.weekPostArray.map { p -> p.second.map { it.id } })
    }

    @Test
    fun refreshAsksFirstPageAndLoadMoreTheNext() {
        val vm = Mec2ViewModel()
        vm.currentIndex = 0
        vm.getNews("", "", false, "", true)
        backend.await { vm.news.value != null }
        val first = vm.news.value!!
        assertTrue(first.first)
        assertTrue(first.second!!.data.isNotEmpty())
        assertEquals(1, vm.currentIndex)
        vm.news.value = null
        vm.getNews("", "", false, "", false)
        backend.await { vm.news.value != null }
        assertEquals(false, vm.news.value!!.first)
        assertEquals(emptyList<NewsEntity>(), vm.news.value!!.second!!.data)
        assertEquals(2, vm.currentIndex)
    }

    @Test
    fun globalFeedShowsNewsRows() {
        val a = backend.host(GlobalNewsListFragment()) { "New cafe opens in Building A" in it }
        val text = backend.screen(a)
        assertTrue(text, "New cafe opens in Building A" in text && "CEO update: our year ahead" in text)
    }
}
