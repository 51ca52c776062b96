/*
 * Switches Wi-Fi scanning, BLE and GNSS on or off from motion updates. After more than ten seconds
 * of stationary updates it turns all three off. The next moving update turns them back on and then
 * picks a mix based on count, recent activity from markActivity, and the offset from setOffset.
 * reset restores the initial state, and resetAndEnable also switches all three on.
 */
package com.solvatec.odp.svc.blendr;

import com.solvatec.odp.sensorsystems.SensorSystemsManager;

public class SensorModeController {
    private static final double DISTANCE_THRESHOLD = 20;
    private SensorSystemsManager sensors;
    private double offsetX;
    private double offsetY;
    private long lastActivityTime = 0;
    private long stationaryStartTime = 0;
    private boolean firstMotion = true;
    private boolean stationaryDelayed = false;

    public SensorModeController(SensorSystemsManager sensors) {
        this.sensors = sensors;
    }

    private boolean isRecent() {
        long now = System.currentTimeMillis();
        long delta = now - lastActivityTime;
        // Activity counts as recent for 10 s after markActivity; with lastActivityTime 0 it is
        // never recent.
        return delta < 10000;
    }

	private boolean isNearby() {
	
		// Both axes must be under 20: an offset of (15, -19) is nearby, but (25, 0) is not.
		return (Math.abs(offsetX) < DISTANCE_THRESHOLD && Math.abs(offsetY) < DISTANCE_THRESHOLD);
	
	}

    public void setOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    public void resetAndEnable() {
        // MAX_VALUE keeps isNearby false until setOffset supplies a real offset.
        offsetX = offsetY = Double.MAX_VALUE;
        firstMotion = true;
        stationaryDelayed = false;
        lastActivityTime = 0;
        stationaryStartTime = 0;

		sensors.setWifiScan(true);
		sensors.setBleEnabled(true);
		sensors.setGnssStatus(true);
        
	}

    public void reset() {
        offsetX = offsetY = Double.MAX_VALUE;
        firstMotion = true;
        stationaryDelayed = false;
        lastActivityTime = 0;
        stationaryStartTime = 0;
    }

    public void markActivity() {
        lastActivityTime = System.currentTimeMillis();
    }

    public void onMotionUpdate(int state, int count) {

		if (state == 0) {
			// The first stationary update only starts the timer. For example, updates at 0, 5 and
			// 11 s switch everything off on the 11 s one, and later stationary updates change
			// nothing.
			if (firstMotion) {
				stationaryStartTime = System.currentTimeMillis();
				firstMotion = false;
			}
            else if ( (System.currentTimeMillis() - stationaryStartTime) > 10000
               && !stationaryDelayed) {
				sensors.setWifiScan(false);
				sensors.setBleEnabled(false);
				sensors.setGnssStatus(false);
				stationaryDelayed = true;
			}
		}
		else {
						
			// Each branch below sets all three again, so this block matters mainly for clearing
			// stationaryDelayed.
			if (stationaryDelayed) {
				sensors.setWifiScan(true);
				sensors.setBleEnabled(true);
				sensors.setGnssStatus(true);
				stationaryDelayed = false;
			}
						
            // The stationary timer restarts on the next state 0 update.
            firstMotion = true;

			// A nonzero count with no recent activity turns Wi-Fi off and GNSS on; BLE stays on
			// only below 3, so count 2 enables it and count 3 disables it.
			if (count != 0 && !isRecent()) {
				sensors.setWifiScan(false);
				sensors.setGnssStatus(true);
				if (count < 3)
					sensors.setBleEnabled(true);
				else
					sensors.setBleEnabled(false);
			}
			else if (isNearby() || isRecent()) {
				// Near the stored offset, or recently active: Wi-Fi and BLE on, GNSS off.
				sensors.setWifiScan(true);
				sensors.setBleEnabled(true);
				sensors.setGnssStatus(false);
			}
			else {
				sensors.setWifiScan(true);
				sensors.setBleEnabled(true);
				sensors.setGnssStatus(true);
			}
        }

    }
}
