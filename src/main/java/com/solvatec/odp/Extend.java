/*
 * Wraps an Android service reached through IExtend: it starts and binds the service, then relays
 * the service's messages to one OnExtend listener. The caller constructs it, sets a listener and
 * an optional notification, then calls bind. Once onServiceConnected stores the stub, the control
 * methods and status queries call straight into it. The service answers through the Messenger,
 * whose ServiceMessageHandler runs on the constructing thread's looper. That handler updates
 * shared flags and position-smoothing state before calling the listener. Extras given to debug are
 * buffered until a connection exists and resent by start, while uploadLogs and deleteLogs work on
 * *.log files in the app files directory.
 */
package com.solvatec.odp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.ixrodex.basic.BasicConfiguration;
import com.solvatec.odp.aiding.FloorPlan;
import com.solvatec.odp.aiding.Location;
import com.solvatec.odp.aiding.Region;
import com.solvatec.odp.logging.Log2;
import com.solvatec.odp.navigation.NavLibrary;
import com.solvatec.odp.network.ApiUrls;
import com.solvatec.odp.network.DeviceCache;
import com.solvatec.odp.svc.FacilityCache;
import com.solvatec.odp.svc.LocationFix;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

import org.json.JSONException;

public class Extend implements ServiceConnection {
    private final Context         context;
    private       IExtend         service;
    private       OnExtend        listener;
    private       ExtendNotification notification;

    /**
     * Sent to the service as the shouldDownloadFloorImages extra on every connection; it is fixed
     * at construction.
     */
    private boolean downloadFloorImages = false;

    /**
     * Given to the service in onServiceConnected and withdrawn in unbind; its handler uses the
     * looper of the thread that constructs this object, so that thread must have one.
     */
    private final Messenger messenger     = new Messenger(new Handler(new ServiceMessageHandler()));
    /**
     * Guards bindService and unbindService; only onServiceConnected sets it and only unbind clears
     * it.
     */
    private       boolean   bound         = false;
    /**
     * Set by the 108 message branch and never cleared here; setLogWriting does nothing until it is
     * true.
     */
    private       boolean   serviceStarted = false;
    /**
     * Reported inverted to onReady; the constructor resets it and the 110 message branch sets it.
     */
    private       boolean   notReady = false;
    private       boolean   authenticated    = false;
    private       String    apiKey;
    private       String    serverUrl;

    /**
     * Holds debug extras that arrived while no service was connected; onServiceConnected sends
     * them and clears them.
     */
    private Bundle   pendingBundle = new Bundle();
    /**
     * Accumulates every debug extra and is never cleared, so each start call resends the full set.
     */
    private Bundle   startBundle   = new Bundle();
    /**
     * The last shown fix, used as the start point of the next animation and as the held position
     * between jumps.
     */
    private double   lastBearing    = 0;
    private double   lastX          = 0;
    private double   lastY          = 0;
    private double   lastLatitude   = 0;
    private double   lastLongitude  = 0;
    /**
     * Seeds the last* values from the first fix, so the first jump check compares against a real
     * position rather than zeros.
     */
    private boolean  firstFix       = true;
    private boolean  animationEnabled = false;
    /**
     * While true, fixes are replaced by a 400 ms linear interpolation from the start* values to
     * the end* values; animationStartTime is in milliseconds.
     */
    private boolean  animating         = false;
    private double   animationStartTime = 0;
    private double   startLatitude  = 0;
    private double   startLongitude = 0;
    private double   startX         = 0;
    private double   startY         = 0;
    private double   startBearing   = 0;
    private double   endLatitude    = 0;
    private double   endLongitude   = 0;
    private double   endX           = 0;
    private double   endY           = 0;
    private boolean  uploading      = false;
    private boolean  deletingLogs   = false;

    /**
     * Callbacks run on the handler's thread, except onUploadProgressUpdate, which uploadLogs calls
     * from its worker thread during uploads. onReady comes from onServiceConnected or setOnExtend.
     */
    public interface OnExtend {
        void onReady(boolean isClientAutherized);
        void onFacilityUpdate(String facilityId, Location currentLocation,
                             Region currentRegionObj, List<FloorPlan> floorplans);

        void onNavigationUpdate(TDNavOutput navFix);

        void onDebugEvent(Bundle info);

        void onKeyValidation(boolean valid);

        void onUploadProgressUpdate(int totalProgress, int successCount, int failCount, int size);
    }

    /**
     * Delegates with floor-image download disabled.
     */
    public Extend(Context context, String apiKey, String serverUrl) {
        this(context, apiKey, serverUrl, false);
    }

    /**
     * A null or empty apiKey leaves the field null, so the 108 branch skips addTag. A non-empty
     * serverUrl also changes the static ApiUrls base URL and environment.
     */
    public Extend(Context context, String apiKey, String serverUrl, boolean downloadFloorPlans) {
        Log2.debug(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tendegrees/log/");

        this.context = context;
        notReady     = false;
        downloadFloorImages = downloadFloorPlans;

        if (apiKey != null && !apiKey.isEmpty()) {
            this.apiKey = apiKey;
        }

        if (serverUrl != null && !serverUrl.isEmpty()) {
            // Normalizes to a trailing slash: "…/api" becomes "…/api/", and "…/api/" is left
            // unchanged.
            if (!serverUrl.endsWith("/")) {
                serverUrl += "/";
            }
            this.serverUrl = serverUrl;
            ApiUrls.setBaseUrl(serverUrl);
            ApiUrls.setEnvironment(ApiUrls.Environment.GEN_A);
        }
    }

    /**
     * Builds a NavLibrary with a null argument only to read its m() string; it needs no connected
     * service.
     */
    public static Bundle getVersion() {
        NavLibrary navLibrary = new NavLibrary(null);
        Bundle result = new Bundle();
        result.putString("ExtendSDKVersion", BuildConfig.VERSION_NAME);
        result.putString("NavEngineVersion", navLibrary.m());
        return result;
    }

    /**
     * Returns false only when context is null. True means the start and bind requests were issued,
     * not that the connection exists; readiness arrives later through onReady.
     */
    public boolean bind() {
        Log2.traceParams();
        if (context == null) {
            return false;
        }

        // The notification travels with the intent, so setExtendNotification must come before bind
        // to take effect.
        Bundle args = new Bundle();
        args.putSerializable("notification", notification);
        Intent intent = new Intent(context, ExtendService.class);
        intent.putExtras(args);
        // Starting the service as well as binding it keeps it running after unbind. Repeated calls
        // send the start intent again but bind at most once while bound.
        context.startService(intent);

        if (!bound) {
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }

        return true;
    }

    /**
     * Later calls overwrite keys already present in both bundles.
     */
    public void debug(Bundle extras) {
        Log2.traceParams(extras);
        startBundle.putAll(extras);
        if (service == null) {
            pendingBundle.putAll(extras);
            return;
        }

        try {
            service.setExtras(extras);
            // A successful live send makes any buffered copy redundant.
            pendingBundle.clear();
        } catch (RemoteException error) {
            error.printStackTrace();
        }
    }

    /**
     * Deletes *.log files in the app files directory. The deletingLogs guard is cleared when the
     * call finishes, so it only blocks overlapping calls.
     */
    public void deleteLogs() {
        if (deletingLogs) {
            return;
        }
        deletingLogs = true;

        try {
            if (service != null && service.isReady()) {
                // stops the running service first
                service.isConnected();
            }

            // Matches names ending in .log, compared case-insensitively under Locale.US, so
            // "NAV.LOG" matches; subdirectories are not searched.
            File[] found = context.getFilesDir().listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.toLowerCase(Locale.US).endsWith(".log");
                }
            });

            if (found == null || found.length == 0) {
                Log.d("Extend", "No log file found");
            }

            int length = found.length;
            for (int i = 0; i < length; i++) {
                found[i].delete();
            }

        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            deletingLogs = false;
        }
    }

    /**
     * Reads the marker bytes from the app cache directory through DeviceCache, keyed by the URL
     * that FacilityCache builds for imageName.
     */
    public byte[] getImage(String imageName) {
        Log2.traceParams(new Object[]{imageName});
        String markerUrl = FacilityCache.buildMarkerUrl(imageName);
        String cacheDir = this.context.getCacheDir().getAbsolutePath();
        return DeviceCache.readStatic(cacheDir, markerUrl, ".vicinity");
    }

    /**
     * Must be called after onServiceConnected: service is dereferenced directly, and only a
     * RemoteException is caught, which yields false.
     */
    public boolean isServiceStarted() {
        Log2.traceParams();
        boolean result = false;

        try {
            result = service.isReady();
        } catch (RemoteException error) {
            error.printStackTrace();
        }

        Log2.traceParams("return value:", result);
        return result;
    }

    /**
     * Same precondition as isServiceStarted; returns isRunning(), or false on a RemoteException.
     */
    public boolean isVicinityEnabled() {
        Log2.traceParams();
        boolean result = false;

        try {
            result = service.isRunning();
        } catch (RemoteException error) {
            error.printStackTrace();
        }

        Log2.traceParams("return value:", result);
        return result;
    }

    /**
     * Forwards the position to the service unchanged; a RemoteException is only logged. It needs a
     * connected service.
     */
    public void nfcEvent(double latitude, double longitude, double altitude, int floorId,
                         int placeType) {
        Log2.traceParams(latitude, longitude, altitude, floorId, placeType);
        try {
            service.setPosition(latitude, longitude, altitude, floorId, placeType);
        } catch (RemoteException error) {
            error.printStackTrace();
        }
    }

    /**
     * Order matters here. The messenger is registered first so that replies to the following calls
     * reach ServiceMessageHandler. The floor-image flag goes before onReady, and buffered debug
     * extras are flushed last, after the listener has been told the service is ready.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Log2.traceParams();
        bound = true;
        service = IExtend.Stub.asInterface(binder);

        try {
            service.setMessenger(messenger);
            // Passes the normalized serverUrl, which is null when none was given at construction.
            service.removeTag(serverUrl);

            Bundle extras = new Bundle();
            extras.putBoolean(context.getString(R.string.shouldDownloadFloorImages), downloadFloorImages);
            service.setExtras(extras);

            if (listener != null) {
                // Reports true unless a 110 message has set notReady.
                listener.onReady(!notReady);
            }

            if (!pendingBundle.isEmpty()) {
                service.setExtras(pendingBundle);
                pendingBundle.clear();
            }
        } catch (RemoteException error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log2.traceParams();
        // service is nulled, but bound stays true because the binding remains registered until
        // unbind.
        service = null;
    }

    /**
     * Takes effect on the next fix. Turning it off mid-animation leaves animating set, so on
     * re-enable the stored animation resumes and snaps to its end point once 400 ms have passed
     * since it began.
     */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /**
     * Only bind reads it, so a change after bind has no effect until bind is called again.
     */
    public void setExtendNotification(ExtendNotification notification) {
        this.notification = notification;
    }

    /**
     * Silently ignored until the service is connected and a 108 message has set serviceStarted.
     */
    public void setLogWriting(boolean enabled) {
        if (service == null || !serviceStarted) {
            return;
        }

        try {
            service.setEnabled(enabled);
        } catch (RemoteException error) {
            error.printStackTrace();
        }
    }

    /**
     * When the service is already connected, onReady fires at once, so a listener set late still
     * learns readiness. The handler ignores every message while no listener is set.
     */
    public void setOnExtend(OnExtend callback) {
        Log2.traceParams(callback);
        listener = callback;

        if (listener != null && service != null) {
            listener.onReady(!notReady);
        }
    }

    /**
     * Needs a connected service, like the other direct service calls.
     */
    public void setVicinityEnabled(boolean enabled) {
        Log2.traceParams(enabled);
        try {
            service.toggleEnabled(enabled);
        } catch (RemoteException error) {
            error.printStackTrace();
        }
    }

    /**
     * Returns the service's isInRange answer, then resends every extra accumulated by debug; the
     * extras go after that call, not before.
     */
    public boolean start(double latitude, double longitude, int floorId) {
        Log2.traceParams(latitude, longitude, floorId);
        boolean result = false;

        try {
            result = service.isInRange(latitude, longitude, floorId);
            if (!startBundle.isEmpty()) {
                service.setExtras(startBundle);
            }
        } catch (RemoteException error) {
            error.printStackTrace();
        }

        Log2.traceParams("return value:", result);
        return result;
    }

    /**
     * Same as the positional start but without coordinates, returning isActive().
     */
    public boolean start() {
        Log2.traceParams();
        boolean result = false;

        try {
            result = service.isActive();
            if (!startBundle.isEmpty()) {
                service.setExtras(startBundle);
            }
        } catch (RemoteException error) {
            error.printStackTrace();
        }

        Log2.traceParams("return value:", result);
        return result;
    }

    /**
     * Returns isConnected(); deleteLogs and uploadLogs make the same call when isReady() is true.
     */
    public boolean stop() {
        Log2.traceParams();
        boolean result = false;

        try {
            result = service.isConnected();
        } catch (RemoteException error) {
            error.printStackTrace();
        }

        Log2.traceParams("return value:", result);
        return result;
    }

    /**
     * Does nothing unless bound. The messenger is withdrawn only while a service stub is held, and
     * bound is cleared only when a context exists.
     */
    public void unbind() {
        Log2.traceParams();
        if (!bound) {
            return;
        }

        try {
            if (messenger != null && service != null) {
                service.clearMessenger(messenger);
            }
        } catch (RemoteException error) {
            error.printStackTrace();
        }

        if (context != null) {
            // unbindService does not call onServiceDisconnected, so service keeps its stub after
            // unbinding.
            context.unbindService(this);
            bound = false;
        }
    }

    /**
     * Uploads *.log files on a background thread. The uploading flag is reset when there is
     * nothing to upload or the upload finishes, so calls made while an upload runs return early.
     */
    public void uploadLogs() {
        if (uploading) {
            return;
        }
        uploading = true;

        try {
            File[] fileArray = context.getFilesDir().listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    return name.toLowerCase(Locale.US).endsWith(".log");
                }
            });

            // Completion is reported only when a listener is set.
            if (fileArray == null || fileArray.length == 0) {
                if (listener != null) {
                    listener.onUploadProgressUpdate(100, 0, 0, 0);
                }
                uploading = false;
                return;
            }

            if (service != null && service.isReady()) {
                // stops the running service first
                service.isConnected();
            }

            long           totalSize   = 0;
            ArrayList<File> uploadList = new ArrayList<>();

            if (fileArray.length > 0) {
                for (File file : fileArray) {
                    // 200 * 1048576 is 209,715,200 bytes (200 MiB), which fits in an int. A file
                    // of that size or larger is deleted without upload, so a 250 MiB log is
                    // removed and left out of the total.
                    if (file.length() < 200 * 1048576) {
                        totalSize += file.length();
                        uploadList.add(file);
                    } else {
                        file.delete();
                    }
                }
            }

            // Reports completion and returns when every file was dropped or empty.
            if (totalSize == 0 || uploadList.size() == 0) {
                if (listener != null) {
                    listener.onUploadProgressUpdate(100, 0, 0, 0);
                }
                uploading = false;
                return;
            }

            // Final copies give the worker thread a fixed file list and total size.
            final File[] finalUploadArray = uploadList.toArray(new File[0]);
            final long   finalSize        = totalSize;

            // Uploads run one after another on a new thread, so progress callbacks arrive on that
            // thread, not on the caller's thread or the handler's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int  successCount = 0;
                    int  failCount    = 0;
                    long totalUploaded = 0;

                    for (File file : finalUploadArray) {
                        // A file's bytes count toward progress before its upload and whether or
                        // not it succeeds. For files of 100 and 300 bytes, finalSize is 400,
                        // giving reports of 25 percent and then 100.
                        totalUploaded += file.length();

                        int result = uploadFile(file.getAbsolutePath());
                        // Only HTTP 200 counts as success; uploadFile returns 0 for a missing file
                        // and 400 when the request throws before a response code is read.
                        if (HttpURLConnection.HTTP_OK == result) {
                            successCount++;
                        } else {
                            failCount++;
                        }

                        if (listener != null) {
                            int percent = (int) ((totalUploaded * 100) / finalSize);
                            listener.onUploadProgressUpdate(percent, successCount, failCount,
                                                            finalUploadArray.length);
                        }
                    }
                    // Reset only after every file has been tried, so a new uploadLogs call is
                    // accepted only then.
                    uploading = false;
                }
            }).start();

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Sends one file as a single multipart/form-data part with the fixed boundary *****, and
     * deletes the local file only on HTTP 200. The upload path is resolved against
     * BasicConfiguration's host override when one is set, otherwise a fixed default URL is used.
     */
    private int uploadFile(String filePath) {
        File   source  = new File(filePath);
        String newName = source.getName();

        if (!source.isFile()) {
            Log.e("ExtendSDK", "Source File not exist :" + filePath);
            return 0;
        }

        int resultCode = 400;

        FileInputStream   inputStream  = null;
        HttpURLConnection connection   = null;
        DataOutputStream  outputStream = null;

        try {
            inputStream = new FileInputStream(source);
            HttpUrl                 host        = BasicConfiguration.Companion.hostOverride();
            connection  = (HttpURLConnection) new URL(host == null ? "https://data.sdk-vendor.example/uploads/upload.php"
                                                                          : host.resolve("/uploads/upload.php").toString()).openConnection();

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
            // The full local path is sent both as this header and as the part's filename.
            connection.setRequestProperty("file", filePath);

            outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes("--*****\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + filePath + "\"\r\n");
            outputStream.writeBytes("\r\n");

            // Reads in chunks of at most 1 MiB sized by available(); the loop stops at the first
            // read that returns 0 or -1.
            int maxBufferSize = 1048576;
            int bytesAvailable = Math.min(inputStream.available(), maxBufferSize);
            byte[] buffer = new byte[bytesAvailable];
            int bytesRead = inputStream.read(buffer, 0, bytesAvailable);

            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesAvailable);
                bytesAvailable = Math.min(inputStream.available(), maxBufferSize);
                bytesRead = inputStream.read(buffer, 0, bytesAvailable);
            }

            outputStream.writeBytes("\r\n");
            outputStream.writeBytes("--" + "*****" + "--" + "\r\n");

            resultCode = connection.getResponseCode();
            Log.i("ExtendSDK", "HTTP Response is: " + connection.getResponseMessage() + ": " + resultCode);

            // Deletion follows only a 200 response, so failed files remain for the next uploadLogs
            // call.
            if (resultCode == HttpURLConnection.HTTP_OK && source.delete()) {
                Log.d("ExtendSDK", "Deleted file " + newName);
            }

            inputStream.close();
            outputStream.flush();
            outputStream.close();

        } catch (MalformedURLException error) {
            error.printStackTrace();
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            // Closing again in finally covers the exception paths that skip the closes above.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }

        return resultCode;
    }

    /**
     * Closes a possibly null stream, logging an IOException instead of propagating it.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException error) {
            error.printStackTrace();
        }
    }

    /**
     * Dispatches on message.what. With no listener, every message is ignored and reported as
     * handled. An unrecognised code returns false only when a listener exists. Any exception from
     * a branch is logged, and the message still counts as handled.
     */
    class ServiceMessageHandler implements Handler.Callback {
        private static final long DELAY_MS = 1000;

        ServiceMessageHandler() {
        }

        @Override
        public boolean handleMessage(Message message) {
            try {
                if (listener != null) {
                    Bundle data = message.getData();

                    switch (message.what) {
                        // Registers the API key with the service when one was given, and unlocks
                        // setLogWriting.
                        case 108:
                            if (apiKey != null && !apiKey.isEmpty()) {
                                service.addTag(apiKey);
                            }
                            serviceStarted = true;
                            break;

                        case 109:
                            // Stored in the field and also passed straight to onKeyValidation.
                            authenticated = data.getBoolean("authenticated");
                            listener.onKeyValidation(authenticated);
                            break;

                        case 110:
                            // Affects only later onReady reports; within this instance nothing
                            // resets it.
                            notReady = true;
                            break;

                        case 111:
                            double latitude      = data.getDouble("latitude");
                            double longitude     = data.getDouble("longitude");
                            double x             = data.getDouble("x");
                            double y             = data.getDouble("y");
                            double xfom          = data.getDouble("xfom");
                            double yfom          = data.getDouble("yfom");
                            double bearing       = data.getDouble("bearing");
                            double viewHeading   = data.getDouble("viewHeading");
                            int    floor         = data.getInt("floor");
                            int    dynamicState  = data.getInt("dynamicState");
                            int    elevationState= data.getInt("elevationState");
                            int    usedSystems   = data.getInt("usedSystems");

                            TDNavOutput  navFix     = new TDNavOutput();
                            navFix.x                = x;
                            navFix.y                = y;
                            navFix.latitude         = latitude;
                            navFix.longitude        = longitude;
                            navFix.bearing          = bearing;
                            navFix.viewHeading      = viewHeading;
                            navFix.floor            = floor;
                            navFix.xfom             = xfom;
                            navFix.yfom             = yfom;
                            // Combines xfom and yfom as a Euclidean length, so xfom 3 and yfom 4
                            // give 5.
                            navFix.accuracyRadius   = Math.sqrt((xfom * xfom) + (yfom * yfom));
                            navFix.dynamicState     = dynamicState;
                            navFix.elevationState   = elevationState;
                            navFix.usedSystems      = usedSystems;
                            // Wall-clock seconds with a millisecond fraction, taken on receipt
                            // rather than read from the bundle.
                            navFix.utc              = System.currentTimeMillis() / 1000.0;

                            if (firstFix) {
                                firstFix      = false;
                                lastX         = x;
                                lastY         = y;
                                lastLatitude  = latitude;
                                lastLongitude = longitude;
                                lastBearing   = bearing;
                            }

                            // With animation off, the fix passes through unchanged and last* stay
                            // at the first fix, so enabling it later measures the first jump from
                            // that old point.
                            if (animationEnabled) {
                                // Wrapped angular difference: for last 350 and new 10,
                                // |10-350|=340, |340-180|=160 and 180-160=20, which is below 25,
                                // so 350 is kept. Only turns of 25 or more update lastBearing.
                                if (180.0 - Math.abs(Math.abs(navFix.bearing - lastBearing) - 180.0) < 25.0) {
                                    navFix.bearing = lastBearing;
                                } else {
                                    lastBearing = navFix.bearing;
                                }

                                // During an animation the new position is ignored and
                                // interpolation continues toward end*; at 100 ms, for example,
                                // ratio is 0.25, a quarter of the way.
                                if (animating) {
                                    double elapsed = System.currentTimeMillis() - animationStartTime;
                                    if (elapsed < 400.0) {
                                        double ratio   = elapsed / 400.0;
                                        navFix.latitude  = startLatitude  + ((endLatitude  - startLatitude)  * ratio);
                                        navFix.longitude = startLongitude + ((endLongitude - startLongitude) * ratio);
                                        navFix.x         = startX         + ((endX         - startX)         * ratio);
                                        navFix.y         = startY         + ((endY         - startY)         * ratio);
                                    } else {
                                        animating      = false;
                                        navFix.latitude  = endLatitude;
                                        navFix.longitude = endLongitude;
                                        navFix.x         = endX;
                                        navFix.y         = endY;
                                    }

                                } else if (Math.abs(x - lastX) > 0.4 || Math.abs(y - lastY) > 0.4) {
                                    // A move of more than 0.4 on either axis, such as lastX 1.0 to
                                    // x 1.5, starts a 400 ms animation. This fix reports the old
                                    // point, and last* jumps to the target so the next check
                                    // measures from it.
                                    animating          = true;
                                    animationStartTime = System.currentTimeMillis();
                                    startLatitude      = lastLatitude;
                                    startLongitude     = lastLongitude;
                                    startX             = lastX;
                                    startY             = lastY;
                                    startBearing       = bearing;
                                    endLatitude        = latitude;
                                    endLongitude       = longitude;
                                    endX               = x;
                                    endY               = y;
                                    navFix.latitude    = lastLatitude;
                                    navFix.longitude   = lastLongitude;
                                    navFix.x           = lastX;
                                    navFix.y           = lastY;
                                    lastLatitude       = latitude;
                                    lastLongitude      = longitude;
                                    lastX              = x;
                                    lastY              = y;

                                } else {
                                    // Smaller moves are held at the last shown point. Because
                                    // last* is not updated, drift accumulates: x going 0 to 0.3 is
                                    // held, but a later 0.6 exceeds 0.4 and animates.
                                    navFix.latitude        = lastLatitude;
                                    navFix.longitude       = lastLongitude;
                                    navFix.x               = lastX;
                                    navFix.y               = lastY;
                                }
                            }

                            listener.onNavigationUpdate(navFix);
                            break;

                        case 112:
                            // Each bundle read of a custom type gets that type's class loader
                            // first so unparcelling can resolve it.
                            data.setClassLoader(FloorPlan.class.getClassLoader());
                            String       facilityId = data.getString("name");
                            data.setClassLoader(Location.class.getClassLoader());
                            Location     location   = (Location) data.getParcelable("location");
                            data.setClassLoader(Region.class.getClassLoader());
                            Region       region     = (Region) data.getParcelable("region");
                            data.setClassLoader(FloorPlan.class.getClassLoader());
                            List<FloorPlan> plans   = data.getParcelableArrayList("plans");

                            listener.onFacilityUpdate(facilityId, location, region, plans);
                            break;

                        case 117:
                            data.getInt("service");
                            break;

                        case 130:
                            listener.onDebugEvent(data);
                            break;

                        case 162:
                            // Builds a LocationFix from the mobility JSON string and discards it;
                            // a parse JSONException is logged here rather than reaching the outer
                            // catch.
                            try {
                                if (listener != null) {
                                    new LocationFix(data.getString("mobility"));
                                }
                            } catch (JSONException error) {
                                error.printStackTrace();
                            }

                            break;

                        default:
                            // Returning false lets the Handler's own handleMessage see
                            // unrecognised codes.
                            return false;
                    }
                }
            } catch (Exception error) {
                error.printStackTrace();
            }

            return true;
        }
    }
}
