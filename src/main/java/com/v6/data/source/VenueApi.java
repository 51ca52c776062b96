/*
 * Fetches the meeting list through the app-wide service, with the same cache choice as elsewhere.
 * It sets no schedulers, so the caller picks the threads.
 */
package com.v6.data.source;

import com.v6.IxroDex;
import com.v6.ui.test.V62Meeting;

import io.reactivex.Observable;

import java.util.List;

/**
 * The meetings the user can open.
 */
public class VenueApi {
    public Observable<List<V62Meeting>> getMeetingList(boolean isUseCache) {
        return IxroDex.getInstance().getApiServices()
                .getMeetingList(isUseCache ? "public, max-stale=2592000" : "public, no-cache");
    }
}
