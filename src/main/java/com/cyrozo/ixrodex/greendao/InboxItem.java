/*
 * Row object for INBOX_ITEM holding, for each other attendee, their name and photo, the last
 * message text, its send time as a string, an unread count and local_meeting_id. attendeeId is the
 * primary key in InboxItemDao, so there is at most one row per attendee id. This holds across
 * meetings as well, because local_meeting_id is not part of the key.
 */
package com.cyrozo.ixrodex.greendao;

/**
 * One conversation of the message inbox.
 */
public class InboxItem {
    private String attendeeId;
    private String name;
    private String photo;
    private String lastMessage;
    private String sentTime;
    /**
     * Integer lets an unknown count stay null and be stored as NULL, kept apart from 0.
     */
    private Integer unread;
    private String local_meeting_id;

    public InboxItem() {
    }

    /**
     * Arguments follow the INBOX_ITEM column order.
     */
    public InboxItem(String attendeeId, String name, String photo, String lastMessage, String sentTime, Integer unread, String local_meeting_id) {
        this.attendeeId = attendeeId;
        this.name = name;
        this.photo = photo;
        this.lastMessage = lastMessage;
        this.sentTime = sentTime;
        this.unread = unread;
        this.local_meeting_id = local_meeting_id;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public String getLocal_meeting_id() {
        return local_meeting_id;
    }

    public void setLocal_meeting_id(String local_meeting_id) {
        this.local_meeting_id = local_meeting_id;
    }
}
