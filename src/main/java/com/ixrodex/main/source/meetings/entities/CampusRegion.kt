package com.ixrodex.main.source.meetings.entities

import com.ixrodex.mec2.data.model.PopupMultipleBaseEntity

/**
 * The region a campus belongs to; a choice of the site region filter.
 */
class CampusRegion(
    var id: String? = null,
    override var text: String = "",
    override var value: String = "",
    override var selected: Boolean = false
) : PopupMultipleBaseEntity()
