// Stand-in for AltBeacon (org.altbeacon.beacon): only the members this app calls; there is no radio, so no beacon is ever ranged.
package org.altbeacon.beacon;

public interface MonitorNotifier {
    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    void didDetermineStateForRegion(int state, Region region);
}
