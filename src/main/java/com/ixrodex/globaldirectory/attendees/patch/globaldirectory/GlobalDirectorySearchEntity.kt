package com.ixrodex.globaldirectory.attendees.patch.globaldirectory

/**
 * The current directory search: keyword, the fields it is matched against and the campus
 * check-in filter.
 */
data class GlobalDirectorySearchEntity(
    var keyword: String? = null,
    var keywordType: ArrayList<GlobalDirectorySearchType> = arrayListOf(),
    var checkIn: String? = null,
    var checkInEnable: Boolean = false
)
