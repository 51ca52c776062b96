/*
 * Contract for retrieving a path from a host and handing back a status code and payload through a
 * callback.
 */
package com.solvatec.odp.network;

public interface Fetcher {
    void fetch(String host, String path, FetchCallback callback);

    interface FetchCallback {
        void onResponse(int status, byte[] payload);
    }
}
