/*
 * Collects readings from the motion sensors, location providers, GNSS satellite status, WiFi scans
 * and BLE beacon scans, and forwards them to a single SensorListener sink with times computed by a
 * SensorThrottle. Each system is switched through a synchronized setter that calls a private
 * register, request or start routine and stores the result in enabledSystems, while
 * availableSystems records what the device offers. The constructor probes the hardware and calls
 * start(), which registers a state receiver and takes a partial wake lock; stop() turns everything
 * off again. Most paths call the sink without a null check, so setSink must come before systems
 * are enabled or broadcasts arrive. Callbacks run on sensor, location, broadcast and Timer threads
 * and read and write the same flag fields.
 */
package com.solvatec.odp.sensorsystems;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.ActivityCompat;

import com.solvatec.odp.logging.Log2;

import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Manages the motion sensors, location providers, WiFi scanning and BLE scanning
 * and forwards their readings to a SensorListener.
 * 
 * When you are done with the SensorSystemsManager, call stop() to clean up.
 *
 */
public class SensorSystemsManager {

	/**
	 * Index constants used as slots in availableSystems and enabledSystems and as the system id
	 * passed to the sink and to the throttle.
	 */
	static public final int ACCELEROMETER   = 0;
	static public final int MAGNETIC_FIELD  = 1;
	static public final int GYROSCOPE       = 2;
	static public final int PRESSURE        = 3;
	static public final int GNSS_STATUS     = 4;
	static public final int WIFI_SCAN       = 5;
	static public final int UNUSED_SLOT_6   = 6;
	static public final int BLUETOOTH_LE    = 7;
	static public final int NETWORK_LOCATION= 8;
	static public final int GPS_LOCATION    = 9;
	static public final int UNUSED_SLOT_10  = 10;
	static public final int WIFI_STATE      = 11;
	static public final int CONNECTIVITY    = 12;

    /**
     * Guards start() and stop() so that each runs its body once per cycle.
     */
    private boolean          started;
    /**
     * The three listening flags only record the caller's choice; setRadioEnabled reads
     * wifiListening and bleListening to decide which radios to switch.
     */
    private boolean          sensorListening;
    private boolean          wifiListening;
    private boolean          bleListening;
	/**
	 * setWifiScan returns at once while this is false, which is its initial value.
	 */
	private boolean wifiAllowed;
	/**
	 * Set by start(); updateScanTimings measures the first minute of the run from it.
	 */
	private long startTimeMillis;
    /**
     * Extra delay after the first magnetometer event of a warm-up before any motion event is
     * forwarded.
     */
    private final long warmupDelayMs = 250;	// 250 ms
	/**
	 * Sampling period in microseconds passed to registerListener for the accelerometer,
	 * magnetometer and gyroscope.
	 */
	private final int sensorSamplingPeriodUs = 30000;
	/**
	 * Passed by registerPressureSensor to the three-argument registerListener overload, where it
	 * serves as the sampling period in microseconds.
	 */
	private final int sensorMaxReportLatencyUs = 100000;
	/**
	 * Interval between wifiManager.startScan calls; the first call is made as soon as the timer is
	 * scheduled.
	 */
	private final int wifiScanIntervalMs = 5000;
	/**
	 * Starting values; updateScanTimings overwrites both each time enableBle schedules a new BLE
	 * timer.
	 */
	private int bleScanPeriodMs = 1000;
	private int bleScanDurationMs = 500;
	private boolean fastMode = false;
    /**
     * Created in start(); its computeTime result is the time handed to the sink and also decides
     * whether an event is dropped (zero) or triggers a sensor reset (negative).
     */
    private SensorThrottle clock = null;
    private SensorListener   sink = null;

	/**
	 * Indexed by the system constants; the constructor sets every slot to true and overwrites
	 * those it can probe, and the provider listeners update the location slots later.
	 */
	private final boolean[] availableSystems = new boolean[10];
    /**
     * Indexed by the system constants; each setter stores here whether its register or request
     * step succeeded.
     */
    private final boolean[] enabledSystems = new boolean[10];
    
    // Wake lock
    private PowerManager.WakeLock           wakeLock = null;
    
    // MOTION
    private SensorManager     sensorManager = null;
    private Sensor accelerometer = null;
    private Sensor       magneticField = null;
    private Sensor       gyroscope = null;
    private Sensor       pressureSensor = null;
    private SensorEventHandler sensorEventHandler = null;
    private Timer timer = null;
    
    // LOCATION
    private LocationManager locationManager = null;
    private NetworkLocationListener networkLocationListener = null;
    private GpsLocationListener gpsLocationListener = null;
    private GpsStatusListener gpsStatusListener = null;
    private GnssSatelliteCallback gnssSatelliteCallback = null;
    /**
     * Latest GPS fix, written by GpsLocationListener; both satellite reporters send nothing until
     * it is set.
     */
    private Location lastLocation = null;
    /**
     * Keeps registerGnssCallback from registering twice and unregisterGnssCallback from
     * unregistering a callback that is not registered.
     */
    private boolean gnssCallbackRegistered = false;
    
    // WIFI
    private Timer wifiScanTimer = null; 
    private WifiManager wifiManager = null;
    private WifiScanReceiver wifiScanReceiver = null;
    /**
     * True from a successful startWifiScan until stopWifiScan unregisters the receiver;
     * WifiScanReceiver ignores results while it is false.
     */
    private boolean wifiScanning = false;	// is WiFi scanning?
    
    // Bluetooth Low Energy (BLE)
    private Timer bleTimer = null;
    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private BleScanCallback bleScanCallback = null;
    /**
     * True while the periodic BLE timer is scheduled; enableBle does nothing while it is set.
     */
    private boolean bleScanning = false;	// is BLE scanning?
    /**
     * How long the adapter may stay disabled while BLE is requested before the accelerometer
     * handler restarts the BLE timer.
     */
    private final long bleAdapterTimeoutMs = 10000;	// ms
    private long lastCheckTime = 0;
    /**
     * Set by setBleEnabled; the accelerometer handler runs the BLE watchdog only while this is
     * true.
     */
    private boolean bleRequested = false;
    /**
     * Counts watchdog restarts; cleared whenever a scan starts or stops with the adapter enabled,
     * and once it passes 2 BLE is reported unavailable.
     */
    private int bleRestartCount = 0;
    /**
     * Time at which the adapter was first seen disabled after being enabled, or of the last
     * watchdog restart.
     */
    private long bleDisabledSinceMillis = 0;
    /**
     * Lets the disabled time be recorded only on the change from enabled to disabled, so repeated
     * disabled ticks do not move it forward.
     */
    private boolean bleAdapterWasEnabled = true;
    
    // Warmup 
    private boolean warmup = true;
    /**
     * Zero while warmup is true; afterwards holds the time from which motion events are forwarded.
     */
    private long warmupEndMillis = 0;

    private final Context context;

    
    public SensorSystemsManager(final Context context) 
    {
    	// Probes each system, creates the listeners used later and ends by calling start(). Motion
    	// sensors count as available when a default sensor exists, network, GPS and GNSS when the
    	// provider is enabled at this moment, WiFi when the service exists and BLE when the
    	// package manager reports the feature. The sink is still null at this point.
    	Log2.traceParams();
    	
    	// Every slot starts available and disabled; slots without a probe below stay marked
    	// available.
    	for (int i = 0; i < 10; i++ )
    	{
    		availableSystems[i] = true;
    		enabledSystems[i] = false;
    	}

		this.context = context;
		
 		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
 		availableSystems[ACCELEROMETER] = (accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) != null;
		availableSystems[MAGNETIC_FIELD] = (magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)) != null;
		availableSystems[GYROSCOPE] = (gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)) != null;
		availableSystems[PRESSURE] = (pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)) != null;
		sensorEventHandler = new SensorEventHandler();
		
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		networkLocationListener = new NetworkLocationListener();
		gpsLocationListener = new GpsLocationListener();
		gpsStatusListener = new GpsStatusListener();
		gnssSatelliteCallback = new GnssSatelliteCallback();
		availableSystems[NETWORK_LOCATION] = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		availableSystems[GPS_LOCATION] = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // GNSS status shares the GPS provider's enabled state.
        availableSystems[GNSS_STATUS] = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiScanReceiver = new WifiScanReceiver();
		availableSystems[WIFI_SCAN] = wifiManager != null;

		availableSystems[BLUETOOTH_LE] = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
		bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		// getAdapter may return null; checkAndEnableBleAdapter tries to retrieve the adapter again
		// later.
		bluetoothAdapter = bluetoothManager.getAdapter();
		// A newly constructed manager therefore already holds the wake lock and receives state
		// broadcasts.
		start();

	}

	public void start() {

		// Runs its body only while started is false: creates a fresh throttle, registers
		// stateReceiver for Bluetooth, location provider, connectivity and WiFi broadcasts, takes
		// a partial wake lock and records the start time used by updateScanTimings.
		Log2.traceParams();

		if (!started ) {

			// A new throttle per start, so thresholds set on an earlier throttle are not used by
			// this run.
			clock = new SensorThrottle(10);

	    	started = true;
        	
    		// Track bluetooth, location provider and connectivity changes
        	final IntentFilter filter = new IntentFilter();
        	filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        	context.registerReceiver(stateReceiver, filter);
        	
        	// ensure we stay on while we are listening
			final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SensorSystems");
			wakeLock.acquire();
			startTimeMillis = System.currentTimeMillis();
        }
	}

	public boolean isBleListening() {
		Log2.traceParams();
		return bleListening;
	}

	public boolean isSensorListening() {
		Log2.traceParams();
		return sensorListening;
	}

	public boolean isWifiListening() {
		Log2.traceParams();
		return  wifiListening;
	}

	public boolean isStarted()
	{
		Log2.traceParams();
		return started;
	}

    /** Update BLE scan period and duration according to fast mode and elapsed time */
    private void updateScanTimings() {
        // Example: in normal mode 30 s after start the timer gets a 15500 ms period with a 14500
        // ms scan, 90 s after start a 6200 ms period with a 5700 ms scan, and in fast mode always
        // 6200 ms with 3200 ms. The values are read only when enableBle schedules the timer, so a
        // running timer keeps its old period.
        if (fastMode) {
            bleScanPeriodMs = 6200;
            bleScanDurationMs = 3200;
        } else {
            //  Longer scan windows during the first minute of the run.
            long now = System.currentTimeMillis();
            if (now - startTimeMillis < 60000) {
                bleScanPeriodMs = 15500;
                bleScanDurationMs = 14500;
            } else {
                bleScanPeriodMs = 6200;
                bleScanDurationMs = 5700;
            }
        }
    }

	private boolean registerAccelerometer() {

		Log2.traceParams();

		// Returns false without registering when the sensor is missing or already marked enabled;
		// the caller stores the result in enabledSystems.
		boolean isSuccess = false;
		if (availableSystems[ACCELEROMETER] && !enabledSystems[ACCELEROMETER] ) {
			// The fourth argument is the maximum report latency in microseconds, which lets the
			// platform batch events.
			isSuccess = sensorManager.registerListener(sensorEventHandler, accelerometer, sensorSamplingPeriodUs, 200000);
			clock.setThreshold(ACCELEROMETER, 500000000L);
		}
		else
			isSuccess = false;

		return isSuccess;
	}

	private boolean registerGnssCallback() {
		Log2.traceParams();
		// Needs ACCESS_FINE_LOCATION; without it, or when registration throws, nothing is
		// registered and the result is false. When already registered it returns true without
		// registering again.
		boolean isSuccess = false;

		if (availableSystems[GNSS_STATUS]) {
			if (!gnssCallbackRegistered) {
				try {
					if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
							PackageManager.PERMISSION_GRANTED)) {
						// registerGnssStatusCallback returns whether registration succeeded, and
						// that value becomes the registered flag.
						gnssCallbackRegistered = locationManager.registerGnssStatusCallback(gnssSatelliteCallback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			isSuccess = gnssCallbackRegistered;
		}

		return isSuccess;
	}

	private boolean registerGyroscope() {

		Log2.traceParams();

		boolean isSuccess = false;
		if (availableSystems[GYROSCOPE] && !enabledSystems[GYROSCOPE] ) {
			isSuccess = sensorManager.registerListener(sensorEventHandler, gyroscope, sensorSamplingPeriodUs, 200000);
			clock.setThreshold(GYROSCOPE, 500000000L);
		}
		else
			isSuccess = false;

		return isSuccess;

	}
	
	private boolean registerMagneticField() 
    {
		Log2.traceParams();
		boolean isSuccess = false;

		if ( availableSystems[MAGNETIC_FIELD] && !enabledSystems[MAGNETIC_FIELD] )
		{
			isSuccess = sensorManager.registerListener(sensorEventHandler, magneticField, sensorSamplingPeriodUs, 200000 );
			clock.setThreshold(MAGNETIC_FIELD, 500000000L);
		}
		else
			isSuccess = false;
			
		return isSuccess;
	}

	private boolean requestNetworkLocation() {
		Log2.traceParams();
		boolean isSuccess = false;		
		if (availableSystems[NETWORK_LOCATION]) {
			// Removing first keeps the listener from being registered twice; updates are then
			// requested every 1000 ms with no minimum distance.
			locationManager.removeUpdates(networkLocationListener);
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, networkLocationListener);
			isSuccess = true;
		}
		return isSuccess;
	}

	private boolean startWifiScan() {
		Log2.traceParams();
		// The receiver is registered before the timer so the first scan, started immediately, has
		// a receiver for its results. The method returns the scanning state, which is also true
		// when scanning was already running.
		if (availableSystems[WIFI_SCAN] && !wifiScanning) {
    		// Subscribe to WiFi scan results
        	final IntentFilter filter = new IntentFilter();
        	filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			context.registerReceiver(wifiScanReceiver, filter);
    		// Start scanning
			wifiScanTimer = new Timer();
			wifiScanTimer.schedule(new TimerTask() {
				public void run() {
					// Each tick only starts a scan; the results arrive later through
					// WifiScanReceiver.
					wifiManager.startScan();
				}	
			}, 0, wifiScanIntervalMs);
			wifiScanning = true;
		}
		return wifiScanning;
	}

	public void setBleListening(boolean listening) {
		Log2.traceParams();
		bleListening = listening;
	}

	public synchronized void setGpsUpdates(boolean isEnabled) {
		Log2.traceParams(isEnabled);

       	// Disabling leaves GPS updates running while GNSS status is enabled, because the satellite
       	// reporters use the lastLocation those updates supply. If removal fails,
       	// enabledSystems[GPS_LOCATION] stays true.
       	if (isEnabled) {
    		enabledSystems[GPS_LOCATION] = requestGpsUpdates();  		
    	} else {
    		if (enabledSystems[GNSS_STATUS] == false) { 
    			// stop providing the location data
    			if(removeGpsUpdates())
    				enabledSystems[GPS_LOCATION] = false;
    		}
    	} 
	}

	public synchronized void setGnssStatus(boolean isEnabled) {
		Log2.traceParams(isEnabled);
		// Enabling registers the satellite callback and also requests GPS updates, which provide
		// lastLocation for each satellite report; it does nothing when the callback is already
		// registered. Disabling unregisters the callback and, if GPS updates are on, removes them
		// too.
		if (isEnabled) {
			if (!gnssCallbackRegistered) {
				enabledSystems[GNSS_STATUS] = registerGnssCallback();
				enabledSystems[GPS_LOCATION] = requestGpsUpdates();
		   	}
		} else {
			unregisterGnssCallback();
			enabledSystems[GNSS_STATUS] = false;
			if (enabledSystems[GPS_LOCATION]) {
				// stop providing the location data
				if(removeGpsUpdates())
					enabledSystems[GPS_LOCATION] = false;
			}
		}
	}

	public void setSensorListening(boolean listening) {
		Log2.traceParams();
		sensorListening = listening;
	}

	public synchronized void setNetworkLocation(boolean newState) {
		Log2.traceParams(newState);
    	// On disable the flag is cleared only when removeNetworkLocation runs, which needs the
    	// network provider to be available.
    	if (newState) {
    		enabledSystems[NETWORK_LOCATION] = requestNetworkLocation();  		
    	} else {
    		if(removeNetworkLocation())
    			enabledSystems[NETWORK_LOCATION] = false;
    	}
	}

	/**
	 * Written by setRadioEnabled and set to true by the BLE watchdog in the accelerometer handler.
	 */
	public boolean radioEnabled = false;
	/**
	 * False until the first setRadioEnabled call, so that first call always applies its value.
	 */
	public boolean radioEnableRequested = false;

	/**
	 * This is to enable or disable the wifi scan and bt scan.
	 */

	public void setRadioEnabled(boolean enabled) {
		Log2.traceParams();
		// Acts on the first call or when the value changes; a repeat with the same value is
		// ignored. Only radios whose listening flag is set are switched, and the sink must be set
		// because the message is sent unconditionally.
		if ( !radioEnableRequested || radioEnabled != enabled ) {
			radioEnableRequested = true;
			radioEnabled = enabled;
			if ( wifiListening )
				setWifiScan(radioEnabled);
			if ( bleListening ) {
				setBleEnabled(radioEnabled);
			}
			sink.onMessage("setRadioEnable(" + enabled + ")");

		}
	}

	/**
	 * This is to allow or block wifi scanning.
	 */
	public synchronized void setWifiAllowed(boolean allowed)
	{
		wifiAllowed = allowed;
	}
	/**
	 * This is to control/enable/disable wifi scanning.
	 */
	public synchronized void setWifiScan(boolean enable)
	{
		// The check comes before tracing, so a blocked call does nothing at all; stop() therefore
		// also calls stopWifiScan directly.
		if ( !wifiAllowed ) return;

        Log2.traceParams(enable);
    	if (availableSystems[WIFI_SCAN]) {
	        if (enable) {
	        	enabledSystems[WIFI_SCAN] = startWifiScan();
	        } else {
	        	stopWifiScan();
	        	enabledSystems[WIFI_SCAN] = enable;
	        }
    	}
	}

	public void setWifiListening(boolean listening) {
		Log2.traceParams();
		this.wifiListening = listening;
	}

	public boolean[] getAvailableSystems() 
	{
		// Returns the internal array itself, so callers see later changes made by the provider
		// listeners.
		return availableSystems;
	}

	private boolean registerPressureSensor() {
		Log2.traceParams();
        boolean isSuccess = false;
        if (availableSystems[PRESSURE] && !enabledSystems[PRESSURE] ) {
        	// Uses the three-argument overload with no batching latency, and unlike the other
        	// motion sensors sets no throttle threshold here.
        	isSuccess = sensorManager.registerListener(sensorEventHandler, pressureSensor, sensorMaxReportLatencyUs );
        } else
        	isSuccess = false;
        return isSuccess;		
	}
	
    private boolean unregisterPressureSensor() {
		Log2.traceParams();
        boolean isSuccess = false;
    	// Reports success only when the sensor was marked enabled, so the setter leaves the flag
    	// untouched otherwise.
    	if (availableSystems[PRESSURE] && enabledSystems[PRESSURE] ){
    		sensorManager.unregisterListener(sensorEventHandler, pressureSensor);
			isSuccess = true;
        }else
        	isSuccess = false;
        return isSuccess;
    }
    
	private void unregisterGnssCallback() {
		// Does nothing when no callback is registered.
		if( gnssCallbackRegistered){
			locationManager.unregisterGnssStatusCallback(gnssSatelliteCallback);
			gnssCallbackRegistered = false;
		}
	}

	private boolean requestGpsUpdates() {
		Log2.traceParams();
        boolean isSuccess = false;

        // Returns false when the GPS provider was not available or the request throws, for example
        // a SecurityException when location permission is missing.
        if (availableSystems[GPS_LOCATION] ) {
           try{
        	   locationManager.removeUpdates(gpsLocationListener);
	           locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsLocationListener);	
	           isSuccess = true;
           } catch (Exception ex){
        	   ex.printStackTrace();
           }
           
        }       
        return isSuccess;
	}
	
    /**
     * Re-registers the motion sensors with their current enabled states and restarts the warm-up.
     */
    private void resetSensors() 
    {
    	// Called when the throttle returns a negative time. It saves which of slots 0 to 3 (the
    	// four motion sensors) are enabled, turns all four off, restarts the warm-up, then turns
    	// the same ones back on. Turning them off first is needed because each register routine
    	// refuses a sensor already marked enabled.
    	final boolean states[] = new boolean[4];
    	
    	for( int i = 0; i < 4; i++ )
    		states[i] = isSystemRegistered(i);
    	
		setAccelerometer(false);
		setMagneticField(false);
		setGyroscope(false);
		setPressureSensor(false); 
		warmup = true;
		warmupEndMillis = 0;
		setAccelerometer(states[0]);
		setMagneticField(states[1]);
		setGyroscope(states[2]);
		setPressureSensor(states[3]);
    }

    
	public synchronized void setBleEnabled(boolean enable) 
	{
		// Each call sends a message to the sink, so a sink is required. Enabling stores
		// enableBle's result and clears the restart counter; disabling stops the scan and clears
		// both flags.
		Log2.traceParams(enable);
		if (enable) {
			sink.onMessage("setBle(true)");
			enabledSystems[BLUETOOTH_LE] = enableBle();
			// bleRequested is set even if enableBle failed, which keeps the watchdog in the
			// accelerometer handler active.
			bleRequested = enable;
			bleRestartCount = 0;
		} else {
			sink.onMessage("setBle(false)");
			disableBle();
			enabledSystems[BLUETOOTH_LE] = enable;
			bleRequested = enable;
		}
	}
	
    /**
     * Turns every system off, unregisters the state receiver and releases the wake lock. A sink
     * must be set, since setBleEnabled and disableBle call it without a null check.
     */
    public void stop() 
    {
    	Log2.traceParams();
		// started is cleared first so a second stop() does nothing. Each system is switched off
		// through its setter before the state receiver is unregistered.
		if ( started )
		{
			started = false;
			setAccelerometer(false);
			setMagneticField(false);
			setGyroscope(false);
			setPressureSensor(false); 
			setGnssStatus(false);
			setNetworkLocation(false);
			setGpsUpdates(false);
			setWifiScan(false);
			setBleEnabled(false);
			
			try {
				// unregisterReceiver throws when the receiver is not registered; the exception is
				// printed and the shutdown continues.
				context.unregisterReceiver(stateReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	        // setWifiScan returns early while WiFi is not allowed, so the stop routines are called
	        // directly here as well.
	        stopWifiScan();
	    	disableBle();

			wakeLock.release();
		}
    }
    
    public void setWarmup(boolean enabled)
    {
    	// setWarmup(true) makes the handler drop motion events until the next magnetometer event
    	// plus the warm-up delay.
    	warmup = enabled;
    }

    /** Set fast-mode flag from a bitmask of configuration flags.
     * Only bit 0x1000 of the flags is interpreted; the first argument is ignored.
     * @param flags Mask of configuration flags.
     */
	public void setFastMode(int ignored, int flags) {
		// Read only by updateScanTimings, so a change takes effect the next time enableBle
		// schedules the BLE timer. Example: flags 0x1001 gives true, 0x0FFF gives false.
		fastMode = (flags & 0x1000) != 0;
	}

	private boolean removeNetworkLocation() 
	{
		Log2.traceParams();
        boolean isSuccess = false;
		if ( availableSystems[NETWORK_LOCATION])
		{
            locationManager.removeUpdates(networkLocationListener);  // rejects location data from network providers
            isSuccess = true;
        }
		return isSuccess;
	}
	
	public boolean isSystemActive(int system)
	{
		// Queries live platform state rather than the enabled flags; only WIFI_SCAN, GNSS_STATUS,
		// BLUETOOTH_LE and CONNECTIVITY are handled, and every other id returns false.
		Log2.traceParams();
		ConnectivityManager cm;
		NetworkInfo nwInfo;
		boolean result = false;
		
		switch(system)
		{
		case WIFI_SCAN:
				result = wifiManager.isWifiEnabled();
				break;
		case GNSS_STATUS:
				result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				break;
		case BLUETOOTH_LE:
				result = bluetoothAdapter.isEnabled();
				break;
		case CONNECTIVITY:
				cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				nwInfo = cm.getActiveNetworkInfo();
				// No active network gives false instead of a null dereference.
				result = (nwInfo != null)&&nwInfo.isConnectedOrConnecting();
				break;
		}
		
		return result;
	}

	private boolean unregisterGyroscope() {
		Log2.traceParams();
        boolean isSuccess = false;
		
        // Reports success only when the gyroscope was marked enabled, which is what lets
        // setGyroscope clear its flag.
        if ( availableSystems[GYROSCOPE] && enabledSystems[GYROSCOPE] ) {
    		sensorManager.unregisterListener(sensorEventHandler, gyroscope);
	        clock.setThreshold(GYROSCOPE, Long.MAX_VALUE);
	        isSuccess = true;
       	} else
       		isSuccess = false;
        return isSuccess;
	}

	private boolean unregisterMagneticField() 
	{
		Log2.traceParams();
        boolean isSuccess = false;
        
       	if ( availableSystems[MAGNETIC_FIELD] && enabledSystems[MAGNETIC_FIELD] ) {
        	sensorManager.unregisterListener(sensorEventHandler, magneticField);
	        clock.setThreshold(MAGNETIC_FIELD, Long.MAX_VALUE);
	        isSuccess = true;
        } else 
        	isSuccess = false;
        return isSuccess;
	}

	private void disableBle() {
		// Reports the adapter state to the sink before acting, so a sink is required. Work is done
		// only while BLE is available and the timer is running: it cancels the periodic timer,
		// marks the current callback, stops that scan and clears the scanning flag.
		Log2.traceParams();
		String message = "disableBle(): " +
				"mAvailableSystems[BLUETOOTH_LE]=" + availableSystems[BLUETOOTH_LE] +
				" mBleAdapter=" + (bluetoothAdapter == null ? "null" :
					"!null" +
					"mBleAdapter.isEnabled()=" + bluetoothAdapter.isEnabled()) +
				" mBleScanIsRunning=" + bleScanning +
				" mBleTimer=" + (bleTimer != null ? "!null" : "null");
		sink.onMessage(message);

        if ( availableSystems[BLUETOOTH_LE] && bleScanning )
        {
			if ( bleTimer != null )	bleTimer.cancel();

            if ( bluetoothAdapter != null && bleScanCallback != null )
            {
                // Marking the callback first makes its pending stop timer skip its own stopLeScan
                // call after this one.
                bleScanCallback.cancelScan();
                bluetoothAdapter.stopLeScan(bleScanCallback);
            	bleScanCallback = null;
            }

    	    bleScanning = false;
        }
    	
	}

	/**
	 * mBleAdapter.isEnable() will only get true when BT is turned on 
	 */
	private boolean enableBle() {
		// Schedules a timer that fires immediately and then every bleScanPeriodMs; each tick
		// starts a scan with a new callback that stops itself after bleScanDurationMs. When the
		// adapter is null or off, the tick records when it went off and calls
		// checkAndEnableBleAdapter. Returns true while the timer runs, including when it was
		// already running.
		Log2.traceParams();
		boolean isSuccess = false;
	
		String message = "enableBle(): " +
				"mAvailableSystems[BLUETOOTH_LE]=" + availableSystems[BLUETOOTH_LE] +
				" mBleAdapter=" + (bluetoothAdapter == null ? "null" :
					"!null" +
					"mBleAdapter.isEnabled()=" + bluetoothAdapter.isEnabled()) +
				" mBleScanIsRunning=" + bleScanning;
		sink.onMessage(message);
		
		if (availableSystems[BLUETOOTH_LE] )
    	{
            if (!bleScanning)
            {
                // Update scan period and duration before starting.
                updateScanTimings();
                bleTimer = new Timer();
                bleTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
						sink.onMessage("Run " + (bluetoothAdapter != null ? "Not null " : "Null ")
								+ "mBleAdapter.isEnabled() =" + (bluetoothAdapter != null && bluetoothAdapter.isEnabled()));
                        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled())
                        {
							sink.onMessage("ble timer : startscan");
                            bleScanCallback = new BleScanCallback(bleScanDurationMs);
                            bluetoothAdapter.startLeScan(bleScanCallback);
                            // A started scan shows the adapter works, so the watchdog state is
                            // cleared.
                            bleAdapterWasEnabled = true;
                            bleRestartCount = 0;

                        }
                        else
                        {
                            // Only the first disabled tick after an enabled state records the
                            // time, so the watchdog measures from when the adapter went off.
                            if (bleAdapterWasEnabled)
                            {
                                bleAdapterWasEnabled = false;
                                bleDisabledSinceMillis = System.currentTimeMillis();
                            }
                            checkAndEnableBleAdapter();
                        }
                    }
                }, 0, bleScanPeriodMs);
            bleScanning = true;
        }
        isSuccess = bleScanning;
     	}
		
		return isSuccess;
	}


	public boolean clearSink(SensorListener sink)
	{
		Log2.traceParams();
		// Clears the sink whatever argument is passed; paths that check for a null sink then drop
		// their events.
		this.sink = null;
		return true;
	}

	public boolean isSystemRegistered(int signal) 
	{
		Log2.traceParams(signal);
		// Ids outside 0 to 9 return false instead of indexing past the array.
		if ( signal >= 0 && signal < 10 )
     		return enabledSystems[signal];
		else
			return false;
	}

	private boolean unregisterAccelerometer() {
		Log2.traceParams();
        boolean isSuccess = false;
    	
       	if ( availableSystems[ACCELEROMETER] && enabledSystems[ACCELEROMETER] )
		{
			sensorManager.unregisterListener(sensorEventHandler, accelerometer);
    		clock.setThreshold(ACCELEROMETER, Long.MAX_VALUE);
    		isSuccess = true;
    	} else
    		isSuccess = false;
        return isSuccess;
	}

	private void stopWifiScan() {
		Log2.traceParams();
		// Cancels the scan timer, then unregisters the receiver; wifiScanning is cleared only when
		// unregistering succeeds.
		if (wifiScanning) {
			if( wifiScanTimer != null )		wifiScanTimer.cancel();
			try {
				context.unregisterReceiver(wifiScanReceiver);
				wifiScanning = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private boolean removeGpsUpdates() {
		Log2.traceParams();
        boolean isSuccess = false;
	    // Does not check availability; returns true unless removeUpdates throws.
	    if (gpsLocationListener != null) {
	        try{
	        	locationManager.removeUpdates(gpsLocationListener);  // rejects location data from GPS providers
	    		isSuccess = true;
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        }
	    }
		return isSuccess;
	}

	public synchronized void setAccelerometer(boolean enable) {
		Log2.traceParams(enable);
		// Enabling stores the register result; disabling clears the flag only when the unregister
		// routine ran.
		if ( enable ) {
			enabledSystems[ACCELEROMETER] = registerAccelerometer();
		} else
   		if(unregisterAccelerometer()){
   			enabledSystems[ACCELEROMETER] = false;
   		}
		
	}

	public boolean setSink(SensorListener sink)
	{
		Log2.traceParams();
		// Must be called before systems are enabled or broadcasts arrive; the return value is
		// false whatever is passed.
		this.sink = sink;
		return false;
	}
	
	public synchronized void setMagneticField(boolean enable) 
	{
		Log2.traceParams(enable);
		if ( enable )
		{
			enabledSystems[MAGNETIC_FIELD] = registerMagneticField();
		}
		else
		{
			if(unregisterMagneticField())
				enabledSystems[MAGNETIC_FIELD] = false;
		}
	}
	
	public synchronized void setGyroscope(boolean enable) {
		Log2.traceParams(enable);
		if (enable) {
			enabledSystems[GYROSCOPE] = registerGyroscope();
		} else
			if (unregisterGyroscope())
				enabledSystems[GYROSCOPE] = false;
	}
	
	public synchronized void setPressureSensor(boolean newState) {
		Log2.traceParams(newState);
    	if (newState) {
    		enabledSystems[PRESSURE] = registerPressureSensor();
    	}
		else if(unregisterPressureSensor()){
			enabledSystems[PRESSURE] = false;
		}
	}
	
    public class GpsLocationListener implements LocationListener {

		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}

		public void onProviderEnabled(String provider) {
			// Both GPS slots are refreshed from the provider state on enable and disable and
			// passed to the sink when one is set.
			availableSystems[GPS_LOCATION] = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			availableSystems[GNSS_STATUS] = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if ( sink != null ) {
				sink.onStateChanged(GPS_LOCATION, availableSystems[GPS_LOCATION]);
				sink.onStateChanged(GNSS_STATUS, availableSystems[GNSS_STATUS]);
			}
		}
		
		public void onProviderDisabled(String provider) {
			availableSystems[GPS_LOCATION] = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			availableSystems[GNSS_STATUS] = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if ( sink != null ) {
				sink.onStateChanged(GPS_LOCATION, availableSystems[GPS_LOCATION]);
				sink.onStateChanged(GNSS_STATUS, availableSystems[GNSS_STATUS]);
			}
		}
		
		public void onLocationChanged(Location location) {
			if ( sink != null )
			{		
				// lastLocation is kept only while a sink is set, and the position reset is sent
				// only while GPS location is enabled.
				lastLocation = location;
				if (enabledSystems[GPS_LOCATION])
				{
			   		sink.onPositionReset(location.getLatitude(), location.getLongitude());
				}
			}
		}
    }

    /**
     * Copies each listed satellite from GnssStatus into parallel arrays, same index per satellite,
     * and sends them with the last GPS fix; nothing is sent before a fix exists or when no
     * satellites are listed.
     */
    private class GnssSatelliteCallback extends GnssStatus.Callback {
		public void onStarted() {
		}
		public void onStopped() {
		}
		public void onFirstFix(int ttffMillis) {
		}

		/**
		 * Reports the satellites in view together with the last known location.
		 */
		public void onSatelliteStatusChanged(GnssStatus status)
		{
			if ( status != null && lastLocation != null)
			{
				final int n = status.getSatelliteCount();
				if (n > 0)
				{
					final boolean[] usedInFix = new boolean[n];
					final float[] azimuth = new float[n];
					final float[] elevation = new float[n];
					final float[] cn0 = new float[n];
					final int[] id = new int[n];
					final double latitude =  lastLocation.getLatitude();
					final double longitude = lastLocation.getLongitude();
					final double elevationMeters = lastLocation.getAltitude();
					final double horizontalAccuracyMeters = lastLocation.getAccuracy();
					// Bearing is in degrees; for example 90 degrees becomes about 1.5708 radians.
					final float trueAngleRadians = (float)(lastLocation.getBearing() * Math.PI / 180.0);

					for (int i = 0; i < n; ++i) {
						usedInFix[i] = status.usedInFix(i);
						azimuth[i] = status.getAzimuthDegrees(i);
						elevation[i] = status.getElevationDegrees(i);
						id[i] = status.getSvid(i);
						cn0[i] = status.getCn0DbHz(i);
					}
					
					// The report time is taken from System.nanoTime at the moment of reporting and
					// passed through the throttle.
					final long timeNanos = clock.computeTime(GNSS_STATUS, System.nanoTime());
					sink.onLocationUpdate(timeNanos, lastLocation.getTime(), latitude,
							longitude, elevationMeters, horizontalAccuracyMeters, 0, trueAngleRadians,
							0, 1 /* 1=n/s, 2=e/w */, n, usedInFix, id, cn0, azimuth, elevation);
				}
			}
		}

    }
    
    /**
     * Produces the same report as GnssSatelliteCallback from the older GpsStatus API.
     */
    private class GpsStatusListener implements GpsStatus.Listener {

		public void onGpsStatusChanged(int event) {
			if ( event == GpsStatus.GPS_EVENT_SATELLITE_STATUS && sink != null )
			{
				GpsStatus gpsStatus = locationManager.getGpsStatus(null);
				if ( gpsStatus != null && lastLocation != null)
				{
					Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
					int satellitesInView = 0;
					// The satellites are counted first to size the arrays, because the Iterable
					// gives no size.
					for( GpsSatellite satellite : satellites)
						satellitesInView++;
					
					if (satellitesInView > 0)
					{
						final boolean[] usedInFix = new boolean[satellitesInView];
						final float[] azimuth = new float[satellitesInView];
						final float[] elevation = new float[satellitesInView];
						final float[] cn0 = new float[satellitesInView];
						final int[] id = new int[satellitesInView];
						int i = 0;
						final double latitude =  lastLocation.getLatitude();
						final double longitude = lastLocation.getLongitude();
						final double elevationMeters = lastLocation.getAltitude();
						final double horizontalAccuracyMeters = lastLocation.getAccuracy();
						final float trueAngleRadians = (float)(lastLocation.getBearing() * Math.PI / 180.0);
						
						for( GpsSatellite satellite : satellites)
						{
							usedInFix[i] = satellite.usedInFix();
							azimuth[i] = satellite.getAzimuth();
							elevation[i] = satellite.getElevation();
							id[i] = satellite.getPrn();
							// The SNR value fills the cn0 slot of the report.
							cn0[i] = satellite.getSnr();
							i++;
						}
						
						final long timeNanos = clock.computeTime(GNSS_STATUS, System.nanoTime());
						sink.onLocationUpdate(timeNanos, lastLocation.getTime(), latitude, 
								longitude, elevationMeters, horizontalAccuracyMeters, 0, trueAngleRadians, 
								0, 1 /* 1=n/s, 2=e/w */, satellitesInView, usedInFix, id, cn0, azimuth, elevation);
							
					}
				}
			}
		}
    }
    
    /**
     * Network fixes go to onPosition whenever a sink is set, whether or not NETWORK_LOCATION is
     * enabled, and do not change lastLocation.
     */
    public class NetworkLocationListener implements LocationListener {

    	public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}

		public void onProviderEnabled(String provider) {
			availableSystems[NETWORK_LOCATION] = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if ( sink != null )
				sink.onStateChanged(NETWORK_LOCATION, availableSystems[NETWORK_LOCATION]);
		}
		
		public void onProviderDisabled(String provider) {
			availableSystems[NETWORK_LOCATION] = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if ( sink != null )
				sink.onStateChanged(NETWORK_LOCATION, availableSystems[NETWORK_LOCATION]);
		}
		
		public void onLocationChanged(Location location) {
			if ( sink != null )
			{		
				sink.onPosition(location.getLatitude(), location.getLongitude());
			}
		}
    }
    
    public class SensorEventHandler implements SensorEventListener {			    
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {
	    	
	    }

	    public void onSensorChanged(final SensorEvent event) {
		    final long now = System.currentTimeMillis();
		    // The warm-up completes 250ms after the first magnetometer event
		    // that follows a reset.
		    if (warmup) {
		    	if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
		    		warmupEndMillis = now + warmupDelayMs;
		    		warmup = false;
		    	}
		    } else {
		    	// Before this time every event, magnetometer included, is dropped; with no
		    	// magnetometer registered the warm-up ends only through setWarmup(false). Example:
		    	// first magnetometer event at 1000 ms lets events through from 1250 ms.
		    	if (now >= warmupEndMillis) {

			    	if (sink != null) {
			    		
						switch (event.sensor.getType()) {
							case Sensor.TYPE_ACCELEROMETER: {
								// For every sensor type a zero time drops the event, a negative
								// time re-registers the motion sensors and restarts the warm-up,
								// and a positive time is forwarded as the event time.
								final long timeNanos = clock.computeTime(ACCELEROMETER, event.timestamp);
								if (timeNanos == 0)
									break;
								else if (timeNanos < 0)
									resetSensors();
								else {
									sink.onMotion(timeNanos, event.values[0],
											event.values[1], event.values[2]);
									// The BLE watchdog runs on accelerometer events, so it works
									// only while the accelerometer is enabled and delivering.
									if (bleRequested)
									{
										lastCheckTime = System.currentTimeMillis();

										// Restart BLE scanning if the adapter has stayed disabled too long
                                        if (!bleAdapterWasEnabled && lastCheckTime - bleDisabledSinceMillis > bleAdapterTimeoutMs)
										{
											// Example: adapter off at 0 ms and an event at 10001
											// ms triggers a restart; the timestamp moves to 10001
											// ms, so the next restart needs another 10000 ms. The
											// third restart makes the count 3 and reports BLE
											// unavailable.
											bleRestartCount++;
											sink.onMessage("totalBleAdapterDisabledTime > " + bleAdapterTimeoutMs + " ms");
                                            bleDisabledSinceMillis = lastCheckTime;

                                            if (bleTimer != null) bleTimer.cancel();

                                            // enableBle does nothing while bleScanning is true,
                                            // so it must be cleared before the restart.
                                            bleScanning = false;

											// Once setRadioEnabled has been called, a later
											// setRadioEnabled(true) now counts as no change.
											radioEnabled = true;
											enableBle();
                                        }
										if (bleRestartCount > 2)
										{
											sink.onStateChanged(BLUETOOTH_LE, false);
											bleRestartCount = 0;
										}
									}
								}
								break;
							}
							case Sensor.TYPE_MAGNETIC_FIELD: {
								final long timeNanos = clock.computeTime(MAGNETIC_FIELD, event.timestamp);
								if (timeNanos == 0)
									break;
								else if (timeNanos < 0)
									resetSensors();
								else {
									sink.onMagnetometer(timeNanos, event.values[0],
											event.values[1], event.values[2]);
								}
								break;
							}
							case Sensor.TYPE_GYROSCOPE: {
								final long nanoTime = clock.computeTime(GYROSCOPE, event.timestamp);
								if (nanoTime == 0)
									break;
								else if (nanoTime < 0)
									resetSensors();
								else {
									sink.onGyroscope(nanoTime, event.values[0],
											event.values[1], event.values[2]);
								}
								break;
							}
							case Sensor.TYPE_PRESSURE: {
								final long nanoTime = clock.computeTime(PRESSURE, event.timestamp);
								if (nanoTime == 0)
									break;
								else if (nanoTime < 0)
									resetSensors();
								else {
									// The single pressure value is passed to onHeadingChanged.
									sink.onHeadingChanged(nanoTime, event.values[0]);
								}
								break;
							}
						} // End Of Switch Event type

					}
		    	}
		    }
	    }
	}
    

    /**
     * Copies each scan result into parallel arrays, same index per access point, and sends them
     * with one throttled time; an empty result list sends nothing.
     */
    private class WifiScanReceiver extends BroadcastReceiver 
    {
		public void onReceive(Context c, Intent intent) 
		{
			final String action = intent.getAction();
		    if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
		    	// Results are ignored while wifiScanning is false.
		    	if (wifiScanning) {
		    		final List<ScanResult> wifiScanList = wifiManager.getScanResults();
					final int n = wifiScanList.size();
					if (n > 0 ) {
						final String[] SSID = new String[n];
						final String[] BSSID = new String[n];
						final int[] RSSI = new int[n];
						final float[] frequency = new float[n];
						int i = 0;
						for(ScanResult beacon : wifiScanList) {
							SSID[i] = beacon.SSID;         //network identifier
							BSSID[i] = beacon.BSSID;       //Mac Address
							RSSI[i] = beacon.level;      //db
							frequency[i] = beacon.frequency;  // MHz
							i++;
						}
						final long timeNanos = clock.computeTime(WIFI_SCAN, System.nanoTime());
						sink.onBeaconScan(timeNanos, SSID, BSSID, RSSI, frequency);
					}
		    	}
		    }
		}
    }
    
	/**
	 * One instance per scan window; its constructor schedules a one-shot timer that stops the scan
	 * after the given duration.
	 */
	private class BleScanCallback implements BluetoothAdapter.LeScanCallback 
	{
		// Updated from BLE scanner thread and stop scan timer.
		private Boolean stopRequested;
		private final BleScanCallback self;
        
		public BleScanCallback(long duration) 
		{
			stopRequested = false;
			// Lets the anonymous TimerTask pass this callback to stopLeScan.
			self = this;
            final Timer stopTimer = new Timer();
            stopTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling its own Timer ends that timer's thread after this single run.
                    stopTimer.cancel();
					sink.onMessage("ble timer : stopscan");
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                        // Skipped when disableBle has already stopped the scan and called
                        // cancelScan.
                        if (!stopRequested)
                        {
                        	bluetoothAdapter.stopLeScan(self);
                        	bleAdapterWasEnabled = true;
                        	bleRestartCount = 0;
                        }
                    }
                    else
                    {
                        if (bleAdapterWasEnabled)
                        {
                            bleAdapterWasEnabled = false;
                            bleDisabledSinceMillis = System.currentTimeMillis();
                        }
                        sink.onMessage("stopLeScanError: mBleAdapter.isEnabled() = false" + 
                        		" mBleAdapter = " + (bluetoothAdapter == null ? "null" : "Not null"));
                    }
                }
            }, duration);
        }
        
        /**
         * Parses an iBeacon advertisement and reports its UUID, major and minor
         * numbers, RSSI and TX power.
         */
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scan_record)
		{
			if (sink != null)
			{
				String bleAddress = device.getAddress();
				StringBuilder sb = new StringBuilder();
				int recordLength = scan_record.length;
				// Records shorter than 27 bytes are ignored.
				int RECORD_MIN_LENGTH = 27;
				if ( recordLength >= RECORD_MIN_LENGTH)
				{
					int startIndex = 9;
					int uuidCharacterLength = 16;
					int signalPower;       // The TX power of the iBeacon
				    int UUID_BEGINS;
				    int MAJOR_BEGINS;
				    int i;

					// Searches for a four-byte marker; the bound keeps i+3 inside the record. If
					// the marker is absent, startIndex stays 9.
					for ( i = 0; i < recordLength-3; i++)
					{
						// Identifying and accessing the Major and Minor version numbers, UUID
						// 0x4C00 is for Apple
						// 0x0215 is the package for iBeacon.
						if ( 0x4C == scan_record[i] && scan_record[i+1] == 0x00 && 0x02 == scan_record[i+2] && 0x15 == scan_record[i+3] )
						{
							startIndex = i+4;
							break;
						}
					}
					// If the UUID, Major and Minor version numbers and TX power are not present, then exit
					if ( recordLength > (startIndex + uuidCharacterLength + 4) )
					{
						// Layout after the marker: 16 UUID bytes, 2 major, 2 minor, 1 TX power.
						// Example with startIndex 9: UUID at 9 to 24, major 25 to 26, minor 27 to
						// 28, power at 29, so the length check above needs at least 30 bytes.
						UUID_BEGINS = startIndex;
						MAJOR_BEGINS = startIndex + uuidCharacterLength;

						Formatter formatter = new Formatter(sb);
						// The UUID is written as hex groups of 8, 4, 4, 4 and 12 digits separated
						// by dashes.
						formatter.format("%02X%02X%02X%02X-",scan_record[UUID_BEGINS],scan_record[UUID_BEGINS+1],scan_record[UUID_BEGINS+2],scan_record[UUID_BEGINS+3]);
						formatter.format("%02X%02X-",scan_record[UUID_BEGINS+4],scan_record[UUID_BEGINS+5]);
						formatter.format("%02X%02X-",scan_record[UUID_BEGINS+6],scan_record[UUID_BEGINS+7]);
						formatter.format("%02X%02X-",scan_record[UUID_BEGINS+8],scan_record[UUID_BEGINS+9]);
						formatter.format("%02X%02X%02X%02X%02X%02X",
								scan_record[UUID_BEGINS+10],scan_record[UUID_BEGINS+11],scan_record[UUID_BEGINS+12],
								scan_record[UUID_BEGINS+13],scan_record[UUID_BEGINS+14],scan_record[UUID_BEGINS+15]);
						formatter.close();

						// Reconstruct the major and minor numbers from their big-endian bytes.
						final int majorValue = toUnsignedByte(scan_record[MAJOR_BEGINS]) * 256 + toUnsignedByte(scan_record[MAJOR_BEGINS+1]);
						final int minorValue = toUnsignedByte(scan_record[MAJOR_BEGINS+2]) * 256 + toUnsignedByte(scan_record[MAJOR_BEGINS+3]);

						// The TX power byte ends up as a signed value; for example 0xC5 gives -59.
						signalPower = scan_record[MAJOR_BEGINS+4] - (scan_record[MAJOR_BEGINS+4]>127?256:0);		//Signed

						// Scan callbacks carry no timestamp here, so the time comes from
						// System.nanoTime through the throttle.
						final long timeNanos = clock.computeTime(BLUETOOTH_LE, System.nanoTime());
						sink.onRegionChanged(timeNanos, bleAddress, sb.toString(), majorValue, minorValue, rssi, signalPower);
					}
				}
			}

		}
		
		public void cancelScan()
		{
			// Called by disableBle before it stops the scan itself.
			stopRequested = true;
		}
	}

    private int toUnsignedByte(byte b) {
        // Examples: -1 gives 255, -128 gives 128, 5 stays 5.
        return (int) b < 0 ? b + 256 : b;
    }
	
	protected void checkAndEnableBleAdapter()
	{
		// Retries fetching the adapter when it is null, then asks it to turn on if it is off,
		// reporting enable()'s result to the sink. It is called from BLE timer ticks and on
		// STATE_OFF broadcasts, so Bluetooth switched off while this manager runs is switched back
		// on.
		Log2.traceParams();
        sink.onMessage("checkAndEnableBleAdapter() is called.");
		if (bluetoothAdapter == null)
        {
            sink.onMessage("mBleAdapter is null, trying to retrive it.");
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();

            if (bluetoothAdapter == null)
            {
            	sink.onMessage("mBleAdapter is still null after trying to retrive it! ");
            }
        }

        if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled())
        {
        	boolean state = bluetoothAdapter.enable();
            sink.onMessage("re-enable: mBleAdapter.enable() returns " + state);
        }
	}
	
    /**
     * Reacts to bluetooth, WiFi, connectivity and location provider state changes.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
			Log2.traceParams();
            final String action = intent.getAction();
            // mark enable/disable
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The -1 default for a missing extra matches neither case, so such broadcasts are
                // ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
						checkAndEnableBleAdapter();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        sink.onStateChanged(BLUETOOTH_LE, true);
                        // Restarts BLE scanning; enableBle does nothing if the timer is still
                        // scheduled.
                        setBleEnabled(true);
                        break;
                }
            }
            if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())){
        	    NetworkInfo ni= intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        	    // Reports under WIFI_STATE whether the WiFi network info is in the CONNECTED
        	    // state.
        	    Boolean conn= NetworkInfo.State.CONNECTED.equals(ni.getState());
        	    sink.onStateChanged(WIFI_STATE, conn);
        	}
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Each connectivity broadcast re-queries the active network.
				sink.onStateChanged(CONNECTIVITY, isSystemActive(CONNECTIVITY));
            }
            if ( action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
            {
                sink.onStateChanged(WIFI_SCAN, isSystemActive(WIFI_SCAN));
            }
            if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION))
            {
            	// Provider changes report only GNSS_STATUS; the location slots are updated by the
            	// provider listeners.
            	sink.onStateChanged(GNSS_STATUS, isSystemActive(GNSS_STATUS));
            }
        }
    };
    
}
