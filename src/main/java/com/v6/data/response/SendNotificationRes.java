/*
 * Collects the send-notification form before AdminApi.sendNotification turns it into JSON. Texts
 * default to empty strings, while the arrays and the bulletin flag default to null.
 */
package com.v6.data.response;

import org.json.JSONArray;

/**
 * The send-notification form as sent.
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
