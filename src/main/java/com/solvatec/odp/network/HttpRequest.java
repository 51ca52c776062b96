/*
 * Holds the parameters of one HTTP request and runs it on the AsyncTask thread pool through a
 * RequestTask that receives this object. It then reports to a ResponseCallback with a flag that is
 * true for statuses 200 to 299. The send variants differ in what surrounds that call: a
 * DeviceCache keyed by urlString can answer first, be refreshed afterwards, or be checked against
 * an MD5, and a KeyValueStore can fill urlList and take back the response lines. Each variant sets
 * parsedUrl before the task starts. On a cache hit the callback runs at once on the caller's
 * thread, before any request completes.
 */
package com.solvatec.odp.network;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solvatec.odp.logging.EmptyChecks;

public class HttpRequest
{

    /**
     * For network replies, result mirrors the 2xx check, and it is true for answers served from
     * the cache; resData carries the reply in both cases.
     */
    public interface ResponseCallback {
        void onResult(boolean result, ResponseData resData);
    }

    // Parameters of the HTTP request
    public String tag;         // Tag for the HTTP request
    /**
     * urlString is also the DeviceCache key in every cache-aware send method.
     */
    public String urlString;   // Url of the request
    public JSONObject jsonBody;
    public JSONArray jsonArrayBody;
    /**
     * Constructors without an isJsonBody parameter set it true, except the one taking body and
     * bodyArr, which passes false.
     */
    public boolean isJsonBody;
    public String contentType;
    public String accept;

    public List<String> urlList = null;  // Optional key/value pairs taken from a KeyValueStore.
    // null -> no key value pairs
    public boolean isSecure = false; // The url starts with https if true.
    /**
     * Stays null until a send method parses urlString; a malformed string makes that parse throw
     * MalformedURLException before any task runs.
     */
    public URL parsedUrl = null;

    public HttpRequest(String tag, String urlParm, JSONObject body, JSONArray bodyArr, boolean isJsonBody, String contentType, String accept) {
        this.tag = tag;
        this.urlString = urlParm;
        this.jsonBody = body;
        this.jsonArrayBody = bodyArr;
        this.isJsonBody = isJsonBody;
        this.contentType = contentType;
        this.accept = accept;
        this.isSecure = urlParm.startsWith("https://");
    }
    public HttpRequest(String tag, String urlParm, String contentType, String accept, JSONObject body) {
        this.tag = tag;
        this.urlString = urlParm;
        this.jsonBody = body;
        this.jsonArrayBody = null;
        this.isJsonBody = true;
        this.contentType = contentType;
        this.accept = accept;
        this.isSecure = urlParm.startsWith("https://");
    }
    public HttpRequest(String tag, String urlParm, JSONObject body, JSONArray bodyArr) {
        // Delegates with isJsonBody false and empty contentType and accept.
        this(tag, urlParm, body, bodyArr, false, "", "");
    }
    public HttpRequest(String tag, String urlParm, String contentType, String accept, JSONArray bodyArr) {
        this.tag = tag;
        this.urlString = urlParm;
        this.jsonBody = null;
        this.jsonArrayBody = bodyArr;
        this.isJsonBody = true;
        this.contentType = contentType;
        this.accept = accept;
        this.isSecure = urlParm.startsWith("https://");
    }
    public HttpRequest(String tag, String urlParm, String contentType, String accept) {
        this.tag = tag;
        this.urlString = urlParm;
        this.jsonBody = null;
        this.jsonArrayBody = null;
        this.isJsonBody = true;
        this.contentType = contentType;
        this.accept = accept;
        this.isSecure = urlParm.startsWith("https://");
    }

    public void send(ResponseCallback cb) {
        try {
            RequestTask.TaskListener rtCB = new RequestTask.TaskListener() {
                @Override
                public void onTaskComplete(ResponseData resData) {
                    // Only the completed task calls cb: 204 maps to true, while 304 or 404 map to
                    // false.
                    cb.onResult(resData.status >= 200 && resData.status <= 299, resData);
                }
            };
            // An AsyncTask can execute only once, so each call builds a new RequestTask.
            AsyncTask<HttpRequest, Void, ResponseData> task = new RequestTask(rtCB);
            // Parsed before execute so the task finds parsedUrl set; if parsing throws, the catch
            // only prints the stack trace and cb is never called.
            this.parsedUrl = new URL(this.urlString);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendCacheFirst(DeviceCache cache, boolean deleteFirst, ResponseCallback cb) {
        try {
            RequestTask.TaskListener rtCB = new RequestTask.TaskListener() {
                @Override
                public void onTaskComplete(ResponseData resData) {
                    // Only a 2xx reply with non-null rawData is written back under urlString, and
                    // a failure leaves any cache entry as it was.
                    if ((resData.status >= 200) && (resData.status <= 299)) {
                        // All is well.
                        if (resData.rawData != null)
                            cache.write(urlString, resData.rawData);
                        cb.onResult(true, resData);
                    }
                    else {
                        // Return the status code.
                        cb.onResult(false, resData);
                    }
                }
            };
            AsyncTask<HttpRequest, Void, ResponseData> task = new RequestTask(rtCB);
            this.parsedUrl = new URL(this.urlString);
            // deleteFirst drops the entry for urlString before it is read, so the caller can skip
            // an old copy.
            if (deleteFirst) {
                cache.delete(urlString);
            }
            byte[] rawData = cache.read(urlString);
            // On a hit the cached bytes go to cb on this thread and no request is sent.
            if (!EmptyChecks.isEmpty(rawData)) {
                ResponseData resData = new ResponseData();
                resData.setData(rawData, false);
                cb.onResult(true, resData);
            }
            else {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Sends the request with the key/value pairs of the store and loads the response lines back into it.
    public void sendWithHeaders(KeyValueStore keyVal, ResponseCallback cb) {
        try {
            RequestTask.TaskListener rtCB = new RequestTask.TaskListener() {
                @Override
                public void onTaskComplete(ResponseData resData) {
                    if ((resData.status >= 200) && (resData.status <= 299)) {
                        // All is well.
                        keyVal.loadPairs(resData.lines);
                        cb.onResult(true, resData);
                    }
                    else {
                        // The store is loaded from the response lines on failure as well as on
                        // success.
                        keyVal.loadPairs(resData.lines);
                        // Problem -- pass the response on.
                        cb.onResult(false, resData);
                    }
                }
            };
            AsyncTask<HttpRequest, Void, ResponseData> task = new RequestTask(rtCB);
            this.parsedUrl = new URL(this.urlString);
            // This replaces urlList, so a pair set earlier by withBasicAuth is not sent.
            this.urlList = keyVal.getPairs();

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendCachedWithHeaders(KeyValueStore keyVal, DeviceCache cache, boolean deleteFirst, ResponseCallback cb) {
        try {
            RequestTask.TaskListener rtCB = new RequestTask.TaskListener() {
                @Override
                public void onTaskComplete(ResponseData resData) {
                    if ((resData.status >= 200) && (resData.status <= 299)) {
                        // All is well.
                        keyVal.loadPairs(resData.lines);
                        if (resData.rawData != null)
                            cache.write(urlString, resData.rawData);
                        cb.onResult(true, resData);
                    }
                    else {
                        keyVal.loadPairs(resData.lines);
                        // Return the status code.
                        cb.onResult(false, resData);
                    }
                }
            };
            AsyncTask<HttpRequest, Void, ResponseData> task = new RequestTask(rtCB);
            this.parsedUrl = new URL(this.urlString);
            if (deleteFirst) {
                cache.delete(urlString);
            }
            byte[] rawData = cache.read(urlString);
            // On a cache hit neither urlList nor keyVal is touched; the pairs are read from keyVal
            // only when a request is actually sent.
            if (!EmptyChecks.isEmpty(rawData)) {
                ResponseData resData = new ResponseData();
                resData.setData(rawData, false);
                cb.onResult(true, resData);
            }
            else {
                this.urlList = keyVal.getPairs();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendIfChanged(DeviceCache cache, String md5, ResponseCallback cb) {
        boolean sendRequest = false;

        // md5 = null means don't compare.
        byte[] rawData = cache.read(urlString);
        // The cache read sits outside any try, so its exceptions reach the caller. With no cached
        // bytes the request always goes out, whatever md5 says; with cached bytes and a null md5
        // they are returned unchecked.
        if (EmptyChecks.isEmpty(rawData)) {
            sendRequest = true;
        }
        else if (md5 != null) {
            try {
                // compare the MD5 of the cached data with the given one
                StringBuilder sb = new StringBuilder();
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] thedigest = md.digest(rawData);
                // The digest is written as 32 uppercase hex digits (bytes 0x0A 0xFF start "0AFF")
                // and compared ignoring case, so a lowercase md5 still matches.
                for (byte b : thedigest)
                    sb.append(String.format("%02X", b));
                if (!md5.equalsIgnoreCase(sb.toString())) {
                    sendRequest = true;
                }
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
                // Without an MD5 implementation the cached copy cannot be checked, so the request
                // is sent.
                sendRequest = true;
            }
        }

        if (sendRequest) {
            try {
                RequestTask.TaskListener rtCB = new RequestTask.TaskListener() {
                    @Override
                    public void onTaskComplete(ResponseData resData) {
                        if ((resData.status >= 200) && (resData.status <= 299)) {
                            // All is well -- cache the raw data.
                            if (resData.rawData != null)
                                cache.write(urlString, resData.rawData);
                            cb.onResult(true, resData);
                        } else {
                            // Problem -- pass the response on.
                            cb.onResult(false, resData);
                        }
                    }
                };
                AsyncTask<HttpRequest, Void, ResponseData> task = new RequestTask(rtCB);
                this.parsedUrl = new URL(this.urlString);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
            } catch (Exception ex) {
                // Unlike the other send methods, a failure to parse or start here still reaches cb
                // as false, with the exception message in text.
                ResponseData resData = new ResponseData();
                resData.text = ex.getMessage();
                resData.binary = true;
                cb.onResult(false, resData);
                ex.printStackTrace();
            }
        }
        else {
            // Cached bytes that matched, or were not checked, are returned at once without a
            // request.
            ResponseData resData = new ResponseData();
            resData.setData(rawData, false);
            cb.onResult(true, resData);
        }
    }

    public void sendCacheThenRefresh(DeviceCache cache, boolean notifyOnCachedResult, ResponseCallback cb) {
        byte[] cachedData = cache.read(urlString);
        boolean cacheExists = !EmptyChecks.isEmpty(cachedData);
        try {
            // The URL is parsed before the cached copy is delivered, so a malformed URL keeps the
            // cached bytes from cb. The catch then reports false only when there is no cache or
            // notifyOnCachedResult is set.
            this.parsedUrl = new URL(this.urlString);
            if (cacheExists) {
                ResponseData resData = new ResponseData();
                resData.setData(cachedData, false);
                // The caller gets the cached copy first; with notifyOnCachedResult set, it gets a
                // second callback when the refresh finishes.
                cb.onResult(true, resData);
                // Now make HTTP request without waiting to see whether there is updated data.
                RequestTask.TaskListener rtCB = new RequestTask.TaskListener() {
                    @Override
                    public void onTaskComplete(ResponseData resData) {
                        boolean success = (resData.status >= 200) && (resData.status <= 299);
                        // The cache is rewritten only when the fresh bytes differ byte by byte
                        // from the copy just delivered. A 2xx reply with null rawData writes
                        // nothing, and a 401 removes the entry.
                        if (success && (resData.rawData != null)) {
                            // All is well.
                            if (!Arrays.equals(cachedData, resData.rawData)) {
                                cache.write(urlString, resData.rawData);
                            }
                        } else if (resData.status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // Unauthorized -- delete the cached data.
                            cache.delete(urlString);
                        }
                        // success is passed on as computed, so a 2xx reply is reported true even
                        // when nothing was written.
                        if (notifyOnCachedResult)
                            cb.onResult(success, resData);
                    }
                };
                AsyncTask<HttpRequest, Void, ResponseData> task = new RequestTask(rtCB);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
            }
            else {
                // With no cached copy this acts like sendCacheFirst: one callback, and the cache
                // is filled on 2xx.
                RequestTask.TaskListener rtCB = new RequestTask.TaskListener() {
                    @Override
                    public void onTaskComplete(ResponseData resData) {
                        if ((resData.status >= 200) && (resData.status <= 299)) {
                            // All is well.
                            if (resData.rawData != null)
                                cache.write(urlString, resData.rawData);
                            cb.onResult(true, resData);
                        }
                        else {
                            // Return the status code.
                            cb.onResult(false, resData);
                        }
                    }
                };
                AsyncTask<HttpRequest, Void, ResponseData> task = new RequestTask(rtCB);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
            }
        } catch (Exception ex) {
            if (!cacheExists || notifyOnCachedResult) {
                ResponseData resData = new ResponseData();
                resData.text = ex.getMessage();
                cb.onResult(false, resData);
            }
            ex.printStackTrace();
        }
    }

    /**
     * Sends BasicAuth credentials as an Authorization header; no user ("null" included) sends none.
     */
    public HttpRequest withBasicAuth(String user, String password) {
        // A null, empty or "null" user leaves urlList as it was rather than clearing it.
        if (user != null && !user.isEmpty() && !"null".equals(user)) {
            // The credentials join as "user:password" in the platform default charset, then Base64
            // without line breaks, so "a" and "b" give "YTpi".
            String token = android.util.Base64.encodeToString((user + ":" + password).getBytes(), android.util.Base64.NO_WRAP);
            // The pair uses the key=value form, e.g. "Authorization=Basic YTpi", and replaces any
            // earlier urlList with a one-element immutable list; sendWithHeaders and
            // sendCachedWithHeaders overwrite it again.
            urlList = java.util.Collections.singletonList("Authorization=Basic " + token);
        }
        // Returning this allows chaining, as in new HttpRequest(...).withBasicAuth(u, p).send(cb).
        return this;
    }

    public boolean updateSecureFlag(HttpRequest httpRequest, String url) {
        if ((url.length() > 8) && (url.substring(0, 8).equals("https://"))) {
            httpRequest.isSecure = true;
            return true;
        }
        else if ((url.length() > 7) && (url.substring(0, 7).equals("http://"))) {
            httpRequest.isSecure = false;
            return true;
        }
        return false;
    }

}
