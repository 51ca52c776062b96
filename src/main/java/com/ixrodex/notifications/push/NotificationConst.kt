package com.ixrodex.notifications.push

/**
 * Ids of the app's notification channels, created at start-up by NotificationHelper.createChannels.
 */
object NotificationConst {
    const val mNotificationsChannel = "notifications"
    const val mMessagesChannel = "messages"
    const val criticalAlertsChannel = "critical_alerts"
}
