// Stand-in for AltBeacon (org.altbeacon.beacon): only the members this app calls; there is no radio, so no beacon is ever ranged.
package org.altbeacon.beacon;

/**
 * getDistance returns the constructor's value, unlike AltBeacon, which estimates distance from
 * RSSI and transmit power.
 */
public class Beacon {
    private final Identifier id1, id2, id3;
    private final String bluetoothAddress;
    private final int rssi, txPower;
    private final double distance;

    public Beacon(Identifier id1, Identifier id2, Identifier id3, String bluetoothAddress, int rssi, int txPower, double distance) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.bluetoothAddress = bluetoothAddress;
        this.rssi = rssi;
        this.txPower = txPower;
        this.distance = distance;
    }

    public Identifier getId1() {
        return id1;
    }

    public Identifier getId2() {
        return id2;
    }

    public Identifier getId3() {
        return id3;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    public double getDistance() {
        return distance;
    }
}
