/*
 * Handles a tap on a notification row: unread items are first marked read on the server, then
 * every tap opens the item's target through the router.
 */
package com.ixrodex.notifications.global

import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.notifications.global.api.NotifyCenterApi
import com.ixrodex.notifications.source.entities.GlobalNotify
import com.ixrodex.redirect.RouterActivity
import com.melvetix.common.base.BasicFragment

class NotificationsHelper(private val fragment: BasicFragment, private val api: NotifyCenterApi = NotifyCenterApi()) {
    /**
     * Navigation runs in both branches, but if marking the item read throws, the exception leaves
     * before navigate is reached.
     */
    suspend fun onClick(
        notificationItem: GlobalNotify,
        itemPosition: Int,
        recyclerViewAdapter: RecyclerView.Adapter<*>
    ) {
        if (notificationItem.isRead) {
            navigate(notificationItem)
        } else {
            this.readNotification(notificationItem, itemPosition, recyclerViewAdapter)
            navigate(notificationItem)
        }
    }

    private suspend fun readNotification(
        notificationItem: GlobalNotify,
        itemPosition: Int,
        recyclerViewAdapter: RecyclerView.Adapter<*>
    ) {
        val id = notificationItem.id
        // Items without an id skip the server call and stay unread, but onClick still navigates.
        if (id.isNullOrBlank()) {
            return
        }
        fragment.showLoading("readNotification")
        try {
            this.api.readNotification(arrayOf(id))
            // Only the local item is flipped and its single row rebound, so the list does not need
            // to reload.
            notificationItem.isRead = true
            recyclerViewAdapter.notifyItemChanged(itemPosition)
        } finally {
            fragment.closeLoading("readNotification")
        }
    }

    /**
     * Example: with no action, linkType "meeting" and linkTo "42", the target becomes
     * "meeting?meeting=42"; with neither set, null is passed along with meetingId.
     */
    private fun navigate(item: GlobalNotify) {
        // Prefer the explicit action; otherwise build a deep link from the link type and target
        val action = if (!item.action.isNullOrBlank()) {
            item.action
        } else if (!item.linkType.isNullOrBlank()) {
            "${item.linkType}?${item.linkType}=${item.linkTo}"
        } else {
            null
        }
        RouterActivity.appDeepLinkTo(fragment.basicActivity, action, item.meetingId)
    }
}
