package com.ixrodex.agenda

/**
 * One agenda session of the list; dates are "yyyy-MM-dd", times "HH:mm" in the campus zone.
 */
data class AgendaVo(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    val location: String? = null,
    val startDate: String = "",
    val endDate: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val speakers: List<Speaker>? = null,
    val tags: List<String>? = null,
    val eContents: List<String>? = null,
    var isMyAgenda: Boolean = false
)
