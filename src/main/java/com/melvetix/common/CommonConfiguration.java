/*
 * Holds a debug flag that starts from the build's DEBUG value and can be changed at runtime
 * through setDebug.
 */
package com.melvetix.common;

public class CommonConfiguration {
    private boolean debug = com.ixrodex.BuildConfig.DEBUG;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
