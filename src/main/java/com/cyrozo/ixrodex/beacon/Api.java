package com.cyrozo.ixrodex.beacon;

import com.cyrozo.ixrodex.http.BaseApiClient;
import com.cyrozo.ixrodex.http.CxRequest;
import com.cyrozo.ixrodex.http.RespHandler;

import io.reactivex.Observable;

/**
 * Beacon lists of the CMS through the old HTTP stack.
 */
public class Api extends BaseApiClient {
    public Observable<RespHandler> beaconList() {
        return request(new CxRequest("/m/beaconList/").generator(), (byte) 0);
    }

    public Observable<RespHandler> beaconDataList() {
        return request(new CxRequest("/m/beaconDataList/").generator(), (byte) 0);
    }
}
