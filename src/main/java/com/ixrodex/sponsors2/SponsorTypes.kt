package com.ixrodex.sponsors2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a sponsor filter's choices are picked. */
enum class FilterType { Check, Radio }

/** Where a filter's icons come from. */
enum class SponsorIconType { Remote, Local }

@Parcelize
data class IdName(val id: String = "", val name: String = "") : Parcelable

/** One sponsor or demo; [topics] are the filter item ids it belongs to. */
data class GroupItem(
    val id: String = "",
    val name: String = "",
    val company: String = "",
    val image: String? = null,
    val desc: String = "",
    val topics: List<String>? = null,
    var isBookmark: Boolean = false
)

data class SponsorGroup(val id: String = "", val name: String = "", val items: List<GroupItem> = emptyList())

data class PageInfo(val pageName: String = "", val topImage: String = "")

/** The demos page: header, filters and the grouped items. */
data class SponsorDemos(
    val pageInfo: PageInfo = PageInfo(),
    val filters: List<SponsorFilters>? = null,
    val groups: List<SponsorGroup>? = null
)
