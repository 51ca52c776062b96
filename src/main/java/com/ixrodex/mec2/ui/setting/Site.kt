/*
 * Pairs a meeting with a mutable flag marking whether it's selected.
 */
package com.ixrodex.mec2.ui.setting

import com.ixrodex.main.source.meetings.entities.Meeting

data class Site(
    val meeting: Meeting,
    var isSelected: Boolean = false
)
