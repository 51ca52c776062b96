/*
 * An event or community entry with its display data, categories, links, locations and a map from
 * filter keys to value lists, built on DateEntity.
 */
package com.ixrodex.mec2.data.model

import com.ixrodex.utils.DateEntity

/**
 * desc and description are separate optional fields; isSaved is the only value that can change
 * after construction.
 */
data class EventCommunityItem(
    val name: String,
    val id: String,
    val image: String,
    val action: String,
    val desc: String? = null,
    val description: String? = null,
    val type: String? = null,
    val categories: List<Category> = emptyList(),
    val attributes: List<String>? = emptyList(),
    val extInfos: List<ExtInfos>? = emptyList(),
    val links: List<Links>? = emptyList(),
    val locations: List<String>? = emptyList(),
    val moreLocationInfo: String? = null,
    val filters: Map<String, List<String>> = emptyMap(),
    var isSaved: Boolean= false
): DateEntity()
