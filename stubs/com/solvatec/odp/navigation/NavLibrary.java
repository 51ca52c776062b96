// Stand-in for the positioning engine's native library (NavLibrary, a vendor .so not available): reports a version only.
package com.solvatec.odp.navigation;

public class NavLibrary {
    public NavLibrary(Object context) {
    }

    /** The engine version. */
    public String m() {
        return "stand-in";
    }
}
