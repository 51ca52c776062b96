/*
 * Holds attendee search results as public-field records with id, name, title, company and photo.
 * The list starts empty rather than null.
 */
package com.v6.data.response;

import java.util.ArrayList;
import java.util.List;

public class AttendeeSearchRes {
    private List<AttendeesBean> attendees = new ArrayList<>();

    public List<AttendeesBean> getAttendees() {
        return attendees;
    }

    public static class AttendeesBean {
        public String id;
        public String name;
        public String title;
        public String company;
        public String photo;
    }
}
