package com.ixrodex.agenda

/**
 * One choice of an agenda filter group; [selected] is the tab state.
 */
open class TagItemListItem(val id: String, private val label: String, val color: String? = null) {
    var selected: Boolean = false

    fun text(): String = label
}

class LevelItem(id: String, label: String) : TagItemListItem(id, label)
class JourneyItem(id: String, label: String) : TagItemListItem(id, label)
class ContentTypeItem(id: String, label: String) : TagItemListItem(id, label)
class IndustryItem(id: String, label: String) : TagItemListItem(id, label)
class PartnerItem(id: String, label: String) : TagItemListItem(id, label)
class AspireContentTypeItem(id: String, label: String) : TagItemListItem(id, label)
class AspireTrackItem(id: String, label: String) : TagItemListItem(id, label)
class AspireLevelItem(id: String, label: String) : TagItemListItem(id, label)

/** One area of interest in the filter grid. */
class AreaItem(val id: String, val areaOfInterest: String) {
    var selected: Boolean = false
}
