// Stand-in for the Zentario map SDK (vendor AAR, not served): the all-in-one map entry point.
package com.zentario.jmapandroidsdk.jmap;

import android.content.Context;

public class JMap {
    final Context context;
    final JMapOptions options;

    public JMap(Context context, JMapOptions options) {
        this.context = context;
        this.options = options;
    }
}
