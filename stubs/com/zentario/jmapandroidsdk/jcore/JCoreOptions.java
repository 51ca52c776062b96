// Stand-in for the Zentario map SDK (vendor AAR, not served): core options.
package com.zentario.jmapandroidsdk.jcore;

public class JCoreOptions {
    boolean refreshCache;

    public JCoreOptions setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
        return this;
    }
}
