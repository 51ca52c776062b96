/*
 * Adapts HttpRequest to the Fetcher contract. Each fetch builds a new GET request carrying basic
 * credentials split from the endpoint string and sends it conditionally against the shared
 * DeviceCache. Its result is reduced to a status code and raw bytes for the callback. RequestQueue
 * treats only status 200 as success, so the mapping here decides which fetches are retried.
 */
package com.solvatec.odp.network;

public class HttpFetcher implements Fetcher {

    //==============================================================================================
    // Data
    //==============================================================================================
    private DeviceCache  cache;
    private KeyValueStore config;
    /**
     * Replaced on every fetch, so when fetches overlap the field holds only the latest request.
     */
    private HttpRequest  request;
    private String endpoint;


    //==============================================================================================
    // Lifecycle
    //==============================================================================================
    public HttpFetcher(DeviceCache cache, KeyValueStore config, String endpoint) {
        this.cache = cache;
        this.config = config;
        this.endpoint = endpoint;
    }


    //==============================================================================================
    // Fetcher implementation
    //==============================================================================================
    @Override
    public void fetch(String host, String path, final FetchCallback callback) {
        // endpoint must contain a ':', otherwise addon[1] throws
        // ArrayIndexOutOfBoundsException. Everything after the first ':' is the password.
        String[] addon = endpoint.split(":", 2);
        this.request = new HttpRequest("GET", host, "", "").withBasicAuth(addon[0], addon[1]);

        request.sendIfChanged(cache, path, new HttpRequest.ResponseCallback() {
            @Override
            public void onResult(boolean cached, ResponseData response) {
                // A response status of 0 is reported as 200 and anything else as 0. Whether the
                // data came from the cache does not change the reported status.
                int status = (response.status == 0) ? (200) : (0);
                callback.onResponse(status, response.rawData);
            }
        });
    }

}
