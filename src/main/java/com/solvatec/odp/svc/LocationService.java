/*
 * Exposes a location service surface: two constructors taking a Config, one also a start
 * longitude, latitude and floor; a ServiceListener handed out by getListener; a ServiceCallback
 * interface for readiness, fixes and device capabilities; and package-private hooks for origin,
 * bundles, facility, navigation and foreground state. Every method body is empty except the
 * queries, which answer false or null.
 */
package com.solvatec.odp.svc;

import android.os.Bundle;

import com.solvatec.odp.aiding.Facility;
import com.solvatec.odp.navigation.DeviceProfileTable;

public class LocationService {

    public LocationService(Config config) {

    }

    /**
     * One listener per service: getListener returns this same object each time, and its callbacks
     * ignore their arguments.
     */
    private ServiceListener listener = new ServiceListener() {
        @Override
        public void onPosition(double latitude, double longitude) {

        }

        @Override
        public void onHeadingChanged(long time, float heading) {

        }

        @Override
        public void onMotion(long time, float distance, float steps, float speed) {

        }

        // These names run longitude, latitude and speed, mapHeading, while ServiceListener
        // declares lat, lon, heading, speed; Java binds by position, so the first double is
        // whatever the interface calls lat.
        @Override
        public void onLocationUpdate(long time, long user, double longitude, double latitude, double altitude, double hAcc, double vAcc, double speed, double mapHeading, int floor, int mode, boolean[] hasPos, int[] age, float[] vX, float[] vY, float[] vZ) {

        }

        @Override
        public void onRegionChanged(long time, String regionName, String mapName, int left, int top, int right, int bottom) {

        }

        @Override
        public void onBeaconScan(long time, String[] addresses, String[] names, int[] rssi, float[] range) {

        }

        @Override
        public void onPositionReset(double longitude, double latitude) {

        }

        @Override
        public void onGyroscope(long time, float x, float y, float z) {

        }

        @Override
        public void onMagnetometer(long time, float x, float y, float z) {

        }
    };

    public ServiceListener getListener() {
        return listener;
    }

	public LocationService(Config config, double longitude, double latitude, int floor){
		
	}

	public static class Config {
	}

    public interface ServiceCallback {
        void onReady();

        void onLocation(LocationFix fix);

        void onCapabilities(boolean accelerometer, boolean gps, boolean wlan, boolean ble, boolean lora, boolean pressure, boolean battery, boolean steps);
    }
	void setOrigin(double longitude, double latitude, double altitude, int floor, int mode) {
		
	}

	void handleBundle(Bundle data)
	{
		
	}

	void onFacilityChanged(Facility facility, String account)
	{
		
	}

	void onNavigationEvent(DeviceProfileTable data) {
		
	}

	void setActive(boolean isFront)
	{
		
	}

    /**
     * Answers false for every key, as checkKeys does for every input; getState returns null, which
     * callers must handle.
     */
    boolean isSupported(String key)
    {
    	return false;
    	
    }
    
    boolean checkKeys(String facilityId, String buildingID, String accessToken)
    {
    	return false;
    	
    }

	public String getState(){
		return null;
		
	}
	
}
