package com.v6.data.source.attendee;

import com.cyrozo.ixrodex.entity.AttendeeItemVo;
import com.cyrozo.ixrodex.entity.CustomProfileVo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

/**
 * The attendee calls the older program's pages use, over the remote source.
 */
public class AttendeeRepository {
    private final AttendeeRemoteDataSource remote;

    public AttendeeRepository(AttendeeRemoteDataSource remote) {
        this.remote = remote;
    }

    public Observable<AttendeeItemVo> getAttendee(String attendeeId) {
        return remote.getAttendee(attendeeId);
    }

    /**
     * inCommunity picks the community follow list instead of the attendee one.
     */
    public Observable<Boolean> updateFollow(boolean inCommunity, String attendeeId, String action) {
        return remote.updateFollow(inCommunity ? "community" : "attendee", attendeeId, action);
    }

    public Single<Boolean> connect(String attendeeId, boolean connect) {
        return remote.connect(attendeeId, connect);
    }

    public Single<ArrayList<CustomProfileVo>> customerProfile(String eventId) {
        return remote.customerProfile(eventId);
    }
}
