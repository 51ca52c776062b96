/*
 * Parcelable description of one filter: its id, name, filter type, selectable items, icon type and
 * default all name, each with a default value.
 */
package com.ixrodex.sponsors2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SponsorFilters(
    val defaultAllName: String = "",
    val filterType: FilterType = FilterType.Check,
    val id: String = "",
    val name: String = "",
    val items: List<IdName> = listOf(),
    val iconType: SponsorIconType = SponsorIconType.Remote,
) : Parcelable
