/*
 * Binds to the BlenDR service and talks to it through a pair of Messengers. Each controller method
 * packs its arguments into a Bundle under an integer code and sends it. The service's replies
 * arrive at the Handler, which unpacks them and forwards them to the registered BlendrListener or
 * BlendrDebugListener. connect must come first: commands sent before onServiceConnected sets the
 * bound flag are dropped rather than queued, and onReady signals when sending works. A disconnect
 * requested before the binding completes is remembered and carried out as soon as the connection
 * arrives.
 */
package com.solvatec.odp.svc.blendr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.solvatec.odp.aiding.FloorPlan;
import com.solvatec.odp.logging.Log2;

import java.util.ArrayList;

public class BlendrServiceClient implements BlendrController, ServiceConnection {
    private final Context context;
    private BlendrListener listener = null;
    private BlendrDebugListener debugListener = null;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; sendMessage refuses to send
     * while it is null.
     */
    private Messenger serviceMessenger;
    /**
     * True from onServiceConnected until disconnect or onServiceDisconnected; sendMessage also
     * requires it.
     */
    private boolean bound;

    /**
     * Records a disconnect requested while not bound; connect clears it and onServiceConnected
     * honors it by unbinding at once.
     */
    private boolean unbindPending = false;
    /**
     * Last WIFI and NETWORK values from a settings reply; both start false and keep their old
     * value when a reply omits the key.
     */
    private boolean wifiEnabled = false;
    private boolean networkEnabled = false;

    /**
     * Built without an explicit Looper, so it uses the constructing thread's Looper: the client
     * must be created on a thread that has one, and every callback runs there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle b;
            String version;

            // Handled codes return true; unlisted codes, and the facility-names case, which ends
            // with break, reach the final return false.
            switch (msg.what) {
                case 1000:
                    b = msg.getData();
                    version = b.getString("version");
                    if (listener != null) {
                        listener.onVersion(version);
                    }
                    return true;

                // Result replies go only to the debug listener, with the bundle forwarded
                // unchanged.
                case 1006:
                    b = msg.getData();
                    if (debugListener != null) {
                        debugListener.onResult(b);
                    }
                    return true;

                case 2001:
                    b = msg.getData();
                    // Bundle getters return 0 or false for absent keys, so a partial reply still
                    // yields a callback filled with zeros.
                    double lat = b.getDouble("latitude");
                    double lng = b.getDouble("longitude");
                    double x = b.getDouble("x");
                    double y = b.getDouble("y");
                    double xfom = b.getDouble("xfom");
                    double yfom = b.getDouble("yfom");
                    double aimAngle = b.getDouble("bearing");
                    double viewAngle = b.getDouble("viewHeading");
                    int floor = b.getInt("floor");
                    int dynamic = b.getInt("dynamicState");
                    int elevation = b.getInt("elevationState");
                    int usedSystems = b.getInt("usedSystems");
                    boolean initialized = b.getBoolean("enableUpload");

                    // Arguments are passed by position: bearing becomes angle, usedSystems fills
                    // the initialized slot and enableUpload fills uploading.
                    if (listener != null)
                        listener.onPosition(lat, lng, x, y, xfom, yfom, aimAngle, floor, dynamic, elevation, usedSystems, initialized,
                                viewAngle);
                    return true;

                case 1015:
                    b = msg.getData();
                    // Any flag missing from the reply reads as false.
                    boolean licenseValid = b.getBoolean("licenseValid");
                    boolean licenseTimeout = b.getBoolean("licenseTimeout");
                    boolean deviceRegistered = b.getBoolean("deviceRegistered");
                    boolean mobilityAllowed = b.getBoolean("mobilityAllowed");
                    boolean vicinityAllowed = b.getBoolean("vicinityAllowed");
                    boolean clarityAllowed = b.getBoolean("clarityAllowed");
                    boolean unityAllowed = b.getBoolean("unityAllowed");
                    boolean hostedVicinity = b.getBoolean("hostedVicinity");
                    boolean hostedClarity = b.getBoolean("hostedClarity");

                    if (listener != null)
                        listener.onLicenseStatus(licenseValid,
                                licenseTimeout,
                                deviceRegistered,
                                mobilityAllowed,
                                vicinityAllowed,
                                clarityAllowed,
                                unityAllowed,
                                hostedVicinity,
                                hostedClarity);
                    return true;

                // Codes 2005 and 1009 are consumed without any callback.
                case 2005:
                    return true;

                case 2003:
                    b = msg.getData();
                    // The Bundle needs FloorPlan's class loader to rebuild the parcelled plan;
                    // without it, unmarshalling the custom Parcelable can fail with a
                    // class-not-found error.
                    b.setClassLoader(FloorPlan.class.getClassLoader());
                    // Null when the key is absent, and forwarded to onFloorPlan as is.
                    FloorPlan plan = b.getParcelable("maid");
                    double originLatitude = b.getDouble("latitude");
                    double originLongitude = b.getDouble("longitude");
                    if (listener != null) {
                        listener.onFloorPlan(plan, originLatitude, originLongitude);
                    }
                    return true;

                case 1024:
                    b = msg.getData();
                    ArrayList<String> facilityNames = b.getStringArrayList("facilityNames");
                    // Null or empty name lists are dropped, so onFacilityNames only ever sees at
                    // least one name.
                    if (listener != null && facilityNames != null && facilityNames.size() > 0) {
                        listener.onFacilityNames(facilityNames);
                    }
                    break;

                case 1009:
                    return true;

                case 1008:
                    b = msg.getData();
                    // Each flag changes only when its key is present; the whole bundle still goes
                    // to onSettings.
                    if(b.containsKey("WIFI")) wifiEnabled = b.getBoolean("WIFI");
                    if(b.containsKey("NETWORK")) networkEnabled = b.getBoolean("NETWORK");
                    if (listener != null)
                        listener.onSettings(b);
                    return true;

                case 3000:
                    if (debugListener != null) {
                        debugListener.onDebugEvent(msg.getData());
                    }
                    return true;
            }
            // indicate we did not handle the message
            return false;
        }
    });

    /**
     * Passed as replyTo on the register (1) and unregister (2) messages, which gives the service
     * an address for replies to this Handler.
     */
    final Messenger replyMessenger = new Messenger(handler);


    /**
     * Keeps the listener so onReady can fire once the binding requested by connect completes.
     */
    public BlendrServiceClient(Context c, BlendrListener l) {
        context = c;
        listener = l;

        Log2.traceParams(c, l);

    }

    /**
     * Starts with no listener; setListener must be called before the connection arrives for
     * onReady to be delivered.
     */
    public BlendrServiceClient(Context c) {
        Log2.traceParams(c);
        context = c;
    }


    @Override
    public void pause() {
        Log2.traceParams();
        // Like every command, sent fire-and-forget and dropped if not bound.
        sendMessage(Message.obtain(null, 1022));
    }


    @Override
    public String getVersion() {
        Log2.traceParams();

        Message msg = Message.obtain(null, 1000);
        sendMessage(msg);

        // Always returns null; the version string arrives later in the handler's 1000 case through
        // onVersion.
        return null;

    }


    @Override
    public void stopAll() {

        Log2.traceParams();

        // Only sends the stop code; it neither unbinds nor calls stopService.
        sendMessage(Message.obtain(null, 1012));

    }

    public boolean connect() {
        Log2.traceParams();
        // Cancels a disconnect queued before binding finished.
        unbindPending = false;
        // A started service keeps running after unbind until it is stopped, which
        // BlendrStopActivity does.
        context.startService(new Intent(context, BlenDR.class));
        // establish a connection with it.
        if (!bound) {
            Log2.info("requesting bind");
            context.bindService(new Intent(context, BlenDR.class), this, Context.BIND_AUTO_CREATE);
        }

        // Returns true whether or not a bind was requested; readiness is reported by onReady.
        return true;
    }

    public boolean isBound() {

        return this.bound;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled ;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public void disconnect() {
        Log2.traceParams();
        if (bound) {
            Log2.info("requesting unbind");
            // Sent before unbinding and before bound is cleared, because sendMessage drops
            // anything sent while bound is false.
            Message msg = Message.obtain(null, 2);
            msg.replyTo = replyMessenger;
            sendMessage(msg);
            context.unbindService(this);
            bound = false;
        } else {
            Log2.info("queueing unbind");
            // Not yet connected: onServiceConnected will see this flag and unbind immediately.
            unbindPending = true;
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Log2.traceParams(className, service);
        try {
            // bound is set before the register message so later sendMessage calls pass the bound
            // check; the register itself goes straight through the messenger.
            serviceMessenger = new Messenger(service);
            bound = true;
            Message msg = Message.obtain(null, 1);
            msg.replyTo = replyMessenger;
            serviceMessenger.send(msg);

            // A queued disconnect wins: the service is registered, then immediately unregistered
            // and unbound, and onReady is skipped. The flag stays set until the next connect.
            if (unbindPending) {
                Log2.info("requesting unbind without calling the proper unbind command.");
                Message disconnectMsg = Message.obtain(null, 2);
                disconnectMsg.replyTo = replyMessenger;
                sendMessage(disconnectMsg);
                context.unbindService(this);
                bound = false;
            } else if (listener != null) {
                Log2.info("service connected, onBlendrReady.");
                listener.onReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log2.traceParams(componentName);
        // Clearing both makes sendMessage drop later commands until the service reconnects.
        bound = false;
        serviceMessenger = null;
    }

    /**
     * Synchronized so callers on different threads send one at a time; messages sent while
     * disconnected are logged and discarded, not queued.
     */
    private synchronized void sendMessage(Message m) {
        Log2.info(m.toString());
        if (serviceMessenger == null) {
            Log2.warn("service object is null");
            return;
        }

        if (!bound) {
            Log2.warn("bound state flag is false");
            return;
        }

        try {
            serviceMessenger.send(m);
        } catch (RemoteException e1) {
            Log2.error(e1.getMessage());
            e1.printStackTrace();
        }
    }

    @Override
    public void removeListener(BlendrListener listener) {
        Log2.traceParams();
        // Clears whichever listener is registered, ignoring the argument.
        this.listener = null;
    }

    @Override
    public void setServerUrl(String url) {
        Log2.traceParams(url);
        Message msg = Message.obtain(null, 4001);
        Bundle b = new Bundle();
        b.putString("serverbaseurl", url);
        msg.setData(b);
        sendMessage(msg);
    }

    @Override
    public boolean setLicense(String licenseFileContents) {
        Log2.traceParams(licenseFileContents);
        Message msg = Message.obtain(null, 1014);
        Bundle b = new Bundle();
        b.putString("license", licenseFileContents);
        msg.setData(b);
        sendMessage(msg);
        // Returns true even when the message was dropped; license state is reported separately
        // through onLicenseStatus.
        return true;
    }

    @Override
    public void removeDebugListener(BlendrDebugListener listener) {
        Log2.traceParams(listener);
        // The local listener is cleared before the service is told, so debug bundles still in
        // flight are ignored.
        debugListener = null;
        sendMessage(Message.obtain(null, 4));
    }

    @Override
    public void loadFloorPlan(String filename) {
        Log2.traceParams(filename);
        Message msg = Message.obtain(null, 1010);
        Bundle b = new Bundle();
        b.putString("filename",filename);
        msg.setData(b);
        sendMessage(msg);
    }

    @Override
    public void requestFacilityNames() {
        Log2.traceParams();
        Message msg = Message.obtain(null, 1024);
        sendMessage(msg);
    }

    @Override
    public void setListener(BlendrListener listener) {
        Log2.traceParams();
        this.listener = listener;
    }

    @Override
    public void setDebugListener(BlendrDebugListener listener) {
        Log2.traceParams(listener);
        // Set before sending code 3 so replies to it already find a listener.
        this.debugListener = listener;
        sendMessage(Message.obtain(null, 3));
    }

    @Override
    public void setLogging(boolean enabled) {
        Log2.traceParams(enabled);
        Message msg = Message.obtain(null, 4002);
        Bundle b = new Bundle();
        b.putBoolean("enablelogging", enabled);
        msg.setData(b);
        sendMessage(msg);
    }

    @Override
    public boolean registerLicense(String serialNumber, String productString, String deviceID) {
        Log2.traceParams(serialNumber, productString, deviceID);
        Message msg = Message.obtain(null, 1013);
        Bundle b = new Bundle();
        // The serial number uses the same license key as setLicense, and productString goes under
        // package.
        b.putString("license", serialNumber);
        b.putString("package", productString);
        b.putString("device", deviceID);
        msg.setData(b);
        sendMessage(msg);
        return true;
    }

    @Override
    public void setPosition(double latitude, double longitude, int floor) {
        Log2.traceParams(latitude, longitude, floor);
        Message msg = Message.obtain(null, 1002);
        Bundle b = new Bundle();
        b.putDouble("latitude", latitude);
        b.putDouble("longitude", longitude);
        b.putInt("floor", floor);
        msg.setData(b);
        sendMessage(msg);
    }

    @Override
    public void updateLocation(double x, double y, double angle, int floor, int unc) {
        Log2.traceParams(x, y, angle, floor, unc);
        Message msg = Message.obtain(null, 1003);
        Bundle b = new Bundle();
        // x and y are stored under the latitude and longitude keys, and unc under uid.
        b.putDouble("latitude", x);
        b.putDouble("longitude", y);
        b.putDouble("bearing", angle);
        b.putInt("floor", floor);
        b.putInt("uid", unc);
        msg.setData(b);
        sendMessage(msg);
    }

    @Override
    public void sendSettings(Bundle settings) {
        Log2.traceParams(settings);
        // The caller's bundle is attached directly; 1006 is also the incoming code the handler
        // routes to onResult.
        Message msg = Message.obtain(null, 1006);
        msg.setData(settings);
        sendMessage(msg);
    }

    @Override
    public void setFacilityVersion(long id, String version) {
        // No trace log here; the id goes as a long under facility, whereas selectFacility sends a
        // String under the same key.
        Message msg = Message.obtain(null, 10091);
        Bundle b = new Bundle();
        b.putLong("facility", id);
        b.putString("version", version);
        msg.setData(b);
        sendMessage(msg);
    }

    @Override
    public void startLocating() {
        Log2.traceParams();
        Message msg = Message.obtain(null, 1021);
        sendMessage(msg);
    }

    @Override
    public void setFloor(int floor) {
        Log2.traceParams(floor);
        Message msg = Message.obtain(null, 1011);
        Bundle b = new Bundle();
        b.putInt("floor", floor);
        msg.setData(b);
        sendMessage(msg);
    }

    @Override
    public void selectFacility(String id) {
        Log2.traceParams(id);
        Message msg = Message.obtain(null, 1023);
        Bundle b = new Bundle();
        b.putString("facility", id);
        msg.setData(b);
        sendMessage(msg);
    }
}
