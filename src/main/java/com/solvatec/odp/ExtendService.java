/*
 * Serves clients through an in-process binder, keeps their Messengers, and pushes results to them
 * as Message codes with Bundle data. All binder calls share plain fields for authentication,
 * running, vicinity and logging. startNavigation and stopNavigation create and tear down the
 * facility cache, the log writer and the sensor manager together. A client registers a Messenger,
 * sends the key with addTag, then starts navigation with isActive or isInRange. From then on,
 * sensor positions flow from the sink through position() to every client.
 */
package com.solvatec.odp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.solvatec.odp.aiding.Facility;
import com.solvatec.odp.logging.LogWriter;
import com.solvatec.odp.navigation.NavLibrary;
import com.solvatec.odp.network.ApiUrls;
import com.solvatec.odp.sensorsystems.SensorListener;
import com.solvatec.odp.sensorsystems.SensorSystemsManager;
import com.solvatec.odp.svc.FacilityCache;
import com.solvatec.odp.svc.License;

import java.io.File;
import java.util.ArrayList;

/**
 * The positioning service Extend binds to. Protocol: setMessenger is answered with 108; addTag
 * (the licence key) with 109 {authenticated}, true only for a key that is signed for this package
 * and inside its dates; isActive starts navigation only after that. While running, facility data
 * near the device is fetched (112) and positions go out as 111 (floor 65535 = no indoor fix).
 */
public class ExtendService extends Service {
    /**
     * This value is used both in message 111 and in facility cache updates for every position that
     * comes from the sensors.
     */
    private static final int OUTDOOR_FLOOR = 65535;
    /**
     * Registered client Messengers. setMessenger skips duplicates, and send drops any client whose
     * delivery throws RemoteException.
     */
    private final ArrayList<Messenger> clients = new ArrayList<>();
    /**
     * setExtras merges each bundle into this one, so later keys overwrite earlier ones.
     */
    private final Bundle extras = new Bundle();
    /**
     * Set only by addTag. isActive refuses to start navigation while it is false.
     */
    private boolean authenticated;
    /**
     * True between startNavigation and stopNavigation, and it makes both of them return early on
     * repeated calls.
     */
    private boolean running;
    /**
     * The facility download switch. It is remembered while stopped and applied to each new
     * facility cache.
     */
    private boolean vicinity;
    /**
     * Whether a log should be written. startNavigation opens a log when this is set, and
     * setEnabled opens or closes one when it changes.
     */
    private boolean logWriting;
    private SensorSystemsManager sensors;
    private FacilityCache facilityCache;
    private LogWriter logWriter;

    private final IExtend.Stub binder = new IExtend.Stub() {
        @Override
        public void setExtras(Bundle bundle) {
            extras.putAll(bundle);
        }

        @Override
        public boolean isReady() {
            return running;
        }

        @Override
        public boolean isConnected() {
            // Always answers true. stopNavigation does nothing when navigation is not running.
            stopNavigation();
            return true;
        }

        @Override
        public boolean isRunning() {
            return vicinity;
        }

        @Override
        public void setPosition(double latitude, double longitude, double altitude, int floorId, int placeType) {
            // Before navigation starts and after it stops the cache is null, so the position is
            // dropped. The NFC log line is written only while a log is open.
            if (facilityCache != null) facilityCache.updateLocation(latitude, longitude, floorId);
            if (logWriter != null) logWriter.writeNfc(System.currentTimeMillis(), placeType, latitude, longitude, altitude, 0);
        }

        @Override
        public void setMessenger(Messenger messenger) {
            // Message 108 goes to every registered client, not only the new one, so a Messenger
            // that registers again still receives a fresh 108.
            if (!clients.contains(messenger)) clients.add(messenger);
            send(108, new Bundle());
        }

        @Override
        public void clearMessenger(Messenger messenger) {
            clients.remove(messenger);
        }

        @Override
        public void removeTag(String serverUrl) {
            // A null or empty url keeps the current base url.
            if (serverUrl != null && !serverUrl.isEmpty()) ApiUrls.setBaseUrl(serverUrl);
        }

        @Override
        public void addTag(String apiKey) {
            // Each key replaces the previous result, so a bad key sent after a good one turns
            // authentication off. The 109 reply goes to all registered clients.
            authenticated = validate(apiKey);
            Bundle data = new Bundle();
            data.putBoolean("authenticated", authenticated);
            send(109, data);
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Turning logging off closes and drops any open log. Turning it on opens a log only
            // while navigation runs; otherwise startNavigation opens it later.
            logWriting = enabled;
            if (!enabled && logWriter != null) {
                logWriter.closeWriter();
                logWriter = null;
            } else if (enabled && running && logWriter == null) {
                openLog();
            }
        }

        @Override
        public void toggleEnabled(boolean enabled) {
            vicinity = enabled;
            // A live cache gets the change at once. When there is none, startNavigation applies
            // vicinity to the next cache.
            if (facilityCache != null) facilityCache.setEnabled(enabled);
        }

        @Override
        public boolean isInRange(double latitude, double longitude, int floorId) {
            // The position is applied only after navigation has started, so the new facility cache
            // receives it. Altitude and place type are passed as 0.
            boolean started = isActive();
            if (started) setPosition(latitude, longitude, 0, floorId, 0);
            return started;
        }

        @Override
        public boolean isActive() {
            // Nothing starts without a validated key. When navigation is already running,
            // startNavigation returns early and this still answers true.
            if (!authenticated) return false;
            startNavigation();
            return true;
        }
    };

    /**
     * Only a key signed for this package and inside its dates passes; any other key, malformed
     * ones included, fails.
     */
    boolean validate(String apiKey) {
        try {
            License license = new License(apiKey, getPackageName());
            return license.active && license.isLicenseValid();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a notification extra the service is not moved to the foreground, and only
        // START_NOT_STICKY is returned.
        ExtendNotification n = intent == null ? null : (ExtendNotification) intent.getSerializableExtra("notification");
        if (n != null) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // From API 26 a notification needs a channel. Creating channel "extend" again with the
            // same id updates its name instead of adding a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("extend", n.title, NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(this, "extend");
            } else {
                builder = new Notification.Builder(this);
            }
            startForeground(108, builder.setContentTitle(n.title).setContentText(n.text).setSmallIcon(n.iconRes).build());
        }
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed until it is started or bound again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Releases the sensors and closes any log so that nothing keeps running after the service
        // is gone.
        stopNavigation();
        super.onDestroy();
    }

    private void send(int what, Bundle data) {
        // Iterates over a copy because a failing client is removed from the live list during the
        // loop. The same Bundle is attached to every message.
        for (Messenger client : new ArrayList<>(clients)) {
            Message message = Message.obtain(null, what);
            message.setData(data);
            try {
                client.send(message);
            } catch (RemoteException e) {
                clients.remove(client);
            }
        }
    }

    private void openLog() {
        // Both callers reach this only when no log is open. Each call starts a new file and writes
        // the library line first.
        logWriter = new LogWriter(this);
        logWriter.openNewFile();
        logWriter.writeLibrary("NavLibrary", new NavLibrary(this).m());
    }

    private void startNavigation() {
        // running is set before setup, so a repeated call returns early.
        if (running) return;
        running = true;
        // Facility files are kept under the app's private files directory. mkdirs does nothing
        // when the directory already exists.
        File dir = new File(getFilesDir(), "facilities");
        dir.mkdirs();
        // Each loaded facility is forwarded to clients as message 112. The hash is not sent.
        facilityCache = new FacilityCache(dir.getAbsolutePath(), true, new FacilityCache.FacilityListener() {
            @Override
            public void onFacilityLoaded(Facility facility, String hash) {
                Bundle data = new Bundle();
                data.putString("name", facility.getName());
                data.putParcelable("location", facility.getLocation());
                data.putParcelable("region", facility.getFacilityRegion());
                data.putParcelableArrayList("plans", facility.getFloorPlans());
                send(112, data);
            }

            @Override
            public void onLoadingChanged(boolean loading) {
            }
        });
        // Applies the vicinity switch that was chosen while navigation was stopped.
        facilityCache.setEnabled(vicinity);
        if (logWriting) openLog();
        sensors = new SensorSystemsManager(this);
        sensors.setSink(sink);
        // GPS and network location both feed the same sink, so clients may get fixes from either
        // source.
        sensors.setGpsUpdates(true);
        sensors.setNetworkLocation(true);
    }

    private void stopNavigation() {
        if (!running) return;
        running = false;
        if (sensors != null) {
            // The sink is detached and the manager dropped, so a later start builds a new one.
            sensors.clearSink(sink);
            sensors.stop();
            sensors = null;
        }
        if (logWriter != null) {
            logWriter.closeWriter();
            logWriter = null;
        }
        // Dropping the cache makes setPosition and position skip cache updates until the next
        // start.
        facilityCache = null;
    }

    /**
     * Accuracy fills both xfom and yfom, and heading fills both bearing and viewHeading. For
     * example, a fix with hAcc 5 and heading 90 sends xfom = yfom = 5 and bearing = viewHeading =
     * 90.
     */
    private void position(double latitude, double longitude, double accuracy, double heading) {
        if (facilityCache != null) facilityCache.updateLocation(latitude, longitude, OUTDOOR_FLOOR);
        Bundle data = new Bundle();
        data.putDouble("latitude", latitude);
        data.putDouble("longitude", longitude);
        data.putDouble("xfom", accuracy);
        data.putDouble("yfom", accuracy);
        data.putDouble("bearing", heading);
        data.putDouble("viewHeading", heading);
        data.putInt("floor", OUTDOOR_FLOOR);
        send(111, data);
    }

    private final SensorListener sink = new SensorListener() {
        @Override
        public void onPosition(double lat, double lon) {
            // This callback carries no accuracy or heading, so both go out as 0.
            position(lat, lon, 0, 0);
        }

        @Override
        public void onLocationUpdate(long time, long user, double lat, double lon, double alt, double hAcc, double vAcc, double heading,
                                     double speed, int floor, int dynamicState, boolean[] hasPosition, int[] age, float[] vax, float[] vay, float[] vaz) {
            // Only latitude, longitude, horizontal accuracy and heading are used. The reported
            // floor is replaced by the outdoor value.
            position(lat, lon, hAcc, heading);
        }

        // The remaining sensor callbacks are ignored.
        @Override
        public void onStateChanged(int state, boolean active) {
        }

        @Override
        public void onHeadingChanged(long time, float heading) {
        }

        @Override
        public void onMotion(long time, float distance, float steps, float speed) {
        }

        @Override
        public void onRegionChanged(long time, String name, String mapName, int left, int top, int right, int bottom) {
        }

        @Override
        public void onBeaconScan(long time, String[] addresses, String[] names, int[] rssi, float[] range) {
        }

        @Override
        public void onMessage(String msg) {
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
}
