/*
 * Checks the agenda view model's filtering with two sessions loaded. It expects tag items and days
 * to come back in ascending order. Then each filter (tag preselection, speaker, only-mine,
 * keyword) must narrow the list to one session. clearFilter, or resetting onlyMine, runs between
 * checks so one filter never carries into the next.
 */
package com.ixrodex.agenda

import org.junit.Assert.assertEquals
import org.junit.Test

class AgendaVmTest {
    private val town = AgendaVo(id = "ag1", name = "London town hall", description = "Quarterly update", location = "Auditorium",
        startDate = "2026-12-17", speakers = listOf(Speaker(id = "u1", name = "Alex Morgan")), tags = listOf("Business"))
    private val onboarding = AgendaVo(id = "ag2", name = "Onboarding session", location = "Room 1.1", startDate = "2026-12-16",
        tags = listOf("People"), isMyAgenda = true)

    @Test
    fun filtersByTagSpeakerMyAgendaAndKeyword() {
        val vm = AgendaVm().apply { setData(listOf(town, onboarding)) }
        assertEquals(listOf("Business", "People"), vm.allTagItemList.map { it.id })
        assertEquals(listOf("2026-12-16", "2026-12-17"), vm.days())
        vm.preselect("track", listOf("People"))
        assertEquals(listOf("ag2"), vm.filtered().map { it.id })
        vm.clearFilter()
        // The lowercase speaker name still matches, so the speaker filter is expected to ignore
        // case.
        vm.speaker = "alex morgan"
        assertEquals(listOf("ag1"), vm.filtered().map { it.id })
        vm.clearFilter()
        vm.onlyMine = true
        assertEquals(listOf("ag2"), vm.filtered().map { it.id })
        vm.onlyMine = false
        vm.keyword = "auditor"
        assertEquals(listOf("ag1"), vm.filtered().map { it.id })
        assertEquals("\"auditor\"", vm.filterText)
    }
}
