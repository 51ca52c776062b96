package com.v6.data.response;

/**
 * The venue's notification templates (same shape as the current program's).
 */
public class NotificationTemplate extends com.ixrodex.legacy.entity.NotificationTemplate {
}
