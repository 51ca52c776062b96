/*
 * Row object for the ATTENDEE table; AttendeeDao copies its four fields to and from columns
 * through these getters and setters.
 */
package com.cyrozo.ixrodex.greendao;

/**
 * An attendee kept for offline lists.
 */
public class Attendee {
    /**
     * Text primary key, so two attendees with the same id map to one row even when their meetingId
     * differs.
     */
    private String id;
    private String name;
    private String email;
    private String meetingId;

    public Attendee() {
    }

    /**
     * Arguments follow the column order ID, NAME, EMAIL, MEETING_ID.
     */
    public Attendee(String id, String name, String email, String meetingId) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.meetingId = meetingId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }
}
