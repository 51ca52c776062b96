/*
 * Creates the app's three high-importance notification channels and builds, shows and cancels
 * notifications. notification() creates the channels itself before returning a builder, so callers
 * need no separate set-up. popup() posts with a fresh numeric id unless a tag is given, and
 * cancel() removes a tagged notification.
 */
package com.ixrodex.notifications.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixrodex.basic.BusinessApp
import java.util.concurrent.atomic.AtomicInteger

object NotificationHelper {

    /**
     * Ids for untagged notifications start at 1 and increase, so each untagged popup is a separate
     * notification rather than replacing the previous one.
     */
    private val nextId = AtomicInteger(1)

    fun createChannels(ctx: Context) {
        // Channels exist only from API 26. Below that, NotificationCompat ignores the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = ctx.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(NotificationConst.mNotificationsChannel, "Notifications", NotificationManager.IMPORTANCE_HIGH)
        )
        manager.createNotificationChannel(
            NotificationChannel(NotificationConst.mMessagesChannel, "Messages", NotificationManager.IMPORTANCE_HIGH)
        )
        manager.createNotificationChannel(
            NotificationChannel(NotificationConst.criticalAlertsChannel, "Critical alerts", NotificationManager.IMPORTANCE_HIGH)
        )
    }

    fun notification(ctx: Context, channel: String): NotificationCompat.Builder {
        createChannels(ctx)
        // Falls back to a platform icon when the application has no icon set (0).
        val icon = ctx.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        return NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(icon)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
    }

    /**
     * Shows the notification under a new id, or under the tag when one is given.
     */
    fun popup(notification: Notification, tag: String? = null) {
        // Tagged notifications always use id 0, so the pair (tag, 0) identifies them. Posting the
        // same tag again replaces the earlier notification, and cancel(tag) matches it.
        NotificationManagerCompat.from(BusinessApp.instance()).notify(tag, if (tag == null) nextId.getAndIncrement() else 0, notification)
    }

    fun cancel(tag: String) {
        NotificationManagerCompat.from(BusinessApp.instance()).cancel(tag, 0)
    }
}
