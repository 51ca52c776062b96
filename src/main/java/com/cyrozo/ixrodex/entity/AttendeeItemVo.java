/*
 * Holds one attendee's profile, the relation flags (follow, connect, pending connect) and the
 * sharing settings as plain public fields.
 */
package com.cyrozo.ixrodex.entity;

/**
 * One attendee as the older program's attendee endpoints send it.
 */
public class AttendeeItemVo {
    public String id;
    public String name;
    public String title;
    public String company;
    public String photo;
    public String role;
    public String email;
    public boolean allowEmail;
    public boolean isFollow;
    public boolean isConnect;
    public boolean isConnectPending;
    public boolean shareMeridianLocation;
    public String meridianInviteCode;
    public String resume;
    public int mapping;
    public String type;

    /**
     * Compares type without regard to case, so "STUDENT" gives true and a null type gives false.
     */
    public boolean isStudent() {
        return "student".equalsIgnoreCase(type);
    }
}
