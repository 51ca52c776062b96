/*
 * Keeps one shared instance, created on first use under a lock, that writes string or boolean
 * settings to a private preferences file. Each call looks up the file again through the app
 * context, and apply() writes to disk in the background.
 */
package pellara.widget.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old program's key-value settings, kept in one SharedPreferences file.
 */
public class SpUtil {
    private static final String NAME = "pellara_sp";
    private static SpUtil instance;

    public static synchronized SpUtil getInstance() {
        if (instance == null) instance = new SpUtil();
        return instance;
    }

    public SharedPreferences SP() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        SP().edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        SP().edit().putBoolean(key, value).apply();
    }
}
