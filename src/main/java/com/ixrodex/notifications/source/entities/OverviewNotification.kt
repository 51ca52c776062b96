/*
 * Plain data holder for one notification entry; every property has a default, so an instance can
 * be created empty and filled in afterwards.
 */
package com.ixrodex.notifications.source.entities

data class OverviewNotification(
        val action: String? = null,
        var linkType: String? = null,
        var bulletinImage: String? = null,
        var sentDateTime: String? = null,
        var linkTo: String? = null,
        var isCompleted: Boolean = false,
        var source: String? = null,
        var isIsRead: Boolean = false,
        var isIsBulletin: Boolean = false,
        var message: String? = null,
        var id: String? = null,
        var name: String? = null
)
