/*
 * Declares the attendee source: one attendee by id, a list paged by a skip offset and filtered by
 * following, company, name, tags and sharing, and a clear call.
 */
package com.v6.data.source.attendee;

import com.cyrozo.ixrodex.entity.AttendeeItemVo;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface AttendeeDataSource {
    Observable<AttendeeItemVo> getAttendee(String attendeeID);

    Observable<ArrayList<AttendeeItemVo>> getAttendeeList(boolean following, int skip, String companyName, String name, String tags, boolean onlySharing);

    void clearAttendee();
}
