package com.cyrozo.ixrodex.beacon;

import com.cyrozo.ixrodex.http.BaseApiClient;
import com.cyrozo.ixrodex.http.CxRequest;
import com.cyrozo.ixrodex.http.RespHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Beacon lists of the CMS through the old HTTP stack, delivered on the main thread.
 */
public class Api extends BaseApiClient {
    public Observable<RespHandler> beaconList() {
        return request(new CxRequest("/m/beaconList/").generator(), (byte) 0).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RespHandler> beaconDataList() {
        return request(new CxRequest("/m/beaconDataList/").generator(), (byte) 0).observeOn(AndroidSchedulers.mainThread());
    }
}
