/*
 * Reports whether a network is available by delegating to the shared utility function.
 */
package com.norletro.echossserviceprovider;

import android.content.Context;

import com.ixrodex.utils.ext.CxUtilsKtKt;

class NetworkUtil {
    static boolean isNetworkConnected(Context context) {
        return CxUtilsKtKt.isNetworkAvailable(context);
    }
}
