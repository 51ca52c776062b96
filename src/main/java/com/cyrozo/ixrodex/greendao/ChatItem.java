/*
 * Row object for CHAT_ITEM holding one message with its sender id, its send time as a string, the
 * isMe and isSent flags and local_meeting_id.
 */
package com.cyrozo.ixrodex.greendao;

/**
 * One chat message.
 */
public class ChatItem {
    /**
     * Stays null until ChatItemDao inserts the row and copies the new row id back onto this
     * object.
     */
    private Long id;
    private String userId;
    private String message;
    private String sentTime;
    /**
     * The Boolean wrappers let a missing flag stay null, and it is stored as NULL instead of
     * false.
     */
    private Boolean isMe;
    private Boolean isSent;
    private String local_meeting_id;

    public ChatItem() {
    }

    /**
     * Arguments follow the CHAT_ITEM column order.
     */
    public ChatItem(Long id, String userId, String message, String sentTime, Boolean isMe, Boolean isSent, String local_meeting_id) {
        this.id = id;
        this.userId = userId;
        this.message = message;
        this.sentTime = sentTime;
        this.isMe = isMe;
        this.isSent = isSent;
        this.local_meeting_id = local_meeting_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public Boolean getIsMe() {
        return isMe;
    }

    public void setIsMe(Boolean isMe) {
        this.isMe = isMe;
    }

    public Boolean getIsSent() {
        return isSent;
    }

    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    public String getLocal_meeting_id() {
        return local_meeting_id;
    }

    public void setLocal_meeting_id(String local_meeting_id) {
        this.local_meeting_id = local_meeting_id;
    }
}
