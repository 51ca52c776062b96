// Stand-in for AltBeacon (org.altbeacon.beacon): only the members this app calls; there is no radio, so no beacon is ever ranged.
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
