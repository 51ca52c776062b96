/*
 * Defines the notification filter chips; each constant carries mutable selection state that every
 * user of the enum shares.
 */
package com.ixrodex.notifications.global

import com.ixrodex.R

enum class NotifyFilter(
    val titleId: Int = -1,
    var isSelected: Boolean = false,
    var selectedName: String = "",
    val isExpandable: Boolean = false
) {
    Locations(R.string.notifications_filter_preferred_sites, false, "", true),
    Unread(R.string.notifications_filter_unread, false, "", false);
}
