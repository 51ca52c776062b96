package pellara.widget.net;

import android.content.Context;

import com.ixrodex.utils.ext.CxUtilsKtKt;

public final class InterNetUtils {
    private InterNetUtils() {
    }

    /**
     * True when the active network can reach the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        return CxUtilsKtKt.isNetworkAvailable(context);
    }
}
