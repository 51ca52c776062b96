/*
 * Plain public-field holder for one attendee tag and its ordering.
 */
package com.cyrozo.ixrodex.entity;

public class AttendeeTagVo {
    public String dateModified;
    public String id;
    public int order;
    public String tag;
}
