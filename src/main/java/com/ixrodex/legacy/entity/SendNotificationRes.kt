package com.ixrodex.legacy.entity

/**
 * The notification to send: the older program's form, which AdminApi.sendNotification posts field by field.
 */
typealias SendNotificationRes = com.v6.data.response.SendNotificationRes
