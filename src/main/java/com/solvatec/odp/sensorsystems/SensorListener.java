/*
 * Declares the callbacks through which a sensor system reports positions, state, heading, motion,
 * full location updates, region changes, beacon scans, gyroscope and magnetometer samples and text
 * messages; each passes its values as plain parameters, most with a timestamp first.
 */
package com.solvatec.odp.sensorsystems;

public interface SensorListener {
	void onPosition(double lat, double lon);

	void onStateChanged(int state, boolean active);

	void onHeadingChanged(long time, float heading);

	void onMotion(long time, float distance, float steps, float speed);	
	
	void onLocationUpdate(long time, long user, double lat, double lon, double alt, double hAcc, double vAcc, double heading, double speed,
    		int floor, int dynamicState, boolean hasPosition[], int age[], float vax[], float vay[], float vaz[]);
	
	void onRegionChanged(long time, String name, String mapName, int left, int top, int right, int bottom);
	
    void onBeaconScan(long time, String[] addresses, String[] names, int[] rssi, float[] range);	

	void onMessage(String msg);
	
	/**
	 * Here longitude comes before latitude, the reverse of onPosition.
	 */
	void onPositionReset(double longitude, double latitude);

    void onGyroscope(long time, float x, float y, float z);
    
    void onMagnetometer(long time, float x, float y, float z);
}
