package com.ixrodex.agenda

/**
 * The agenda list and its filters: keyword, speaker, "my agenda" and the filter groups of
 * [AgendaSearchPopup]. Tag choices match an agenda's tags.
 */
class AgendaVm {
    val allTagItemList = arrayListOf<TagItemListItem>()
    val allLevelItemList = arrayListOf<LevelItem>()
    val allJourneyItemList = arrayListOf<JourneyItem>()
    val allContentTypeItemList = arrayListOf<ContentTypeItem>()
    val allIndustryItemList = arrayListOf<IndustryItem>()
    val allPartnerItemList = arrayListOf<PartnerItem>()
    val allAspireContentTypeItemList = arrayListOf<AspireContentTypeItem>()
    val allAspireTrackItemList = arrayListOf<AspireTrackItem>()
    val allAspireLevelItemList = arrayListOf<AspireLevelItem>()
    val allAreaItemList = arrayListOf<AreaItem>()

    var selectedTagId: List<String> = emptyList()
    var selectedLevelId: List<String> = emptyList()
    var selectedJourneyId: List<String> = emptyList()
    var selectedContentTypeIds: List<String> = emptyList()
    var selectedIndustryIds: List<String> = emptyList()
    var selectedPartnerIds: List<String> = emptyList()
    var selectedAspireContentTypeIds: List<String> = emptyList()
    var selectedAspireTrackIds: List<String> = emptyList()
    var selectedAspireLevelItemIds: List<String> = emptyList()
    var selectedAreaIds: List<String> = emptyList()

    var keyword: String = ""
    var speaker: String? = null
    var onlyMine: Boolean = false
    var agendas: List<AgendaVo> = emptyList()
        private set

    /** Keeps the list and offers each tag of it as a track choice (selection kept by id). */
    fun setData(list: List<AgendaVo>) {
        agendas = list
        val selected = allTagItemList.filter { it.selected }.map { it.id }.toSet() + selectedTagId
        allTagItemList.clear()
        list.flatMap { it.tags.orEmpty() }.distinct().sorted().forEach { tag ->
            allTagItemList.add(TagItemListItem(tag, tag).also { it.selected = tag in selected })
        }
    }

    /** Pre-selects ids of one filter group, as a route's filterType/filterIds ask. */
    fun preselect(filterType: String, ids: List<String>) {
        when (filterType.lowercase()) {
            "level" -> selectedLevelId = ids
            "journey" -> selectedJourneyId = ids
            "contenttype", "content_type" -> selectedContentTypeIds = ids
            "industry" -> selectedIndustryIds = ids
            "partner" -> selectedPartnerIds = ids
            "area" -> selectedAreaIds = ids
            else -> selectedTagId = ids
        }
        allTagItemList.forEach { it.selected = it.id in selectedTagId }
    }

    private val selectedGroups: List<List<String>>
        get() = listOf(selectedTagId, selectedLevelId, selectedJourneyId, selectedContentTypeIds, selectedIndustryIds,
            selectedPartnerIds, selectedAspireContentTypeIds, selectedAspireTrackIds, selectedAspireLevelItemIds, selectedAreaIds)
            .filter { it.isNotEmpty() }

    val hasFilter: Boolean
        get() = keyword.isNotEmpty() || !speaker.isNullOrEmpty() || selectedGroups.isNotEmpty()

    /** What the filter bar shows, e.g. "Business, \"town\"". */
    val filterText: String
        get() = (selectedGroups.flatten() + listOfNotNull(speaker?.takeIf { it.isNotEmpty() }) +
                listOfNotNull(keyword.takeIf { it.isNotEmpty() }?.let { "\"$it\"" })).joinToString(", ")

    fun clearFilter() {
        keyword = ""
        speaker = null
        selectedTagId = emptyList(); selectedLevelId = emptyList(); selectedJourneyId = emptyList()
        selectedContentTypeIds = emptyList(); selectedIndustryIds = emptyList(); selectedPartnerIds = emptyList()
        selectedAspireContentTypeIds = emptyList(); selectedAspireTrackIds = emptyList()
        selectedAspireLevelItemIds = emptyList(); selectedAreaIds = emptyList()
        (allTagItemList + allLevelItemList + allJourneyItemList + allContentTypeItemList + allIndustryItemList +
                allPartnerItemList + allAspireContentTypeItemList + allAspireTrackItemList + allAspireLevelItemList)
            .forEach { it.selected = false }
        allAreaItemList.forEach { it.selected = false }
    }

    /**
     * The agendas that pass every filter: the keyword in name, description or location, the
     * speaker by name, "my agenda", and each selected group sharing a tag with the agenda.
     */
    fun filtered(): List<AgendaVo> = agendas.filter { agenda ->
        (keyword.isEmpty() || listOfNotNull(agenda.name, agenda.description, agenda.location).any { it.contains(keyword, true) }) &&
                (speaker.isNullOrEmpty() || agenda.speakers.orEmpty().any { it.name.equals(speaker, true) }) &&
                (!onlyMine || agenda.isMyAgenda) &&
                selectedGroups.all { ids -> agenda.tags.orEmpty().any { it in ids } }
    }

    /** The days of the filtered agendas, in order. */
    fun days(): List<String> = filtered().map { it.startDate }.distinct().sorted()
}
