/*
 * Tracks nearby facility markers, keeps the nearest facility loaded, and pulls facility files and
 * floor plan images through a device file cache. Markers are read from cache files on disk at
 * construction and merged with the results of a marker search around the reported position.
 * updateLocation drives the rest: it may start a marker fetch, then refreshNearestFacility picks
 * the nearest marker and either reads its cached file or downloads it with fetchFacility, then
 * fetches any floor plan images whose hashes differ. pendingUrls is shared by every request path
 * to skip duplicate requests and to decide when onLoadingChanged(true) is sent, and failedUrls
 * allows one retry per file between marker fetches.
 */
package com.solvatec.odp.svc;

import android.util.Pair;

import com.solvatec.odp.aiding.Facility;
import com.solvatec.odp.aiding.FacilityMarker;
import com.solvatec.odp.aiding.FacilitySerializer;
import com.solvatec.odp.aiding.FloorMarker;
import com.solvatec.odp.aiding.FloorPlan;
import com.solvatec.odp.aiding.Location;
import com.solvatec.odp.network.ApiUrls;
import com.solvatec.odp.network.DeviceCache;
import com.solvatec.odp.network.HttpRequest;
import com.solvatec.odp.network.ResponseData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and caches nearby facilities and their data from the server.
 * 
 * A marker request is issued when the last one is older than {@link #REFRESH_INTERVAL_MS}
 * or we've moved more than {@link #SEARCH_RADIUS} meters away from where it was made.
 * The returned FacilityMarkers contain the info needed to download the facility data
 * and floor plan images.
 * 
 * For the nearest marker, this class will load a usable cache file or, failing that,
 * download the facility data and floor plans.
 */
public class FacilityCache {
    
    /** The listener that will receive events from this class */
    public interface FacilityListener {
        /**
         * Called when the data for a new facility has been loaded. 
         * @param facility The loaded facility.
         * @param hash The hash of the facility data
         */
        public abstract void onFacilityLoaded(Facility facility, String hash);
        /**
         * Receives false when a request starts and true once pendingUrls is empty after a
         * response. fetchMarkers sends false only while firstLoad holds, and the other request
         * paths send it only when online.
         */
        public abstract void onLoadingChanged(boolean loading);
    }
    
    /** Listens for events related to downloading markers */
    public interface MarkerListener {
        /**
         * Called when the list of downloaded markers are ready.
         * @param success True if the download was successful
         * @param markers The downloaded markers
         */
        public abstract void onMarkersFetched(boolean success, ArrayList<FacilityMarker> markers);
    }
    
    /** Listens for events related to downloads */
    public interface FileCallback {
        /**
         * Called when a download completes
         * @param uri The name of the requested file
         * @param body The content of the downloaded file
         */
        public abstract void onFileDownloaded(String uri, byte[] body);
    
    }
    
    /**
     * fetchFacility calls this only after the MD5 of the body matched the expected hash.
     * fetchFacilityById passes the MD5 it computed itself. Both call it only for a non-null
     * facility with a non-empty version.
     */
    public interface FacilityCallback {
        /**
         * Called when a new facility is ready.
         * @param facility The downloaded facility
         * @param hash The hash of the downloaded data
         */
    	public abstract void onFacilityDownloaded(Facility facility, String hash);
    }
    
    /**
     * Static, so a value set through any instance's setBaseDirectory is shared by every instance.
     */
    private static String baseDirectory;

    /** The extension used for all cache files */
    public static final String FILE_EXTENSION = ".vicinity";

    /**
     * 5 * 60 * 1000 = 300000 ms. updateLocation starts a new marker fetch once this much time has
     * passed since the last one.
     */
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000; // refresh every 5 min
    /**
     * 604800 with no _MS suffix, unlike the constants beside it. The constructor passes it to
     * DeviceCache when online and passes -1 when offline.
     */
    private static final long CACHE_MAX_AGE = 7 * 24 * 60 * 60; // 7 days
    /**
     * updateLocation runs refreshNearestFacility at most once per 1000 ms.
     */
    private static final long MOVE_THROTTLE_MS = 1 * 1000; // check for new xml every 1 sec
    private static final long CACHE_CHECK_MS = 1000;

    /**
     * Used both as the radius sent with the marker query and as the distance moved that triggers a
     * new query.
     */
    private static final int SEARCH_RADIUS = 10000; // in meters

    private String cacheDirectory = null;
    /**
     * When false, fetchMarkers returns at once and the other request paths build their HttpRequest
     * with an empty method string.
     */
    private boolean online = true;
    /**
     * Starts false, so downloadFile and downloadFileWithHash do nothing and floor plans are
     * skipped until setEnabled(true) is called.
     */
    private boolean enabled;
    /**
     * Set true before a fetchFacility from refreshNearestFacility, and cleared on any response.
     * While it is true, refreshNearestFacility returns early.
     */
    private boolean loading = false;
    /**
     * True while a marker fetch is outstanding. It also makes refreshNearestFacility return early.
     */
    private boolean requestPending = false;
    /**
     * Rebuilt on every refreshNearestFacility. syncMarkers reads it to tag each queued request
     * with its marker's distance.
     */
    private HashMap<FacilityMarker, Double> markerDistances = new HashMap<FacilityMarker, Double>();
    /**
     * Keyed by marker filename. Filled from disk at construction and from each successful marker
     * fetch. Entries are only added or replaced.
     */
    private HashMap<String, FacilityMarker> markersByFilename;
    /**
     * Maps a filename to the hex MD5 held locally. It is seeded from the cache files at
     * construction and updated after each facility download.
     */
    private HashMap<String, String> hashesByFilename;

    private FacilityListener listener;
    /**
     * Created on the first syncMarkers call and reused after that.
     */
    private com.solvatec.odp.network.RequestQueue syncSender = null;
    /**
     * Stays null when no cache directory was given.
     */
    private DeviceCache fileCache;
    private String userName;
    private String password;
    /**
     * Set by the queue listener's onStatus and cleared by onStats. While it is set, syncMarkers
     * enqueues nothing.
     */
    private boolean throttled = false;
    
    private String currentFilename = null;
    private Facility currentFacility = null;
    /**
     * Starts at 0. reset sets it to -1.
     */
    private long currentId = 0;
    
    /**
     * The negative start makes the first throttle check in updateLocation pass.
     */
    private long lastUpdateTime = -MOVE_THROTTLE_MS;
    /**
     * The negative start makes the first time check in updateLocation pass. reset restores this
     * value.
     */
    private long lastFetchTime = -REFRESH_INTERVAL_MS;
    /**
     * Null forces a marker fetch on the first updateLocation call.
     */
    private Location lastLocation = null;
    
    /**
     * URLs of requests in flight. They are used to drop duplicate requests, to hold off new marker
     * fetches, and to decide when loading has ended.
     */
    private ArrayList<String> pendingUrls = new ArrayList<String>();
    /**
     * Holds filenames, not URLs, that failed once, so each download is retried at most once.
     * updateLocation clears it whenever it starts a marker fetch.
     */
    private ArrayList<String> failedUrls = new ArrayList<String>();
    
    /**
     * True until a marker fetch succeeds. While it holds, fetchMarkers sends
     * onLoadingChanged(false). reset sets it back to true.
     */
    private boolean firstLoad = true;
    
    /**
     * @param cacheDirectory The directory in which the downloaded files will be stored
     * @param online True if network requests should be sent as needed
     * @param listener The listener that will receive events from this class
     */
    public FacilityCache(String cacheDirectory, boolean online, FacilityListener listener) {
    	this.listener = listener;
        this.online = online;

        this.markersByFilename = new HashMap<String, FacilityMarker>();
        this.hashesByFilename = new HashMap<String, String>();
        
        this.cacheDirectory = cacheDirectory;
        // The trailing slash is needed because refreshNearestFacility builds cache paths as
        // cacheDirectory plus a file name.
        if (this.cacheDirectory != null && !this.cacheDirectory.isEmpty()) {
            if (!this.cacheDirectory.endsWith("/")) {
                this.cacheDirectory = this.cacheDirectory + "/";
            }
            
            // Offline, -1 is passed in place of CACHE_MAX_AGE, so the age limit used online is not
            // applied.
            fileCache = new DeviceCache(this.cacheDirectory, FILE_EXTENSION, CACHE_CHECK_MS, this.online ? CACHE_MAX_AGE : -1);
        }
        
        // Runs even without a cache directory. There new File(null) throws a NullPointerException,
        // which loadCachedMarkers catches, leaving both maps empty.
        loadCachedMarkers();
    }

    /**
     * A null argument is ignored. Otherwise a trailing slash is added before the value is stored
     * in the shared static field.
     */
    public void setBaseDirectory(String baseDirectory) {
        if (baseDirectory != null) {
            if (!baseDirectory.endsWith("/")) {
                baseDirectory = baseDirectory + "/";
            }
            FacilityCache.baseDirectory = baseDirectory;            
        }
    }

    /**
     * Turns network communication off, revert back to cached data only. 
     * 
     * If turned back on again, the updateLocation() method must be called
     * to issue a new server request (if needed) to refresh the cache.
     * 
     * @param online True if network requests should be sent as needed
     */
    public void setOnline(boolean online) {
        // Changes only later requests. The cache age limit chosen in the constructor stays as it
        // was.
        this.online = online;
    }

    /**
     * Builds the image URL for a file. downloadFile and downloadFloorPlans also use this string as
     * their pendingUrls key.
     */
    public static String buildMarkerUrl(String filename) {
        return com.solvatec.odp.network.ApiUrls.getImageFileUrl(filename);
    }
    
    /**
     * Returns null if the file cannot be read in one pass or does not parse. Any exception is
     * printed and swallowed.
     */
    private Facility parseJsonFacility(File file) {
        Facility facility = null;
        
        try (FileInputStream fis = new FileInputStream(file)) {
            // The buffer is sized from available(). If a single read returns fewer bytes, the
            // facility stays null.
            int size = fis.available();
            byte[] buffer = new byte[size];
            int bytesRead = fis.read(buffer);
            if (bytesRead == size) {
                // Decodes the bytes with the platform default charset.
                String contents = new String(buffer);                
                JSONObject json = new JSONObject(contents);
                facility = new Facility(json);
            }
        }  
        catch (Exception e) {
            e.printStackTrace();
        }
        return facility;
    }

    public static String buildFileUrl(String filename) {
        return com.solvatec.odp.network.ApiUrls.getXmlFileUrl(filename);
    }

    public static String buildFacilityUrl(long id) {
        return com.solvatec.odp.network.ApiUrls.getFacilityXmlUrl(id);
    }

    /**
     * Only files named with ".xml" plus FILE_EXTENSION are parsed. For any other file it returns
     * null, which is why loadCachedMarkers makes markers only from XML files.
     */
    private Facility parseXmlFacility(File file) {
    	if (!file.getName().endsWith(".xml" + FILE_EXTENSION)) {
    		return null;
    	}
    	
        Facility facility = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            int size = fis.available();
            byte[] buffer = new byte[size];
            // A short read leaves the facility null. Parse errors are printed and also give null.
            int bytesRead = fis.read(buffer);
            if (bytesRead == size) {
                FacilitySerializer serializer = new FacilitySerializer();
                facility = serializer.getFacility(buffer);
            }
        }  
        catch (Exception e) {
            e.printStackTrace();
        }
        return facility;
    }
        
    /**
     * Switches facility data downloads on/off.
     * @param enabled If false, no additional facilities will be downloaded.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * Sets the credentials used for BasicAuth for outbound requests.
     * @param username The username to send
     * @param password The password to send
     */
    public void setCredentials(String username, String password) {
        this.userName = username;
        this.password = password;
    }
    
    /**
     * Checks for maps near the given location.

     * @param location The location for which to search
     * @param searchRadius The radius of the search
     * @param listener The listener that will be notified of any returned markers
     * (asynchronously).
     */
    public void fetchMarkers(Location location, long searchRadius, final MarkerListener listener) {
        if (!online) {
            // We can't make a request while we're in offline mode
            return;
        }
        
        // The full query URL is the key used to skip a duplicate request.
        final String url = ApiUrls.getFacilityLocationUrl(location.getLatitude(), location.getLongitude(), searchRadius);

        if (pendingUrls.contains(url)) {
            return;
        }
        
        pendingUrls.add(url);

        HttpRequest request = new HttpRequest("GET", url, "", "").withBasicAuth(userName, password);
        // Sends onLoadingChanged(false) only until the first marker fetch succeeds, so later
        // background fetches do not signal loading.
        if (firstLoad) {
            this.listener.onLoadingChanged(false);
        }
        // Keeps refreshNearestFacility from choosing a facility while the marker list may change.
        requestPending = true;

        request.send(new HttpRequest.ResponseCallback() {
            @Override
            public void onResult(boolean success, ResponseData response) {
				requestPending = false;
                
                // firstLoad is cleared only on success, so a failed first fetch keeps signaling
                // loading on the next attempt.
                if (firstLoad && success) {
                    firstLoad = false;
                }
                
                if (pendingUrls.contains(url)) {
                    pendingUrls.remove(url);
                }

                // Loading ends only when no other request of any kind is still pending.
                if (pendingUrls.isEmpty()) {
                    FacilityCache.this.listener.onLoadingChanged(true);
                }
                
                // A failure, a null body or a body without a "maps" array all pass an empty list
                // to the listener.
                ArrayList<FacilityMarker> markers = new ArrayList<FacilityMarker>();
                if (success) {
                    try {
						if (response.jsonObject != null && response.jsonObject.has("maps")) {
							JSONArray maps = response.jsonObject.getJSONArray("maps");
							for (FacilityMarker marker : FacilityMarker.parse(maps)) {
								markers.add(marker);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
                }                
                // The caller's listener runs before syncMarkers. syncMarkers reads markerDistances
                // from the last refresh, so markers added just now are queued only after the next
                // refreshNearestFacility.
                listener.onMarkersFetched(success, markers);
                syncMarkers();
            }
        });
    }

    /**
     * Clears firstLoad, the current facility and the fetch timer, so the next updateLocation
     * passes the time check. Markers, hashes and lastLocation are kept.
     */
    public void reset() {
    	firstLoad = true;
    	currentFacility = null;
    	currentId = -1;
    	lastFetchTime = -REFRESH_INTERVAL_MS;
    }
    
    public void downloadFile(final String filename, final FileCallback callback) {
        if (!enabled) {
            return;
        }

        // Builds the image URL. Both the early return above and this duplicate check run before
        // anything is sent.
        final String url = buildMarkerUrl(filename);

        if (pendingUrls.contains(url)) {
            return;
        }
        
        pendingUrls.add(url);
        // Loading is signaled only when online, to match the closing check in the response
        // handler.
        if (online) {
            this.listener.onLoadingChanged(false);
        }

        HttpRequest request = new HttpRequest((online ? "GET" : ""), url, "", "").withBasicAuth(userName, password);
        
        request.sendCacheFirst(fileCache, false, new HttpRequest.ResponseCallback() {
            @Override
            public void onResult(boolean success, ResponseData response) {
                // The URL is removed before any retry below, so the retry is not blocked by its
                // own duplicate check.
                if (pendingUrls.contains(url)) {
                   pendingUrls.remove(url);
                }
                if (pendingUrls.isEmpty() && online) {
                    FacilityCache.this.listener.onLoadingChanged(true);
                }
                // Exceptions thrown by the caller's callback are printed and not passed on.
                if (success) {
                    try {
                        if (callback != null) {
                            callback.onFileDownloaded(filename, response.rawData);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (!failedUrls.contains(filename)) {
                    failedUrls.add(filename);
                    downloadFile(filename, callback);
                }
            }
        });
    }
    
    /**
     * Builds one request per marker's facility file plus one per floor plan image, each paired
     * with that marker's distance. Example: a marker at 120.0 m with two floor markers gives three
     * entries, all tagged 120.0.
     */
    private void syncMarkers() {
        // While the queue reports a status and has not yet sent stats, no new requests are added.
        if (throttled) {
            return;
        }
        
        List<Pair<Double, Pair<String, String>>> list = new ArrayList<Pair<Double, Pair<String, String>>>();
        for (Map.Entry<FacilityMarker, Double> entry : markerDistances.entrySet()) {
            Double distance = entry.getValue();
            
            String uri = ApiUrls.getXmlFileUrl(entry.getKey().filename);
            Pair<String, String> info = new Pair<String, String>(uri, entry.getKey().hash);
            Pair<Double, Pair<String, String>> request = new Pair<Double, Pair<String, String>>(distance, info);
            list.add(request);
            
            // A marker may have no floorMarkers list. In that case only its facility file is
            // queued.
            if (entry.getKey().floorMarkers != null) {
                for (FloorMarker floorMarker : entry.getKey().floorMarkers) {
                    String imgUri = ApiUrls.getImageFileUrl(floorMarker.filename);
                    Pair<String, String> imgInfo = new Pair<String, String>(imgUri, floorMarker.hash);
                    Pair<Double, Pair<String, String>> imgRequest = new Pair<Double, Pair<String, String>>(distance, imgInfo);
                    list.add(imgRequest);                        
                }                    
            }
        }
        
        if (syncSender == null) {
            // The fetcher gets fileCache and the credentials joined as "user:password".
            com.solvatec.odp.network.HttpFetcher fetcher = new com.solvatec.odp.network.HttpFetcher(fileCache, null, userName + ":" + password);
            syncSender = new com.solvatec.odp.network.RequestQueue(fetcher, new com.solvatec.odp.network.RequestQueue.Listener() {
    
                @Override
                public void onStatus(int status) {
                    throttled = true;
                }
    
                @Override
                public void onStats(com.solvatec.odp.network.RequestQueue.Stats stats) {
                    throttled = false;
                }
    
                @Override
                public void onRequest(com.solvatec.odp.network.RequestQueue.Request request) {
                    // do nothing, not interested
                }
            });
        } 
        // The whole list is handed over on every call, including entries that were queued before.
        syncSender.enqueue(list); 
    }

    /**
     * Downloads the specified file from the server.
     * @param filename The name of the file on the server
     * @param hash A hash of the contents to be downloaded
     * @param callback A callback to receive the downloaded file content
     */
    public void downloadFileWithHash(final String filename, final String hash, final FileCallback callback) {
        if (!enabled) {
            return;
        }

        final String url = buildMarkerUrl(filename);
        
        HttpRequest request = new HttpRequest((online ? "GET" : ""), url, "", "").withBasicAuth(userName, password);
        request.sendIfChanged(fileCache, hash, new HttpRequest.ResponseCallback() {
            @Override
            public void onResult(boolean success, ResponseData response) {
                if (pendingUrls.contains(url)) {
                    pendingUrls.remove(url);
                }
                
                // The failedUrls entry is cleared only when a callback was given and ran without
                // throwing.
                if (success) {
                    try {
                        if (callback != null) {
                            callback.onFileDownloaded(filename, response.rawData);
                            if (failedUrls.contains(filename)) {
                                failedUrls.remove(filename);
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (!failedUrls.contains(filename)) {
                    failedUrls.add(filename);
                    downloadFileWithHash(filename, hash, callback);
                }
            }
        });
    }
        

    /**
     * Unlike the file downloads, this runs even when downloads are disabled.
     */
    public void fetchFacility(final String filename, final String hash, final FacilityCallback callback) {
        String url = buildFileUrl(filename);
        
        if (pendingUrls.contains(url)) {
            return;
        }
        
        pendingUrls.add(url);

        HttpRequest request = new HttpRequest((online ? "GET" : ""), url, "", "").withBasicAuth(userName, password);

        if (online) {
            listener.onLoadingChanged(false);
        }
        // Passes the expected hash along with fileCache to sendIfChanged.
        request.sendIfChanged(fileCache, hash, new HttpRequest.ResponseCallback() {
            @Override
            public void onResult(final boolean success, final ResponseData response) {
                // Cleared on every response, so a failed or rejected download lets
                // refreshNearestFacility try again on a later update.
                loading = false;
                if (success) {
                    try {
						// The MD5 is written as two uppercase hex digits per byte and compared
						// case-insensitively. Example: a digest byte 0x0a becomes "0A", which
						// still matches "0a" in the marker hash.
						StringBuilder hexString = new StringBuilder();
						MessageDigest m = MessageDigest.getInstance("MD5");
						byte[] digest = m.digest(response.rawData);
						for (byte b : digest) {
							hexString.append(String.format("%02X", b));
						}
						String byteHash = hexString.toString();
						if (byteHash.equalsIgnoreCase(hash)) {
							Facility facility = null;
							// A body that arrived as parsed JSON is built with the Facility JSON
							// constructor. Any other body goes through the XML serializer.
							if (response.jsonObject != null) {
								facility = new Facility(response.jsonObject);
							} else {
								facility = new FacilitySerializer().getFacility(response.rawData);
							}
							// A facility with an empty version is dropped, and the callback is not
							// called.
							if (facility != null && !facility.getVersion().isEmpty()) {
								callback.onFacilityDownloaded(facility, hash);
								syncMarkers();
							}
						}
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
                }
                
                // Cleanup runs after the callback, so URLs that the callback's floor plan
                // downloads add keep pendingUrls non-empty and hold off onLoadingChanged(true).
                if (pendingUrls.contains(url)) {
                    pendingUrls.remove(url);
                }
                
                if (pendingUrls.isEmpty() && online) {
                    listener.onLoadingChanged(true);                
                }
            }
        });
    }

    /**
     * Fetches one facility by id through the cache. The MD5 of the body is computed and passed on,
     * not checked against anything.
     */
    public void fetchFacilityById(long id, final FacilityCallback callback) {
        String url = buildFacilityUrl(id);
        
        if (pendingUrls.contains(url)) {
            return;
        }
        
        pendingUrls.add(url);

        HttpRequest request = new HttpRequest("GET", url, "", "").withBasicAuth(userName, password);

        if (online) {
            listener.onLoadingChanged(false);
        }
        request.sendCacheFirst(fileCache, false, new HttpRequest.ResponseCallback() {
            @Override
            public void onResult(final boolean success, final ResponseData response) {
                loading = false;
                if (success) {
					// Stays empty if MD5 is not available, and the empty string is then passed to
					// the callback.
					String byteHash = "";
					try {
						StringBuilder hexString = new StringBuilder();
						MessageDigest m = MessageDigest.getInstance("MD5");
						byte[] digest = m.digest(response.rawData);
						for (byte b : digest) {
							hexString.append(String.format("%02X", b));
						}
						byteHash = hexString.toString();
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
                	
					Facility facility = null;
					if (response.jsonObject != null) {
						facility = new Facility(response.jsonObject);
					} else {
						facility = new FacilitySerializer().getFacility(response.rawData);
					}
					
					if (facility != null && !facility.getVersion().isEmpty()) {
						// In the ARCANE environment each floor plan file is requested through
						// downloadFile and the bytes are discarded. downloadFile still does
						// nothing unless downloads are enabled.
						if (ApiUrls.currentEnvironment == ApiUrls.Environment.ARCANE) {
							for (FloorPlan floorPlan : facility.getFloorPlans()) {
								downloadFile(floorPlan.getFile(), new FileCallback() {
									@Override
									public void onFileDownloaded(final String uri, byte[] body) {
										// This just downloads the image file and ignores the result
									}
								});
							}
						}
						
						callback.onFacilityDownloaded(facility, byteHash);
						syncMarkers();
					}
                }
                
                if (pendingUrls.contains(url)) {
                    pendingUrls.remove(url);
                }
                
                if (pendingUrls.isEmpty() && online) {
                    listener.onLoadingChanged(true);                
                }
            }
        });
    }

    /**
     * Provide updated lat/lon to the cache.
     * Will perform a server lookup if more than 10km from the last lookup or 5 min (REFRESH_INTERVAL_MS) since last lookup
     * and there are no pending server calls.
     * Will report the nearest loaded facility via the FacilityListener
     * 
     * @param lat the new latitude
     * @param lon the new longitude
     */
    public void updateLocation(double lat, double lon, int floor) {
        
        // Clamps the input to valid ranges. Example: a latitude of 95.2 becomes 90.0 and a
        // longitude of -200 becomes -180.0.
        lat = Math.min(Math.max(lat, -90.0), 90.0);
        lon = Math.min(Math.max(lon, -180.0), 180.0);
        Location location = new Location(true, lat, lon, 0.0);

        long timeSinceLastFetch = (System.currentTimeMillis() - lastFetchTime);
        boolean lastFetchTooLongAgo = timeSinceLastFetch > REFRESH_INTERVAL_MS;
        
        // True when no fetch has been made yet, or when the position has moved more than 10000 m
        // from where the last fetch was made.
        boolean fetchIsTooFar = (lastLocation == null || lastLocation.distance(location) > SEARCH_RADIUS);
        
        // A new fetch waits until every pending request has finished.
        if (online && pendingUrls.isEmpty() && (lastFetchTooLongAgo || fetchIsTooFar)) {
            // The time and position are recorded before the request, so calls made while it is in
            // flight do not start another one.
            lastFetchTime = System.currentTimeMillis();
            lastLocation = location;
            // Clearing failedUrls gives every file one fresh retry after each marker fetch.
            failedUrls.clear();
            pendingUrls.clear();
            fetchMarkers(location, SEARCH_RADIUS, new MarkerListener() {
                @Override
                public void onMarkersFetched(boolean success, ArrayList<FacilityMarker> markers) {
                    if (success) {
                        for (FacilityMarker marker : markers) {
                            // Markers are merged by filename. A marker with the same filename
                            // replaces the stored one, and the others stay.
                            markersByFilename.put(marker.filename, marker);
                        }
                    }
                    else {
                        // Moving the timestamp back 25000 ms makes the next attempt come after 275
                        // s instead of 300 s.
                        lastFetchTime -= 25000; // retry sooner
                    }
                }
            });
        }        

        // The timestamp is updated even when refreshNearestFacility returns early, so refreshes
        // run at most once per second.
        if (System.currentTimeMillis() - lastUpdateTime > MOVE_THROTTLE_MS) {
            if (listener != null) {
                refreshNearestFacility(location);
            }
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * Refreshes the current facility by computing distances with latLon to each marker returned in the last fetch.
     * Loads the nearest facility from the cache if its hash matches, otherwise downloads it.
     * @return true if a facility download was started
     */
    private boolean refreshNearestFacility(Location latLon) {
        // Returns false without changing anything while no markers are known or a download or
        // marker fetch is in flight.
        if (markersByFilename.isEmpty()) {
            return false;
        }
        
        if (loading || requestPending) {
            return false;
        }

        // Determine the facility nearest our current location
        double minDistance = Double.POSITIVE_INFINITY;

        FacilityMarker nearest = null;
        // Rebuilt here because syncMarkers reads it.
        markerDistances.clear();
        
        for (FacilityMarker marker : markersByFilename.values()) {
            double distance = Double.MAX_VALUE;
            // A region with at least three points takes precedence. Otherwise a geographic point
            // location is used. A marker with neither keeps Double.MAX_VALUE, which is still below
            // POSITIVE_INFINITY, so it can be chosen when nothing is closer.
            if (marker.region != null && marker.region.getPoints() != null && marker.region.getPoints().size() > 2) {
                distance = marker.region.distance(latLon);
            }
            else if (marker.location != null && marker.location.getIsGeo()) {
                distance = Math.abs(marker.location.distance(latLon));
            }
            
            markerDistances.put(marker, distance);
            if (distance < minDistance) {
                nearest = marker;                    
                minDistance = distance;
            }
        }

        if (nearest == null) {
            return false;
        }
        
        // Valid only when a hash is already stored for this filename and it equals the marker's
        // hash, ignoring case.
        boolean hashValid = hashesByFilename.containsKey(nearest.filename) && hashesByFilename.get(nearest.filename).equalsIgnoreCase(nearest.hash);
        
        if (hashValid) {
            // When the hash is valid and this id is already loaded, nothing is reloaded.
            if (currentFacility != null && currentId == nearest.id) {
                return false; // we already have the needed facility deserialized
            }
        }
        else {
            // download the new facility
            loading = true;
            final FacilityMarker selected = nearest;
            final String markerFilename = nearest.filename;
            final long markerId = nearest.id;
            fetchFacility(nearest.filename, nearest.hash, new FacilityCallback() {

                @Override
                public void onFacilityDownloaded(Facility facility, String hash) {
                    // The hash is stored only after the download, so the next refresh takes the
                    // cached-file path for this marker.
                    currentFilename = markerFilename;
                    currentId = markerId;
                    currentFacility = facility;
                    listener.onFacilityLoaded(currentFacility, hash);
                    loading = false;
                    hashesByFilename.put(markerFilename, hash);
                    
                    if (enabled) {
                        downloadFloorPlans(selected);
                    }
                }
            });
            return true;
        }
        
        FacilitySerializer serializer = new FacilitySerializer();

        // Works out the cache file name from the XML URL: slashes become dots, other characters
        // outside letters, digits, dots and hyphens become underscores, and FILE_EXTENSION is
        // added. Example: "a/b 1.xml" becomes "a.b_1.xml.vicinity".
        String xmlUrl = buildFileUrl(nearest.filename);
        String guid = xmlUrl.replaceAll("/", ".");
        String xmlFile = guid.replaceAll("[^a-zA-Z0-9.-]", "_") + FILE_EXTENSION;
        java.io.File file = new java.io.File(cacheDirectory + xmlFile);

        // When no such file exists, nothing is loaded. The method returns false, and the same
        // check repeats on the next refresh.
        if (file.exists()) {
            currentFacility = serializer.getFacility(file.getAbsolutePath());
            currentFilename = nearest.filename;
            currentId = nearest.id;
            // The marker's id takes precedence over the id stored in the file.
            if (currentFacility.getId() != nearest.id) {
                currentFacility.setId(nearest.id);
            }

            listener.onFacilityLoaded(currentFacility, nearest.hash);

            if (enabled) {
                downloadFloorPlans(nearest);
            }
        } 
        
        // Returns false on the cached path too, because true means only that a download was
        // started.
        return false;
    }
    
    /**
     * Scans the cache directory at construction. It records a hash for each cache file and a
     * marker for each one that parses as a facility.
     */
    private void loadCachedMarkers() {
        
        java.io.File directory;
        
        try {
            directory = new java.io.File(cacheDirectory);
            java.io.File[] files = directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Matches the extension regardless of case.
                    return filename.toLowerCase(java.util.Locale.US).endsWith(FILE_EXTENSION);
                }
            });
            
            if (files != null && files.length > 0) {
                for (java.io.File file : files) {
                    // A name needs at least three dot-separated parts, for example
                    // "x.42.xml.vicinity".
                    String[] nameParts = file.getName().split("\\.");
                    if (nameParts.length > 2) {
                        String hash = computeMd5(file);
                        // The key is the two parts before the extension. Example:
                        // "x.y.42.xml.vicinity" splits into x, y, 42, xml, vicinity and gives
                        // "42.xml".
                        String fileName = nameParts[nameParts.length - 3] + "." + nameParts[nameParts.length - 2];
                        // Every matching cache file gets a hash, including image files.
                        // downloadFloorPlans compares these hashes with the floor marker hashes.
                        hashesByFilename.put(fileName, hash);
                        
                        Facility facility = parseXmlFacility(file);

                        if (facility != null) {
                            FacilityMarker marker = new FacilityMarker();

                            // The marker hash is the file's own MD5, so refreshNearestFacility
                            // treats it as valid for this file.
                            marker.hash = hash;
                            marker.region = facility.getFacilityRegion();
                            marker.location = facility.getLocation();
                            try {
                                // The id comes from the part before the type suffix. A non-numeric
                                // part gives 0.
                                marker.id = Integer.parseInt(nameParts[nameParts.length - 3]);
                            }
                            catch (NumberFormatException e) {
                                marker.id = 0;
                            }
                            
                            marker.filename = nameParts[nameParts.length - 3] + "." + nameParts[nameParts.length - 2];
                            
                            markersByFilename.put(marker.filename, marker);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads only the floor plan images whose stored hash is missing or differs from the floor
     * marker's hash.
     */
    private void downloadFloorPlans(FacilityMarker nearest) {
        if (nearest == null) {
            return;
        }
                
        if (nearest.floorMarkers.isEmpty()) {
            return;
        }
        
        ArrayList<FloorMarker> updated = new ArrayList<FloorMarker>();
        
        for (FloorMarker marker : nearest.floorMarkers) {
            boolean hashValid = hashesByFilename.containsKey(marker.filename) && hashesByFilename.get(marker.filename).equalsIgnoreCase(marker.hash);
            if (!hashValid) {
                updated.add(marker);
            }
        }
        
        if (updated.isEmpty()) {
            return; // nothing to do
        }
        
        // Loading is signaled only when at least one image needs downloading and the cache is
        // online.
        if (online) {
            listener.onLoadingChanged(false);                    
        }
        
        // Every URL is registered before any download starts, so an early response cannot find
        // pendingUrls empty and end loading while other images are still due.
        for (final FloorMarker marker : updated) {
            String pendingUrl = buildMarkerUrl(marker.filename);
            if (!pendingUrls.contains(pendingUrl)) {
                pendingUrls.add(pendingUrl);
            }
        }
        
        for (final FloorMarker marker : updated) {
            downloadFileWithHash(marker.filename, marker.hash, new FileCallback() {
                @Override
                public void onFileDownloaded(String uri, byte[] body) {
                    // Runs only for successful downloads. By then downloadFileWithHash has already
                    // removed that image's URL.
                    if (pendingUrls.isEmpty() && online) {
                        listener.onLoadingChanged(true);                
                    }
                }
            });
        }
    }

    /**
     * Reads the whole file and returns its MD5 as uppercase hex. Any of the caught failures
     * returns an empty string.
     */
    private String computeMd5(File f) {
    	try (FileInputStream inputStream = new FileInputStream(f)) {
	        // The buffer size comes from the file length cast to an int, and it is filled by a
	        // single read.
	        byte[] inputBytes = new byte[(int) f.length()];
	        inputStream.read(inputBytes);    
			StringBuilder hexString = new StringBuilder();
	        MessageDigest m = MessageDigest.getInstance("MD5");
			byte[] digest = m.digest(inputBytes);
	        
	        for (byte b : digest) {
	        	// Bytes are formatted as unsigned values. Example: a byte of -1 becomes "FF".
	        	hexString.append(String.format("%02X", b));
	        }
	        return hexString.toString();
		} 
    	catch (FileNotFoundException e) {
    		e.printStackTrace();
		} 
    	catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} 
    	catch (IOException e) {
			e.printStackTrace();
		}
    	
    	return "";
    }

}
