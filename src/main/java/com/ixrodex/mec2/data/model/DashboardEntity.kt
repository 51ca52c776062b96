/*
 * Immutable dashboard state: title, section visibility flags, today's event count, notification
 * counts and preference-presence flags.
 */
package com.ixrodex.mec2.data.model

data class DashboardEntity(
    val pageTitle: String,
    val showMyDay: Boolean,
    val showCommunities: Boolean,
    val showEvents: Boolean,
    val todayEventsCount: Int,
    val unreadNotifiations: Int,
    val unviewedNotifications: Int,
    val haveEventPreferences: Boolean,
    val haveCommunitiyPreferences: Boolean
)
