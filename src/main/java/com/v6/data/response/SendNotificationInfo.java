package com.v6.data.response;

/**
 * The choices of the send-notification form (same shape as the current program's).
 */
public class SendNotificationInfo extends com.ixrodex.legacy.entity.SendNotificationInfo {
}
