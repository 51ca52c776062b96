package com.ixrodex.notifications.global

const val NEWS_CENTER_MEETING = "NEWS_CENTER_MEETING"
/**
 * The stored key text differs from the constant name; match on the value.
 */
const val SAVE_ENTER_TIME = "notificationsViewedInterval"
