/*
 * Singleton that fetches beacon records from the Api as JSON, parses them with Gson into BeaconTo
 * lists cached in listFromCMS, and ranges nearby beacons through the application's BeaconManager.
 * scanBeaconByRegion expects a region from createDefaultRegion, because its notifier passes on
 * only results whose region id is SEARCH_ANYTHING_UUID. Both fetch methods write the same field,
 * so whichever emits last wins. setMonitorNotifier adds the callback that empties beaconsSeen on
 * region exit.
 */
package com.evvitro;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.beacon.Api;
import com.cyrozo.ixrodex.beacon.CxBeacon;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class V6Beacon {

    private final static String TAG = "CxBeacon";

    private static volatile V6Beacon instance;

    /**
     * Unique id given to every region that createDefaultRegion builds; the range notifier in
     * scanBeaconByRegion filters on it.
     */
    private static final String SEARCH_ANYTHING_UUID = "search_anything";

    private Api mApi = new Api();
    /**
     * Replaced, not merged, by each list that either fetch method emits; empty until the first
     * emission.
     */
    List<BeaconTo> listFromCMS = Collections.emptyList();
    private Set<Beacon> beaconsSeen = Collections.emptySet();

    private List<Region> mRegions = Collections.emptyList();


    private V6Beacon() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances; volatile keeps
     * a half-built object from being seen. The lock is CxBeacon.class.
     */
    public static V6Beacon getInstance() {
        if (instance == null) {
            synchronized (CxBeacon.class) {
                if (instance == null) {
                    instance = new V6Beacon();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is fetched until the returned Observable is subscribed; each response body is read
     * as a JSON array of BeaconTo.
     */
    public Observable<List<BeaconTo>> getBeaconListFromCMS() {
        return mApi.beaconDataList()
                .map(handler -> {
                    String body = handler.getBody();
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds BeaconTo objects rather than untyped maps.
                    List<BeaconTo> list = gson.fromJson(body, new TypeToken<List<BeaconTo>>() {
                    }.getType());
                    return list;
                })
                .doOnNext(list -> {
                    listFromCMS = list;
                })
                .doOnComplete(() -> {
                });
    }

    /**
     * Same parsing and caching as getBeaconListFromCMS, but reading from the Api's beaconList
     * source.
     */
    public Observable<List<BeaconTo>> getBeaconList() {
        return mApi.beaconList()
                .map(handler -> {
                    String body = handler.getBody();
                    Gson gson = new Gson();
                    List<BeaconTo> list = gson.fromJson(body, new TypeToken<List<BeaconTo>>() {
                    }.getType());
                    return list;
                })
                .doOnNext(list -> {
                    listFromCMS = list;
                })
                .doOnComplete(() -> {
                });
    }

    /**
     * With a null or empty uuid all three identifiers are null, so the region matches any beacon;
     * otherwise the first identifier must equal the parsed uuid.
     */
    public Region createDefaultRegion(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return new Region(SEARCH_ANYTHING_UUID,
                    null, null, null);
        }
        return new Region(SEARCH_ANYTHING_UUID,
                Identifier.parse(uuid),
                null,
                null);
    }

    public Observable<Collection<Beacon>> scanBeaconByRegion(Region region) {
        BeaconManager manager = OldIxroDex.getApplication().getBeaconManager();
        manager.getRangedRegions().clear();
        try {
            // A RemoteException is printed and handed to the caller as an error.
            manager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        // PublishSubject replays nothing, so a subscriber gets only ranging callbacks that arrive
        // after it subscribes.
        PublishSubject<Collection<Beacon>> subject = PublishSubject.create();
        // only forward ranging results of the default search region
        RangeNotifier notifier = (beacons, region1) -> {
            if (SEARCH_ANYTHING_UUID.equals(region1.getUniqueId())) {
                subject.onNext(beacons);
            }
        };
        manager.addRangeNotifier(notifier);
        // Disposing the stream removes this notifier; results are delivered on the Android main
        // thread.
        return subject.hide()
                .doOnDispose(() -> manager.removeRangeNotifier(notifier))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void setMonitorNotifier(BeaconManager manager) {
        // Of the three monitor callbacks, only region exit has an effect.
        manager.setMonitorNotifier(new MonitorNotifier() {
            @Override
            public void didEnterRegion(Region region) {

            }

            @Override
            public void didExitRegion(Region region) {
                beaconsSeen.clear();
            }

            @Override
            public void didDetermineStateForRegion(int i, Region region) {

            }
        });
    }

}
