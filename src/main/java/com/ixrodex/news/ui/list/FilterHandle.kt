package com.ixrodex.news.ui.list

interface FilterHandle {
    fun onFilterChange(
        list: MutableList<FilterEntity>,
        meetingId: String,
        keyword: String,
        isSaved: Boolean,
        filterIds: List<String?>
    )
}
