package pellara.widget.ui;

import android.net.Uri;

import pellara.widget.app.App;

public final class FrescoHelp {
    private FrescoHelp() {
    }

    /**
     * The android.resource:// uri of a drawable of this app, for ImageView.setImageURI.
     */
    public static Uri resId2Uri(int resId) {
        return Uri.parse("android.resource://" + App.getContext().getPackageName() + "/" + resId);
    }
}
