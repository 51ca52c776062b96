/*
 * Logs debug messages under a fixed tag or a given one, and showLog logs at info level.
 * String.valueOf prints a null message as "null".
 */
package pellara.widget.log;

import android.util.Log;

/**
 * Debug logging of the old program.
 */
public final class L {
    private static final String TAG = "pellara";

    private L() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void showLog(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
