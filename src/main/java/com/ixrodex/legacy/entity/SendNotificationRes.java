package com.ixrodex.legacy.entity;

import org.json.JSONArray;

/**
 * The notification to send. AdminApi.sendNotification posts every field by name: non-empty
 * Strings, non-empty arrays, and Booleans as 1 (true) or 2.
 */
public class SendNotificationRes {
    public String participantType = "";
    public JSONArray participants;
    public JSONArray entitlementGroup;
    public String subject = "";
    public String message = "";
    public String linkType = "";
    public String linkTo = "";
    public Boolean isBulletin;
}
