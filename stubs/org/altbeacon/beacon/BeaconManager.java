// Stand-in for AltBeacon (org.altbeacon.beacon): only the members this app calls; there is no radio, so no beacon is ever ranged.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * bind calls onBeaconServiceConnect at once and ranging only records regions, so notifiers are
 * never called, unlike AltBeacon, which delivers results from a scan service.
 */
public class BeaconManager {
    private static BeaconManager instance;
    private final Set<BeaconConsumer> consumers = new HashSet<>();
    private final Collection<Region> rangedRegions = new ArrayList<>();
    private final List<RangeNotifier> rangeNotifiers = new ArrayList<>();
    private MonitorNotifier monitorNotifier;
    private boolean backgroundMode;

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) instance = new BeaconManager();
        return instance;
    }

    public void bind(BeaconConsumer consumer) {
        if (consumers.add(consumer)) consumer.onBeaconServiceConnect();
    }

    public boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public Collection<Region> getRangedRegions() {
        return rangedRegions;
    }

    public void startRangingBeaconsInRegion(Region region) throws RemoteException {
        rangedRegions.add(region);
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public boolean removeRangeNotifier(RangeNotifier notifier) {
        return rangeNotifiers.remove(notifier);
    }

    public void setMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifier = notifier;
    }
}
