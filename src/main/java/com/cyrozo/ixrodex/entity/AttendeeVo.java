/*
 * Pairs a total count with an attendee list that starts empty, not null.
 */
package com.cyrozo.ixrodex.entity;

import java.util.ArrayList;
import java.util.List;

public class AttendeeVo {
    public int total;
    public List<AttendeeItemVo> attendees = new ArrayList<>();
}
