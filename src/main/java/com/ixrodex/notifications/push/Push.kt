package com.ixrodex.notifications.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ixrodex.notifications.source.entities.PushEntity
import com.ixrodex.notifications.source.entities.PushEntityMapper
import com.ixrodex.notifications.source.entities.isMessage
import com.ixrodex.redirect.RouterActivity

/**
 * Turns a received push payload (JSON) into a system notification whose tap opens RouterActivity.
 */
object Push {

    /**
     * Sees each push first; returning true means it was handled and no notification is shown.
     */
    var onInterceptNotification: (Context, PushEntity) -> Boolean = { _, _ -> false }

    fun onReceived(payload: String, ctx: Context) {
        val push = PushEntityMapper.fromJson(payload) ?: return
        if (onInterceptNotification(ctx, push)) return
        val intent = Intent(ctx, RouterActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("PUSH_ENTITY", push)
        }
        val pending = PendingIntent.getActivity(
            ctx, push.pid.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val channel = if (push.isMessage()) NotificationConst.mMessagesChannel else NotificationConst.mNotificationsChannel
        val notification = NotificationHelper.notification(ctx, channel)
            .setContentTitle(push.title)
            .setContentText(push.message)
            .setContentIntent(pending)
            .build()
        NotificationHelper.popup(notification, if (push.isMessage()) chatTag(push.link2Url(), push.mid) else null)
    }

    /**
     * Removes the shown chat notification of a user in a meeting.
     */
    fun clearChatNotifications(id: String?, mid: String?) {
        NotificationHelper.cancel(chatTag(id ?: "", mid ?: ""))
    }

    private fun chatTag(id: String, mid: String) = "chat:$mid:$id"
}
